/*
 * Declares the Retrofit endpoints for account, trading, wallet, file and notification calls.
 * Retrofit builds the implementation at runtime and maps each annotation to an HTTP verb and
 * relative path. Each method returns a cold RxJava Single that sends its request only when
 * subscribed, then emits the converted reply once or fails. Every method takes ApplicationId,
 * Nonce and Signature header values from its caller, and calls made for a signed-in user also take
 * an Authorization value. Nothing here computes those values, so the caller must supply a matching
 * set for every request.
 */
package app.api;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.List;

import app.api.model.BankAccount;
import app.api.model.LogRequest;
import app.api.model.LoginResult;
import app.api.model.RegistrationResult;
import app.api.model.TransferObject;
import app.api.model.TwoStepVerification;
import app.api.model.WalletRequest;

import app.dto.response.DepositRequest;
import app.dto.response.ExchangeRequest;
import app.dto.response.MatchRequest;
import app.dto.response.Order;
import app.dto.response.PageResponse;
import app.dto.response.TransferRequest;
import app.dto.response.WithdrawRequest;

import app.dto.stats.Asset;

import app.dto.request.ListRequestObject;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.User;
import market.neel.app.data.model.sent.ChangePasswordObject;
import market.neel.app.data.model.sent.CreateOrderObject;
import market.neel.app.data.model.sent.FeeObject;
import market.neel.app.data.model.sent.IRTDeposit;
import market.neel.app.data.model.sent.ProfileObject;
import market.neel.app.data.model.sent.RecoverPasswordObject;
import market.neel.app.data.model.sent.SetUserNotificationsObject;
import market.neel.app.data.model.sent.SignUpObject;

import app.dto.profile.Profile;

/**
 * Paths without a leading slash are appended to the base URL's path; the two identity paths below
 * that start with a slash replace that path and resolve from the host root instead.
 */
public interface ApiService {

    /**
     * Like the other registration, login, recovery and mobile verification calls, this takes no
     * Authorization value. How the SignUpObject is written to the body depends on the converter
     * the Retrofit instance is built with.
     */
    @POST("identity/Register")
    Single<ApiResult<String>> register(@Body SignUpObject signUpObject, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Extends the identity/Register route with the mobile number as a path segment and sends the
     * verification code as the whole body. Unlike most calls, its reply is a bare
     * RegistrationResult rather than one wrapped in ApiResult.
     */
    @PUT("identity/Register/{mobileNumber}/finalize")
    Single<RegistrationResult> finalizeRegistration(@Path("mobileNumber") String mobileNumber
            , @Body String verificationCode
            , @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Sits at the base path root rather than under identity. It sends the device identifier as the
     * body alongside the current Authorization value, and it is the only method here whose reply
     * carries a LoginResult.
     */
    @POST("RenewToken")
    Single<ApiResult<LoginResult>> renewToken(@Body String deviceId
            , @Header("Authorization") String authorization
            , @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Returns a TwoStepVerification wrapper rather than a LoginResult.
     */
    @POST("identity/Authenticate")
    Single<ApiResult<TwoStepVerification>> authenticate(@Body User user, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * The same User body is sent again, with the code as a path segment, so this call carries both
     * the credentials and the code.
     */
    @POST("identity/Authenticate/{code}")
    Single<ApiResult<TwoStepVerification>> authenticateWithCode(@Body User user, @Path("code") String code
            , @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * PUT on the same mobile number and code route that getPasswordRecovery reads with GET. The
     * new password is the entire body.
     */
    @PUT("identity/Recover/{mobileNumber}/{code}")
    Single<ApiResult<String>> confirmPasswordRecovery(@Body String password, @Path("mobileNumber") String mobileNumber, @Path("code") String code
            , @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Same path as the PUT above, but sent with no body.
     */
    @GET("identity/Recover/{mobileNumber}/{code}")
    Single<ApiResult<String>> getPasswordRecovery(@Path("mobileNumber") String mobileNumber, @Path("code") String code
            , @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * The mobile number and code used by the two calls above are path values the caller supplies;
     * this call only posts the RecoverPasswordObject.
     */
    @POST("identity/Recover")
    Single<ApiResult<String>> requestPasswordRecovery(@Body RecoverPasswordObject recoverPasswordObject, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Both GET and PUT on this path reply with a Profile, so the result of an update has the same
     * type as the result of a read.
     */
    @GET("identity/User/Profile")
    Single<ApiResult<Profile>> getProfile(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @PUT("identity/User/Profile")
    Single<ApiResult<Profile>> updateProfile(@Body ProfileObject profileObject, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Declared with a raw ApiResult, so the payload has no declared type and callers get only the
     * wrapper; the same holds for every raw ApiResult return below.
     */
    @PUT("identity/User/ChangePassword")
    Single<ApiResult> changePassword(@Body ChangePasswordObject changePasswordObject, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * The code travels as a path segment with no body. The POST below uses the same route without
     * the segment.
     */
    @PUT("identity/Verify/Email/{code}")
    Single<ApiResult> verifyEmail(@Path("code") String code, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @POST("identity/Verify/Email")
    Single<ApiResult> sendVerificationEmail(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Retrofit percent-encodes path values, so the number is sent as a single segment whatever
     * characters it holds.
     */
    @POST("identity/Verify/MobileNumber/{mobileNumber}")
    Single<ApiResult<String>> requestMobileVerification(@Path("mobileNumber") String mobileNumber, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @PUT("identity/Verify/MobileNumber/{mobileNumber}/{code}")
    Single<ApiResult<String>> verifyMobileNumber(@Path("mobileNumber") String mobileNumber, @Path("code") String code, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * The trackId goes in the path and the input as the raw body. The POST below replies with a
     * String and sends nothing but headers.
     */
    @PUT("identity/Verify/Identification/{trackId}")
    Single<ApiResult> verifyIdentificationCode(@Path("trackId") String trackId, @Body String input, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @POST("identity/Verify/Identification")
    Single<ApiResult<String>> getVerificationIdentificationCode(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * List calls are POSTs so that the ListRequestObject can travel as the body, and each reply is
     * a PageResponse of one record type. getTrades, getWithdrawals, getTransfers, getDeposits and
     * getFees follow the same pattern.
     */
    @POST("transaction/Orders")
    Single<ApiResult<PageResponse<Order>>> getOrders(@Body ListRequestObject listRequest, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Takes the same CreateOrderObject as createOrder, so a caller can get a fee quote for exactly
     * the body it later posts to Create.
     */
    @POST("transaction/Orders/SuggestedFee")
    Single<ApiResult<Float>> getOrderSuggestedFee(@Body CreateOrderObject order, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @POST("transaction/Orders/Create")
    Single<ApiResult<Order>> createOrder(@Body CreateOrderObject order, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Cancellation here is a PUT with only the order id in the path and no body.
     */
    @PUT("transaction/Orders/{orderId}/Cancel")
    Single<ApiResult> cancelOrder(@Path("orderId") String orderId, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Pages of MatchRequest records, requested with the same body type as getOrders.
     */
    @POST("transaction/Orders/Trades")
    Single<ApiResult<PageResponse<MatchRequest>>> getTrades(@Body ListRequestObject listRequest, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Posts a FeeObject to the withdrawal fee path; getFee posts the same type to the transfer fee
     * path. Both replies are a Float.
     */
    @POST("transaction/Withdrawals/SuggestedFee")
    Single<ApiResult<Float>> checkFee(@Body FeeObject order, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Withdrawal and transfer creation both take a TransferObject and both reply with an
     * ExchangeRequest.
     */
    @POST("transaction/Withdrawals/Create")
    Single<ApiResult<ExchangeRequest>> createWithdrawal(@Body TransferObject transferObject, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Withdrawal pages hold ExchangeRequest records, while transfer pages hold TransferRequest
     * records.
     */
    @POST("transaction/Withdrawals")
    Single<ApiResult<PageResponse<ExchangeRequest>>> getWithdrawals(@Body ListRequestObject listRequest, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * This cancellation is a POST, whereas cancelOrder is a PUT; each verb is part of the route
     * the server matches.
     */
    @POST("transaction/Withdrawals/{withdrawalId}/Cancel")
    Single<ApiResult> cancelWithdrawal(@Path("withdrawalId") String withdrawalId, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Both the id and the code are path segments; the request has no body.
     */
    @PUT("transaction/Withdrawals/{withdrawalId}/Verify/{code}")
    Single<ApiResult> verifyWithdrawal(@Path("withdrawalId") String withdrawalId, @Path("code") String code, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);


    /**
     * Transfer counterpart of checkFee: the same FeeObject body and Float reply, sent to a
     * different path.
     */
    @POST("transaction/Transfers/SuggestedFee")
    Single<ApiResult<Float>> getFee(@Body FeeObject order, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @POST("transaction/Transfers/Create")
    Single<ApiResult<ExchangeRequest>> createTransfer(@Body TransferObject transferObject, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @POST("transaction/Transfers")
    Single<ApiResult<PageResponse<TransferRequest>>> getTransfers(@Body ListRequestObject listRequest, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Same shape as verifyWithdrawal: the id and code go in the path and there is no body.
     */
    @PUT("transaction/Transfers/{transferId}/Verify/{code}")
    Single<ApiResult> verifyTransfer(@Path("transferId") String transferId, @Path("code") String code, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);


    /**
     * GET and POST share this path. The GET has no body, while the POST below sends a list of
     * token strings. Both replies map String keys to Asset values in the declared HashMap type.
     */
    @GET("transaction/Wallet/Stats")
    Single<ApiResult<HashMap<String, Asset>>> getWalletStats(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @POST("transaction/Wallet/Stats")
    Single<ApiResult<HashMap<String, Asset>>> getWalletStatsByTokens(@Body List<String> tokens, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * The body and the reply share the WalletRequest type.
     */
    @POST("transaction/Wallet/GetOrCreate")
    Single<ApiResult<WalletRequest>> getOrCreateWallet(@Body WalletRequest walletRequest, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @Multipart
    @POST("File/Upload")
    Single<ApiResult<String>> uploadDocument(@Part MultipartBody.Part file, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * GET and POST share this path: the GET replies with a list, and the POST sends one
     * BankAccount with a raw ApiResult reply.
     */
    @GET("identity/BankAccounts")
    Single<ApiResult<List<BankAccount>>> getBankAccounts(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @POST("identity/BankAccounts")
    Single<ApiResult> addBankAccount(@Body BankAccount bankAccount, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @POST("transaction/Deposits")
    Single<ApiResult<PageResponse<DepositRequest>>> getDeposits(@Body ListRequestObject listRequest, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Replies with ApiResult<Object>, so the payload is whatever generic structure the converter
     * builds. The token and client values are path segments.
     */
    @GET("transaction/Deposits/Retrieve/{token}/{client}")
    Single<ApiResult<Object>> retrieveDeposit(@Path("token") String token, @Path("client") String client, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Each of the three values is percent-encoded as its own segment, so a slash inside the
     * address does not add a segment. The reply is a Boolean.
     */
    @GET("transaction/Wallet/{token}/{networkName}/{inputAddress}/Exists")
    Single<ApiResult<Boolean>> checkAddressType(@Path("token") String token, @Path("networkName") String networkName, @Path("inputAddress") String inputAddress, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * The leading slash makes this path, and the GET below, resolve from the host root; /api is
     * written into the path rather than taken from the base URL.
     */
    @PUT("/api/identity/User/TwoStepVerificationMethod")
    Single<ApiResult> setTwoStepVerificationMethod(@Body String method, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @GET("/api/identity/User/TwoStepVerification")
    Single<ApiResult<String>> getTwoStepVerificationMethod(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * The referral count and the two trade score calls below send only headers and reply with an
     * Integer.
     */
    @GET("identity/User/ReferralSubsetCount")
    Single<ApiResult<Integer>> getReferralSubsetCount(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @GET("transaction/Orders/tradesDailyScore")
    Single<ApiResult<Integer>> getDailyTradeScore(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @GET("transaction/Orders/tradesMonthlyScore")
    Single<ApiResult<Integer>> getMonthlyTradeScore(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Pages of WithdrawRequest records, requested with the same ListRequestObject body as the
     * other lists.
     */
    @POST("transaction/Fees")
    Single<ApiResult<PageResponse<WithdrawRequest>>> getFees(@Body ListRequestObject listRequest, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * The amount is declared as a Double and the count below as an Integer.
     */
    @GET("transaction/Fees/Received/Amount")
    Single<ApiResult<Double>> getReceivedFeesAmount(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    @GET("transaction/Fees/Received/Count")
    Single<ApiResult<Integer>> getReceivedFeesCount(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);


    /**
     * Unlike the list calls above, this returns a plain List of LogRequest records with no paging
     * body.
     */
    @GET("log/User/Notification")
    Single<ApiResult<List<LogRequest>>> getUserNotifications(@Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Posts a SetUserNotificationsObject to log/User, a different path from the notification GET.
     */
    @POST("log/User")
    Single<ApiResult> setUserNotifications(@Body SetUserNotificationsObject notificationType, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * Posts an IRTDeposit and replies with a String payload.
     */
    @POST("transaction/Deposits/IRT/Create")
    Single<ApiResult<String>> depositIrt(@Body IRTDeposit irtDeposit, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

    /**
     * The base token is sent as the whole raw body, and the reply is a raw ApiResult.
     */
    @PUT("identity/User/BaseToken")
    Single<ApiResult> setBaseToken(@Body String baseToken, @Header("Authorization") String authorization, @Header("ApplicationId") String appId, @Header("Nonce") String nonce, @Header("Signature") String signature);

}
