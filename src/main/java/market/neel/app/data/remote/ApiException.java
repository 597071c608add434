/*
 * Maps server error-type names to user-facing message strings. Each constant carries one string
 * resource id, fixed when the enum class initialises and read back through getMessageRes; the enum
 * holds no other state or behaviour. Because matching is by constant name, an error type string
 * with no constant of the same spelling matches nothing here, and Enum.valueOf on such a name
 * throws IllegalArgumentException.
 */
package market.neel.app.data.remote;

import androidx.annotation.Keep;

import market.neel.app.R;

/**
 * The error types the server names in ApiResult.errors[].type, each with the message shown for
 * it. Every constant has a nested class of the same name in Exceptions; ErrorHandler looks both up
 * by that exact, case-sensitive name.
 */
@Keep
public enum ApiException {
    /**
     * Each constant uses the string resource of the same name, so renaming a constant means
     * renaming that resource as well, or the R.string reference no longer compiles.
     */
    UserNotFoundException(R.string.UserNotFoundException),
    InsufficientBalanceException(R.string.InsufficientBalanceException),
    BadVerificationCodeException(R.string.BadVerificationCodeException),
    BadCredentialsException(R.string.BadCredentialsException),
    DeactiveUserException(R.string.DeactiveUserException),
    SuspendedUserException(R.string.SuspendedUserException),
    /**
     * Names are compared character for character, so this constant and others like it keep exactly
     * the spelling the server sends.
     */
    NotVerifiedMobileNumebrException(R.string.NotVerifiedMobileNumebrException),
    UndefiendPublickKeyException(R.string.UndefiendPublickKeyException),
    BadVerificationTargetException(R.string.BadVerificationTargetException),
    DuplicateUserException(R.string.DuplicateUserException),
    WeakCredentialsException(R.string.WeakCredentialsException),
    LowerBoundaryUnderflowException(R.string.LowerBoundaryUnderflowException),
    UpperBoundaryOverflowException(R.string.UpperBoundaryOverflowException),
    InvalidSecurityTokenException(R.string.InvalidSecurityTokenException),
    BadIBANException(R.string.BadIBANException),
    UnauthorizedException(R.string.UnauthorizedException),
    WalletNotFoundException(R.string.WalletNotFoundException),
    /**
     * Only shares its simple name with java.net.UnknownHostException; as an enum constant it has
     * no link to that class.
     */
    UnknownHostException(R.string.UnknownHostException),
    UnknownException(R.string.UnknownException),
    UnsupportedTokenException(R.string.UnsupportedTokenException),
    ApplicationNotFoundException(R.string.ApplicationNotFoundException),
    BadLocationException(R.string.BadLocationException),
    BadNonceException(R.string.BadNonceException),
    BadRequestException(R.string.BadRequestException),
    BadSignatureException(R.string.BadSignatureException),
    DuplicateNonceException(R.string.DuplicateNonceException),
    ForbiddenException(R.string.ForbiddenException),
    NotFoundException(R.string.NotFoundException),
    ServiceError(R.string.ServiceError),
    ServiceException(R.string.ServiceException),
    TooManyRequestsException(R.string.TooManyRequestsException),
    BadCardNumberException(R.string.BadCardNumberException),
    BadVerificationStateException(R.string.BadVerificationStateException),
    BankAccountNotFoundException(R.string.BankAccountNotFoundException),
    CannotCreateZibalBeneficiaryException(R.string.CannotCreateZibalBeneficiaryException),
    DuplicateCardNumberException(R.string.DuplicateCardNumberException),
    DuplicateIBANException(R.string.DuplicateIBANException),
    DuplicatePublicKeyException(R.string.DuplicatePublicKeyException),
    DuplicateVerificationException(R.string.DuplicateVerificationException),
    FinnotechException(R.string.FinnotechException),
    PermissionNotFoundException(R.string.PermissionNotFoundException),
    RoleNotFoundException(R.string.RoleNotFoundException),
    UnderLegalAgeException(R.string.UnderLegalAgeException),
    BadMetadataException(R.string.BadMetadataException),
    BadStateException(R.string.BadStateException),
    BadWithdrawalException(R.string.BadWithdrawalException),
    DepositNotFoundException(R.string.DepositNotFoundException),
    DuplicateDepositException(R.string.DuplicateDepositException),
    DuplicatePaymentException(R.string.DuplicatePaymentException),
    DuplicateRejecationException(R.string.DuplicateRejecationException),
    DuplicateWalletException(R.string.DuplicateWalletException),
    IdenticalDestinationException(R.string.IdenticalDestinationException),
    InvalidAmountException(R.string.InvalidAmountException),
    InvalidPriceException(R.string.InvalidPriceException),
    IrregularPriceException(R.string.IrregularPriceException),
    NegativeBalanceException(R.string.NegativeBalanceException),
    OrderNotFoundException(R.string.OrderNotFoundException),
    PendingEvacuationException(R.string.PendingEvacuationException),
    PendingFundException(R.string.PendingFundException),
    /**
     * New constants can go anywhere in the list without affecting name lookups, though ordinal()
     * values of the constants after them shift.
     */
    WithdrawalNotFoundException(R.string.WithdrawalNotFoundException);

    /**
     * An R.string id, never the text itself.
     */
    private final int messageRes;

    ApiException(int messageRes) {
        this.messageRes = messageRes;
    }

    /**
     * The string resource of the message for this error type.
     */
    public int getMessageRes() {
        // Callers turn this id into text through a Context, e.g.
        // context.getString(getMessageRes()).
        return messageRes;
    }
}
