package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import market.neel.app.R;

/**
 * Dialog over the wallet screen shown when the app cannot go on (the version check failed). One
 * button closes the app, the other tries the check again. It cannot be cancelled.
 */
public class WalletFinishDialog extends DialogFragment {

    /**
     * The host's listener. The buttons act on the hosting WalletActivity itself.
     */
    public final WalletFinishDialogListener callback;

    public WalletFinishDialog() {
        this(null);
    }

    public WalletFinishDialog(WalletFinishDialogListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        return inflater.inflate(R.layout.dialog_wallet_finish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A dialog that the fragment manager recreated, after a configuration change, has none of
        // its constructor's values, so it closes.
        if (callback == null) {
            dismiss();
            return;
        }
        view.findViewById(R.id.btnExit).setOnClickListener(new WalletFinishClickListener(this, 0));
        view.findViewById(R.id.btnRetry).setOnClickListener(new WalletFinishClickListener(this, 1));
    }

    /**
     * Has no methods; it marks the object the host passes in.
     */
    public interface WalletFinishDialogListener {
    }
}
