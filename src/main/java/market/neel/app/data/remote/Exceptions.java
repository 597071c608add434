/*
 * Holds one static nested class per server error type, each with a static
 * notifyError(StringCallback, String) that hands an already-resolved message to the callback.
 * ErrorHandler and FinnotechErrorHandler build the name Exceptions$<type> from the server's error
 * type, load it with Class.forName and invoke notifyError reflectively with a null receiver. A
 * class's simple name is therefore its lookup key, and nothing here chooses or changes the text.
 * Only InvalidSecurityTokenException does more than forward, and both handlers also call
 * UnknownException and UnknownHostException directly as fallbacks.
 */
package market.neel.app.data.remote;

import androidx.annotation.Keep;

import app.api.StringCallback;

import app.util.AppUtils;

@Keep
public class Exceptions {

    /**
     * None of these classes extends Throwable; they are never thrown, only used as holders for
     * notifyError. Adding a server error type takes a class here with exactly the type's name,
     * plus an ApiException constant of the same name. Without that constant, ErrorHandler sends
     * UnexpectedException0 and FinnotechErrorHandler sends the generic message.
     */
    @Keep
    public static class UserNotFoundException {

        /**
         * notifyError must stay public and static with parameters (StringCallback, String) in that
         * order. getDeclaredMethod matches the exact types and invoke passes null as the receiver,
         * so an instance method or a changed signature ends in the handlers' catch blocks; the
         * parameter name plays no part in the lookup.
         */
        public static void notifyError(final StringCallback callback, String massage) {
            // callback is used without a null check, so a null callback throws
            // NullPointerException here; when reached by reflection, that exception reaches the
            // caller wrapped in InvocationTargetException.
            callback.onResult(massage);
        }
    }

    /**
     * Example: when the first server error has type "InsufficientBalanceException" and
     * ApiException has a constant of that name, ErrorHandler loads this class and calls
     * notifyError with that constant's message string.
     */
    @Keep
    public static class InsufficientBalanceException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadVerificationCodeException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadCredentialsException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DeactiveUserException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class SuspendedUserException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    /**
     * The server's type string is matched exactly, spelling and case included, so renaming this
     * class, even to another spelling, stops that server type from reaching it.
     */
    @Keep
    public static class NotVerifiedMobileNumebrException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class UndefiendPublickKeyException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadVerificationTargetException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicateUserException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class WeakCredentialsException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class LowerBoundaryUnderflowException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class UpperBoundaryOverflowException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    /**
     * This class is reached by reflection like the others, so its side effect fires wherever
     * either handler receives a server error of this type, whatever code made the call.
     */
    @Keep
    public static class InvalidSecurityTokenException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
            // restartToAuth runs only after onResult returns, so the message is handed over first;
            // if onResult throws, the restart is skipped.
            AppUtils.restartToAuth();
        }
    }

    @Keep
    public static class BadIBANException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class UnauthorizedException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class WalletNotFoundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    /**
     * Besides matching a server type of this name, both handlers call this directly for any
     * throwable that is not an HttpException, whatever the real cause.
     */
    @Keep
    public static class UnknownHostException {
        /**
         * Shares its simple name with java.net.UnknownHostException but is a plain holder class;
         * the handlers refer to it qualified as Exceptions.UnknownHostException.
         */
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    /**
     * In ErrorHandler this class receives each HTTP fallback with its own string resource:
     * UnexpectedException for status 521, UnexpectedException0 when no ApiException constant
     * matches, 1 for reflection failures, 2 for body or parsing failures, 4 when no nested class
     * matches and 5 when the error list is empty.
     */
    @Keep
    public static class UnknownException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class UnsupportedTokenException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class ApplicationNotFoundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadLocationException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadNonceException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }


    @Keep
    public static class BadRequestException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadSignatureException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicateNonceException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class ForbiddenException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class NotFoundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    /**
     * ServiceError has no Exception suffix; the lookup uses the name as written, so the server
     * type "ServiceError" reaches this class and "ServiceErrorException" would not.
     */
    @Keep
    public static class ServiceError {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class ServiceException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class TooManyRequestsException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadCardNumberException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadVerificationStateException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BankAccountNotFoundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class CannotCreateZibalBeneficiaryException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicateCardNumberException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicateIBANException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicatePublicKeyException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicateVerificationException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class FinnotechException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class PermissionNotFoundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class RoleNotFoundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class UnderLegalAgeException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadMetadataException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadStateException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class BadWithdrawalException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DepositNotFoundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicateDepositException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicatePaymentException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicateRejecationException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class DuplicateWalletException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class IdenticalDestinationException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class InvalidAmountException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class InvalidPriceException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class IrregularPriceException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class NegativeBalanceException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class OrderNotFoundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class PendingEvacuationException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    @Keep
    public static class PendingFundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }

    /**
     * The order of these classes has no effect, because lookup goes by name alone; a new type can
     * be added anywhere inside the outer class.
     */
    @Keep
    public static class WithdrawalNotFoundException {
        public static void notifyError(final StringCallback callback, String message) {
            callback.onResult(message);
        }
    }



}
