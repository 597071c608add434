package app.dto.form;

/**
 * The user's trade scores shown on the wallet card: while they load only the flag is set, and
 * once both requests answer the daily and monthly scores are filled in and loading is false.
 */
public class LoadingState {

    /**
     * True while the scores are being requested.
     */
    public boolean loading;

    /**
     * The daily trade score as text.
     */
    public String dailyScore;

    /**
     * The monthly trade score as text.
     */
    public String monthlyScore;

    /**
     * A loaded state; the caller fills in the two scores.
     */
    public LoadingState() {
        this(false);
    }

    public LoadingState(boolean loading) {
        this.loading = loading;
    }
}
