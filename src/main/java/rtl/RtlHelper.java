package rtl;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Layout-direction check used when placing tooltips.
 */
public final class RtlHelper {

    private RtlHelper() {
    }

    /**
     * True when the default locale is written right to left (for example Persian).
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
