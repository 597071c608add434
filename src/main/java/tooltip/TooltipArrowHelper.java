package tooltip;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

/**
 * Gives a tooltip its background: the arrow drawable tinted with the tip's colour.
 */
public final class TooltipArrowHelper {

    private TooltipArrowHelper() {
    }

    /**
     * Sets drawableRes, tinted with color, as the background of the tip view.
     */
    public static void setArrow(TextView tipView, int drawableRes, int color) {
        tipView.setBackground(getTintedDrawable(tipView.getContext(), drawableRes, color));
    }

    private static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= 21) {
            drawable = context.getResources().getDrawable(drawableRes, null).mutate();
            drawable.setTint(color);
        } else {
            drawable = context.getResources().getDrawable(drawableRes).mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }
}
