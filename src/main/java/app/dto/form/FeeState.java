package app.dto.form;

/**
 * State of the fee quote of the order being typed: loading while the request runs, then the fee
 * rate, or a null fee when the request failed.
 */
public class FeeState {

    /**
     * True while the fee request is running.
     */
    public final boolean loading;

    /**
     * The fee rate applied to the order total, or null when none is known.
     */
    public final Float fee;

    public FeeState(boolean loading, Float fee) {
        this.loading = loading;
        this.fee = fee;
    }
}
