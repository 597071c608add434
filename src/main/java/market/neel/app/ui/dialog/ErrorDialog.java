package market.neel.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import market.neel.app.R;
import market.neel.app.adapters.ItemCallback;

/**
 * Tells the user that data could not be received (for example the version check failed); its one
 * button closes it.
 */
public class ErrorDialog extends DialogFragment {

    public final ItemCallback callback;

    public ErrorDialog(ItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Used when the system recreates the dialog; there is no callback then.
     */
    public ErrorDialog() {
        this(null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.error_occurred_in_receive_data)
                .setPositiveButton(R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
