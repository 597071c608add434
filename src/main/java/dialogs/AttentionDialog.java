package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Notice dialog with a title, a description and one button that closes it. All three texts are
 * string resources.
 */
public class AttentionDialog extends AlertDialog {

    /**
     * Builds the dialog; call show() to display it.
     */
    public AttentionDialog(Context context, int titleRes, int descRes, int okRes) {
        super(context);
        setTitle(titleRes);
        setMessage(context.getString(descRes));
        // A button with no listener dismisses the dialog when tapped.
        setButton(BUTTON_POSITIVE, context.getString(okRes), (DialogInterface.OnClickListener) null);
    }
}
