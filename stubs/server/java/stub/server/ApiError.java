// Stand-in for the app's servers (REST gateway, static-file host): not the real service.
package stub.server;

/**
 * A failed call, answered as the gateway does: the HTTP status and a body
 * {"statusCode":"400","errors":[{"type":"InsufficientBalanceException","message":"..."}]}.
 * The type is the simple name of a class in the app's market.neel.app.data.remote.Exceptions,
 * which the app looks up by reflection. code is sent only for the identity provider's errors,
 * which the app matches against app.status.FinnotechError.
 */
final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int status;
    final String type;
    final String code;

    ApiError(int status, String type, String message) {
        this(status, type, message, null);
    }

    ApiError(int status, String type, String message, String code) {
        super(message);
        this.status = status;
        this.type = type;
        this.code = code;
    }

    /** 400 with the given type. */
    static ApiError bad(String type, String message) {
        return new ApiError(400, type, message);
    }

    /** 404 with the given type. */
    static ApiError notFound(String type, String message) {
        return new ApiError(404, type, message);
    }

    /** An identity provider (Finnotech) failure: type FinnotechException, code = the provider's text. */
    static ApiError finnotech(String providerMessage) {
        return new ApiError(400, "FinnotechException", providerMessage, providerMessage);
    }
}
