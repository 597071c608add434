package app.api.model;

import market.neel.app.data.model.ApiResult;

/**
 * Response of PUT identity/Register/{mobileNumber}/finalize. ApiService declares this call with
 * the bare class instead of ApiResult<...>, so the class carries the usual envelope itself:
 * statusCode, errors and a result holding the new session (the same token, userId and
 * twoStepVerificationMethod keys as RenewToken's LoginResult). Being an ApiResult, it can be
 * posted to the ApiResult events the sign-up screens observe.
 */
public class RegistrationResult extends ApiResult<LoginResult> {
}
