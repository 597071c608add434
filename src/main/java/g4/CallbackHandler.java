package g4;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.api.model.AppConfig;
import app.api.model.ContactInfo;
import api.DepositAddress;

import c8.e_2;
import c8.f_2;

import callback.ObserverCallback;

import chart.TradingViewData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.microsoft.signalr.Action1;

import app.ui.dialog.NotificationDialog;
import app.ui.dialog.StringSelectorDialog;

import entity.OrderForm;
import entity.ReferralInfo;

import events.BaseTokenChangedEvent;

import app.callbacks.QrResultRunnable;

import h4.o_2;

import handler.DepositClickListener;

import i4.i_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import listener.CopyAddressClickListener;
import listener.CopyMemoClickListener;

import m4.h_2;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.AvailableMarket;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.TwoStepLoginDialog;
import market.neel.app.ui.wallet.CameraFragment;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.dialog.SetBaseTokenDialog;
import market.neel.app.ui.wallet.dialog.TwoStepVerificationDialog;
import market.neel.app.ui.wallet.fragment.ContactUsFragment;
import market.neel.app.ui.wallet.fragment.DepositFragment;
import market.neel.app.ui.wallet.fragment.IRTWithdrawalFragment;
import market.neel.app.ui.wallet.fragment.InviteFriendsFragment;
import market.neel.app.ui.wallet.fragment.SecurityScreenFragment;
import market.neel.app.ui.wallet.fragment.auth.EmailVerifyFragment;

import n4.j_2;

import p8.m_2;

import qrcode.QrCodeEncoder;

import app.dto.response.ExchangeRequest;

import ui.DialogClickListener;
import app.injection2.IrtWithdrawalToVerifyFragmentArgs;

import app.util.AppUtils;

import app.viewmodel.wallet.WalletViewModel;

/**
 * One object serves several callback interfaces. The constructor fixes kind, and each method picks
 * its body by kind. Each branch casts target back to the type its constructor stored, so a method
 * reached with a non-matching kind fails with ClassCastException.
 */
public final class CallbackHandler implements o4.b_2.a_2, j_2.d_2, j_2.b_2, Observer, Action1, ObserverCallback {
    // Selects which callback body runs; set by the constructor.
    public final int kind;
    /**
     * Holds the constructor argument as given; the branches cast it back to that constructor's
     * parameter type.
     */
    public final Object target;

    /**
     * Passes the scan result to the activity's UI thread so the runnable can touch views. Only
     * instances built with the CameraFragment constructor (kind 7) can take this call.
     */
    public void postToUiThread(m_2 qrResult) {
        CameraFragment cameraFragment = (CameraFragment) this.target;
        int i = CameraFragment.INITIAL_VALUE;
        cameraFragment.p0().runOnUiThread(new QrResultRunnable(cameraFragment, qrResult));
    }

    /**
     * Kind 0 posts an encoded batch over HTTP and turns the outcome into a response. Any other
     * kind copies cursor rows into the target map. Checked exceptions leave unchecked through
     * sneakyThrow.
     */
    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    d_2 backend = (d_2) this.target;
                    d_2.a_2 request = (d_2.a_2) obj;
                    Objects.requireNonNull(backend);
                    d.c_2.e("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is 30 000 ms, while the read timeout comes from backend.g.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed, so a 301, 302 or 307 is returned to the caller
                    // with its Location instead.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // Declares the gzip-compressed JSON body that the GZIPOutputStream below
                    // produces.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when request.c is non-null.
                    String str = request.c;
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Failures while connecting or writing the body become synthetic status codes
                    // instead of exceptions. Connect or unknown-host errors give 500, and encoding
                    // or other I/O errors give 400. Both carry no redirect URL and 0.
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        // Streams close innermost first. A failure while closing is added as
                        // suppressed, so the original error is the one rethrown.
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                a8.a_2 encoder = backend.a;
                                o_2 batch = request.b;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                c8.d_2 jsonEncoder = (c8.d_2) encoder;
                                e_2 config = jsonEncoder.a;
                                f_2 writer = new f_2(bufferedWriter, config.a, config.b, config.c, config.d);
                                writer.f(batch, false);
                                writer.h();
                                // Flushes the buffered text into the gzip stream before it is
                                // closed below; otherwise the compressed body would lose its tail.
                                writer.b.flush();
                            } catch (Throwable th) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            // Closing the gzip stream writes its trailer, so it must happen before
                            // the raw output stream is closed.
                            gZIPOutputStream.close();
                        } catch (Throwable th3) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        d.c_2.g("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new d_2.b_2(500, null, 0L);
                    } catch (a8.c_2 | IOException e2) {
                        d.c_2.g("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return new d_2.b_2(400, null, 0L);
                    }
                    // This sits outside the catch above, so an IOException here or while reading
                    // the response leaves through sneakyThrow rather than as a status code.
                    int responseCode = httpURLConnection.getResponseCode();
                    d.c_2.j("CctTransportBackend", "Status Code: " + responseCode);
                    d.c_2.j("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    d.c_2.j("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        return new d_2.b_2(responseCode, new URL(headerField), 0L);
                    } else if (responseCode != 200) {
                        return new d_2.b_2(responseCode, null, 0L);
                    } else {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        d_2.b_2 response;
                        try {
                            // The body is decompressed only when the response says gzip; otherwise
                            // the raw stream is read.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // The long parsed from the body becomes the response's third
                                // value; every other path above uses 0.
                                long j = ((h4.m_2) h4.s_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream)))).a;
                                response = new d_2.b_2(responseCode, null, j);
                            } catch (Throwable th5) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable th6) {
                                        th5.addSuppressed(th6);
                                    }
                                }
                                throw th5;
                            }
                            if (gZIPInputStream != null) {
                                gZIPInputStream.close();
                            }
                        } catch (Throwable th7) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th8) {
                                    th7.addSuppressed(th8);
                                }
                            }
                            throw th7;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response;
                    }
                // Groups cursor rows by the id in column 0, building one entry from columns 1 and
                // 2 per row. A set is created the first time an id appears. The key is boxed as
                // Long, so the map must be keyed by Long for existing sets to be found. An empty
                // cursor leaves the map unchanged.
                default:
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    f4.b_2 encoding = j_2.q;
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(0);
                        Set set = (Set) map.get(rowId);
                        if (set == null) {
                            set = new HashSet();
                            map.put(rowId, set);
                        }
                        set.add(new j_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw here only ends this path.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 1 returns store.m(). Otherwise, each context from initializer.b.a0() is passed to
     * initializer.c.a with 1, and the method returns null.
     */
    @Override
    public Object c() {
        switch (this.kind) {
            case 1:
                n4.c_2 store = (n4.c_2) this.target;
                return store.m();
            default:
                h_2 initializer = (h_2) this.target;
                for (i_2 transportContext : initializer.b.a0()) {
                    initializer.c.a(transportContext, 1);
                }
                return null;
        }
    }

    /**
     * Observer bodies for kinds 6, 8 and 11 to 18. Any other kind is taken as an
     * EmailVerifyFragment (kind 19).
     */
    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 6:
                TwoStepLoginDialog twoStepLoginDialog = (TwoStepLoginDialog) this.target;
                ApiResult apiResult = (ApiResult) obj;
                int i = TwoStepLoginDialog.INITIAL_VALUE;
                AuthActivity authActivity = (AuthActivity) twoStepLoginDialog.p0();
                // The loading dialog is closed before the result is checked, so it also closes
                // when the result is null.
                if (authActivity.delegate.isShowing()) {
                    authActivity.delegate.dismiss();
                }
                // A null result leaves the user on this dialog. On success the user is marked
                // logged in, the wallet opens, and the auth activity finishes so Back does not
                // return to it.
                if (apiResult != null) {
                    twoStepLoginDialog.authViewModel.setLoggedIn(true);
                    Intent intent = new Intent(twoStepLoginDialog.p(), WalletActivity.class);
                    twoStepLoginDialog.startActivity(intent);
                    twoStepLoginDialog.p0().finish();
                    return;
                }
                return;
            case 8:
                WalletActivity walletActivity = (WalletActivity) this.target;
                AppConfig appConfig = (AppConfig) obj;
                WalletActivity activity = WalletActivity.instance;
                Objects.requireNonNull(walletActivity);
                // The emitted config must be non-null; it is dereferenced here without a check.
                Log.i("CheckVersion", "VersionCheckResponse received : " + appConfig.getMinVersionCode());
                walletActivity.dismissLoadingDialog();
                WalletViewModel.loadingLiveData.j(appConfig.isTournamentEnabled());
                // Only a minimum version code above 17 opens the force-update dialog, with the
                // available markets as its argument. At 17 or below nothing navigates.
                if (17 < appConfig.getMinVersionCode()) {
                    NavController navController = walletActivity.navController;
                    AvailableMarket[] availableMarketArr = appConfig.getAvailableMarkets().toArray(new AvailableMarket[0]);
                    HashMap hashMap = new HashMap();
                    if (availableMarketArr != null) {
                        hashMap.put("availableMarkets", availableMarketArr);
                        Bundle bundle = new Bundle();
                        if (hashMap.containsKey("availableMarkets")) {
                            bundle.putParcelableArray("availableMarkets", (AvailableMarket[]) hashMap.get("availableMarkets"));
                        }
                        navController.navigate(R.id.action_global_forceUpdateDialog, bundle, null);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"availableMarkets\" is marked as non-null but was passed a null value.");
                }
                return;
            case 11:
                SetBaseTokenDialog setBaseTokenDialog = (SetBaseTokenDialog) this.target;
                int i3 = SetBaseTokenDialog.defaultValue;
                Objects.requireNonNull(setBaseTokenDialog);
                NavHostFragment.findNavController(setBaseTokenDialog).g();
                // The observed value is ignored; every emission runs both steps.
                se.b_2.b().f(new BaseTokenChangedEvent());
                return;
            case 12:
                TwoStepVerificationDialog twoStepVerificationDialog = (TwoStepVerificationDialog) this.target;
                ApiResult apiResult3 = (ApiResult) obj;
                int i4 = TwoStepVerificationDialog.defaultValue;
                ((WalletActivity) twoStepVerificationDialog.p0()).dismissLoadingDialog();
                // The emitted ApiResult is not inspected; any emission is reported as a successful
                // change.
                twoStepVerificationDialog.D0();
                AppUtils.showAlertDefault(twoStepVerificationDialog.p0(), twoStepVerificationDialog.K(R.string.two_step_verification_successfully_changed), false);
                return;
            case 13:
                NotificationDialog notificationDialog = (NotificationDialog) this.target;
                ApiResult apiResult4 = (ApiResult) obj;
                int i5 = NotificationDialog.STATE_NONE;
                ((WalletActivity) notificationDialog.p0()).dismissLoadingDialog();
                // As in the case above, any emission counts as success; the result is not read.
                notificationDialog.D0();
                AppUtils.showAlertDefault(notificationDialog.p0(), notificationDialog.K(R.string.notification_settings_successfully_changed), false);
                return;
            case 14:
                ContactUsFragment contactUsFragment = (ContactUsFragment) this.target;
                ContactInfo contactInfo = (ContactInfo) obj;
                int i6 = ContactUsFragment.placeholderCode;
                ((WalletActivity) contactUsFragment.p0()).dismissLoadingDialog();
                contactUsFragment.binding.setContactInfo(contactInfo);
                // contactInfo must be non-null; its map URL is loaded into the image with the
                // context from q0().
                Glide.with(contactUsFragment.q0()).load(contactInfo.getMapUrl()).into(contactUsFragment.binding.mapImage);
                return;
            case 15:
                DepositFragment depositFragment = (DepositFragment) this.target;
                ApiResult apiResult8 = (ApiResult) obj;
                int i11 = DepositFragment.DEFAULT_INDEX;
                Objects.requireNonNull(depositFragment);
                // The result must hold a DepositAddress. Its address replaces the fragment's field
                // before the memo is split off.
                depositFragment.address = ((DepositAddress) apiResult8.getResult()).getAddress();
                // An address of the form "address:memo" also carries a memo.
                if (depositFragment.address.contains(":")) {
                    // The info dialog shows whenever a colon is present, even if the memo then
                    // turns out empty.
                    Dialog dialog = new Dialog(depositFragment.q0());
                    dialog.setContentView(R.layout.layout_info_deposit_bep2_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().setWindowAnimations(R.style.WithdrawalInfoDialogStyle);
                    ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new DialogClickListener(dialog, 0));
                    dialog.show();
                    // split drops trailing empty parts. "abc:" gives ["abc"], so the memo is empty
                    // and hidden. "a:b:c" gives memo "b" and drops "c". "::" gives an empty array,
                    // so the address stays "::".
                    String[] parts = depositFragment.address.split(":");
                    if (parts.length > 0) {
                        depositFragment.address = parts[0];
                    }
                    String memo;
                    if (parts.length > 1) {
                        memo = parts[1];
                    } else {
                        memo = "";
                    }
                    if (!memo.isEmpty()) {
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        depositFragment.binding.memoLayout.setVisibility(0);
                        depositFragment.binding.memoText.setText(memo);
                        depositFragment.binding.copyMemoButton.setOnClickListener(new CopyMemoClickListener(depositFragment, memo));
                    } else {
                        depositFragment.binding.memoLayout.setVisibility(8);
                    }
                } else {
                    depositFragment.binding.memoLayout.setVisibility(8);
                }
                String addressToEncode = depositFragment.address;
                // The QR code holds only the address with the memo stripped; the memo is shown and
                // copied separately.
                QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(addressToEncode);
                p8.d_2 characterSetHint = p8.d_2.CHARACTER_SET;
                qrCodeEncoder.hints.put(characterSetHint, "UTF-8");
                p8.d_2 errorCorrectionHint = p8.d_2.ERROR_CORRECTION;
                // Level H keeps the most redundancy, which leaves the code readable with the logo
                // drawn over its centre.
                k9.e_2 errorCorrectionLevel = k9.e_2.H;
                qrCodeEncoder.hints.put(errorCorrectionHint, errorCorrectionLevel);
                // The bitmap is 1000 × 1000 px.
                qrCodeEncoder.width = 1000;
                qrCodeEncoder.height = 1000;
                Bitmap qrBitmap = qrCodeEncoder.encodeAsBitmap();
                Bitmap logoBitmap = BitmapFactory.decodeResource(depositFragment.getResources(), R.drawable.deposit_qr_logo_without_border);
                int qrHeight = qrBitmap.getHeight();
                Bitmap combinedBitmap = Bitmap.createBitmap(qrBitmap.getWidth(), qrHeight, qrBitmap.getConfig());
                Canvas canvas = new Canvas(combinedBitmap);
                int canvasWidth = canvas.getWidth();
                int canvasHeight = canvas.getHeight();
                canvas.drawBitmap(qrBitmap, new Matrix(), null);
                // Centres the logo with integer division, for example (1000 − 200) / 2 = 400. A
                // logo larger than the code gets a negative offset and is clipped.
                canvas.drawBitmap(logoBitmap, (canvasWidth - logoBitmap.getWidth()) / 2, (canvasHeight - logoBitmap.getHeight()) / 2,
                        null);
                depositFragment.qrBitmap = combinedBitmap;
                depositFragment.binding.qrLoading.e();
                depositFragment.binding.qrImage.setImageBitmap(depositFragment.qrBitmap);
                depositFragment.binding.addressLoading.a();
                depositFragment.binding.addressText.setText(depositFragment.address);
                String currentAddress = depositFragment.address;
                // The listener captures the address after the memo has been removed.
                depositFragment.binding.copyAddressButton.setOnClickListener(new CopyAddressClickListener(depositFragment, currentAddress));
                depositFragment.binding.actionButton.setOnClickListener(new DepositClickListener(depositFragment));
                return;
            case 16:
                IRTWithdrawalFragment iRTWithdrawalFragment = (IRTWithdrawalFragment) this.target;
                ApiResult apiResult5 = (ApiResult) obj;
                int i7 = IRTWithdrawalFragment.DEFAULT_INDEX;
                ((WalletActivity) iRTWithdrawalFragment.p0()).dismissLoadingDialog();
                NavController navController2 = NavHostFragment.findNavController(iRTWithdrawalFragment);
                // The result must be an ExchangeRequest; its id goes into the verify arguments
                // together with the coin and token names.
                navController2.navigate(new IrtWithdrawalToVerifyFragmentArgs(iRTWithdrawalFragment.coinName, 2, ((ExchangeRequest) apiResult5.getResult()).getId(), iRTWithdrawalFragment.tokenName, null));
                return;
            case 17:
                InviteFriendsFragment inviteFriendsFragment = (InviteFriendsFragment) this.target;
                ReferralInfo referralInfo = (ReferralInfo) obj;
                int i8 = InviteFriendsFragment.DEFAULT_INDEX;
                ((WalletActivity) inviteFriendsFragment.p0()).dismissLoadingDialog();
                inviteFriendsFragment.binding.setReferralInfo(referralInfo);
                return;
            case 18:
                SecurityScreenFragment securityScreenFragment = (SecurityScreenFragment) this.target;
                ApiResult apiResult6 = (ApiResult) obj;
                int i9 = SecurityScreenFragment.DEFAULT_INDEX;
                ((WalletActivity) securityScreenFragment.p0()).dismissLoadingDialog();
                NavController navController3 = NavHostFragment.findNavController(securityScreenFragment);
                // The result must be a non-null String; null throws the IllegalArgumentException
                // below instead of navigating.
                String str = (String) apiResult6.getResult();
                HashMap hashMap2 = new HashMap();
                if (str != null) {
                    hashMap2.put("selectedTwoStepVerification", str);
                    Bundle bundle2 = new Bundle();
                    if (hashMap2.containsKey("selectedTwoStepVerification")) {
                        bundle2.putString("selectedTwoStepVerification", (String) hashMap2.get("selectedTwoStepVerification"));
                    }
                    navController3.navigate(R.id.action_securityScreenFragment_to_twoStepVerificationDialog, bundle2, null);
                    return;
                }
                throw new IllegalArgumentException("Argument \"selectedTwoStepVerification\" is marked as non-null but was passed a null value.");
            default:
                EmailVerifyFragment emailVerifyFragment = (EmailVerifyFragment) this.target;
                ApiResult apiResult7 = (ApiResult) obj;
                int i10 = EmailVerifyFragment.defaultCode;
                ((WalletActivity) emailVerifyFragment.p0()).dismissLoadingDialog();
                // No arguments are given; NavigationHelper supplies an empty Bundle.
                NavigationHelper.navigate(NavHostFragment.findNavController(emailVerifyFragment), R.id.action_emailVerifyFragment_to_sendDocumentsFragment, null);
                return;
        }
    }

    /**
     * Kind 10 only. The selection is forwarded to the dialog's callback before D0() is called on
     * the dialog.
     */
    @Override
    public void onItemSelected(Object obj) {
        StringSelectorDialog stringSelectorDialog = (StringSelectorDialog) this.target;
        stringSelectorDialog.callback.onItemSelected(obj);
        stringSelectorDialog.D0();
    }

    /**
     * Kind 9 only. The untyped payload is turned into TradingViewData by writing it to JSON and
     * reading it back.
     */
    @Override
    public void invoke(Object obj) {
        WalletViewModel walletViewModel = (WalletViewModel) this.target;
        boolean z = WalletViewModel.renewInProgress;
        Objects.requireNonNull(walletViewModel);
        Log.i("CallbackTradingView", "data received");
        TradingViewData tradingViewData = (TradingViewData) new Gson().fromJson(new Gson().toJson(obj), TradingViewData.class);
        // marketInfo.d() must be non-null. The form is changed in place and then passed back
        // through k.
        OrderForm orderForm = WalletViewModel.marketInfo.d();
        // Price, high and low share the precision computed from the price; the amount uses its
        // own, computed from the amount.
        int precisionForOrder = walletViewModel.getPrecisionForOrder(tradingViewData.getMarket().getPrimaryToken(), tradingViewData.getMarket().getSecondaryToken(), tradingViewData.getPrice());
        int precisionForOrder2 = walletViewModel.getPrecisionForOrder(tradingViewData.getMarket().getPrimaryToken(), tradingViewData.getMarket().getSecondaryToken(), tradingViewData.getAmount());
        orderForm.price = AppUtils.floorToString(tradingViewData.getPrice(), precisionForOrder);
        orderForm.highPrice = AppUtils.floorToString(tradingViewData.getHighPrice(), precisionForOrder);
        orderForm.lowPrice = AppUtils.floorToString(tradingViewData.getLowPrice(), precisionForOrder);
        orderForm.amount = AppUtils.floorToString(tradingViewData.getAmount(), precisionForOrder2);
        WalletViewModel.marketInfo.k(orderForm);
    }

    /**
     * Each constructor pairs a target type with the kind its branch expects. The number here and
     * the case label must change together, or the target reaches another branch's cast.
     */
    public CallbackHandler(SQLiteDatabase database) {
        this.kind = 4;
        this.target = database;
    }

    public CallbackHandler(d_2 backend) {
        this.kind = 0;
        this.target = backend;
    }

    public CallbackHandler(Map map) {
        this.kind = 5;
        this.target = map;
    }

    public CallbackHandler(h_2 initializer) {
        this.kind = 2;
        this.target = initializer;
    }

    public CallbackHandler(TwoStepLoginDialog twoStepLoginDialog) {
        this.kind = 6;
        this.target = twoStepLoginDialog;
    }

    public CallbackHandler(CameraFragment cameraFragment) {
        this.kind = 7;
        this.target = cameraFragment;
    }

    public CallbackHandler(WalletActivity walletActivity) {
        this.kind = 8;
        this.target = walletActivity;
    }

    public CallbackHandler(SetBaseTokenDialog setBaseTokenDialog) {
        this.kind = 11;
        this.target = setBaseTokenDialog;
    }

    public CallbackHandler(TwoStepVerificationDialog twoStepVerificationDialog) {
        this.kind = 12;
        this.target = twoStepVerificationDialog;
    }

    public CallbackHandler(ContactUsFragment contactUsFragment) {
        this.kind = 14;
        this.target = contactUsFragment;
    }

    public CallbackHandler(DepositFragment depositFragment) {
        this.kind = 15;
        this.target = depositFragment;
    }

    public CallbackHandler(IRTWithdrawalFragment iRTWithdrawalFragment) {
        this.kind = 16;
        this.target = iRTWithdrawalFragment;
    }

    public CallbackHandler(InviteFriendsFragment inviteFriendsFragment) {
        this.kind = 17;
        this.target = inviteFriendsFragment;
    }

    public CallbackHandler(SecurityScreenFragment securityScreenFragment) {
        this.kind = 18;
        this.target = securityScreenFragment;
    }

    public CallbackHandler(EmailVerifyFragment emailVerifyFragment) {
        this.kind = 19;
        this.target = emailVerifyFragment;
    }

    public CallbackHandler(n4.c_2 store) {
        this.kind = 1;
        this.target = store;
    }

    public CallbackHandler(n4.o_2 source) {
        this.kind = 3;
        this.target = source;
    }

    public CallbackHandler(WalletViewModel walletViewModel) {
        this.kind = 9;
        this.target = walletViewModel;
    }

    public CallbackHandler(NotificationDialog notificationDialog) {
        this.kind = 13;
        this.target = notificationDialog;
    }

    public CallbackHandler(StringSelectorDialog stringSelectorDialog) {
        this.kind = 10;
        this.target = stringSelectorDialog;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
