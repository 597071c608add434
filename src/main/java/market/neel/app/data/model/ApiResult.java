package market.neel.app.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.api.model.ErrorResponse;

/**
 * A model class to parse the response of the api calls
 * @param <T> The type of the response object
 */
@Keep
public class ApiResult<T> {

    /**
     * The status code is kept as text, not a number.
     */
    @SerializedName("statusCode")
    private String statusCode;

    /**
     * Gson can fill T only when given the full generic type. Otherwise objects arrive as generic
     * maps.
     */
    @SerializedName("result")
    private T result;

    @SerializedName("errors")
    private ErrorResponse[] errors;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ErrorResponse[] getErrors() {
        return errors;
    }

    public void setErrors(ErrorResponse[] errors) {
        this.errors = errors;
    }

}
