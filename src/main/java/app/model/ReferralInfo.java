package app.model;

/**
 * The user's referral data for the invite screen: the referral code, and the texts the screen
 * shows for it (the code and the referral statistics), already formatted.
 */
public class ReferralInfo {

    /**
     * The user's own referral code, shared with invited friends.
     */
    public String referralCode;

    /**
     * First statistic text of the invite screen.
     */
    public String primaryText;

    /**
     * Second statistic text of the invite screen.
     */
    public String secondaryText;

    /**
     * Third statistic text of the invite screen.
     */
    public String tertiaryText;

    /**
     * Detail text of the invite screen.
     */
    public String detailText;

    public ReferralInfo() {
    }
}
