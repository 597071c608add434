/*
 * Translates known raw error texts into string resource ids for display. getValue finds the
 * constant whose stored text equals the input, and getTranslatedMessageRes supplies the id to show
 * for it.
 */
package app.status;

import market.neel.app.R;

public enum FinnotechError {

    Ex1("Expiration time is exceeded", R.string.finnotech_ex1),
    Ex2("Request failed with status code 500", R.string.finnotech_ex2),
    Ex3("Request failed with status code 503", R.string.finnotech_ex3),
    Ex4("invalid birthdate", R.string.finnotech_ex4),
    Ex5("invalid otp or mobile", R.string.finnotech_ex5),
    Ex6("nid and mobile is not match", R.string.finnotech_ex6),
    Ex7("nid is not valid", R.string.finnotech_ex7),
    Ex8("otp used before", R.string.finnotech_ex8),
    Ex9("read ECONNRESET", R.string.finnotech_ex9),
    Ex10("service provider failed", R.string.finnotech_ex10),
    Ex11("socket hang up", R.string.finnotech_ex11),
    Ex12("timeout of 40000ms exceeded", R.string.finnotech_ex12),
    Ex13("InternalServerError", R.string.finnotech_ex13),
    Ex14("Given information are not valid", R.string.finnotech_ex14),
    /**
     * ExDefault matches only when the input equals its escaped text exactly, so getValue never
     * returns it for an unknown message.
     */
    ExDefault("\u0647\u06cc\u0686 \u0631\u06a9\u0648\u0631\u062f\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f. \u0644\u0637\u0641\u0627 \u0645\u0642\u0627\u062f\u06cc\u0631 \u0648\u0631\u0648\u062f\u06cc \u0631\u0627 \u06a9\u0646\u062a\u0631\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f", R.string.finnotech_ex_default);

    private String finnotechMessage;
    private int translatedMessageRes;

    FinnotechError(String finnotechMessage, int translatedMessageRes) {
        this.finnotechMessage = finnotechMessage;
        this.translatedMessageRes = translatedMessageRes;
    }

    /**
     * Runs a linear, case-sensitive exact match over values() in declaration order; since all
     * stored texts differ, at most one constant can match. It returns null for null, empty or
     * unmatched text: "otp used before" gives Ex8, but "OTP used before" or the same text with a
     * trailing space gives null.
     */
    public static FinnotechError getValue(String value) {
        if (value == null || value.isEmpty())
            return null;
        for (FinnotechError finnotechError : values()) {
            if (finnotechError.finnotechMessage.equals(value))
                return finnotechError;
        }

        return null;
    }

    public int getTranslatedMessageRes() {
        return translatedMessageRes;
    }

}
