package app.constants;

import options.ExpireOption;

public class DefaultCodes extends ExpireOption {

    /**
     * A compile-time constant, so every caller inlines the value zero.
     */
    public static final int DEFAULT_CODE = 0;
}
