/*
 * Builds a message dialog entirely in code. newInstance stores the text in the fragment's
 * arguments, and onCreateView reads it back into a vertical layout holding the message and an OK
 * button aligned to the end.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import app.auth.listeners.ActionClickListener;
import market.neel.app.R;

/**
 * A plain message dialog: the text of its "message" argument and one button that closes it
 * (ActionClickListener kind 5).
 */
public class SimpleDialog extends DialogFragment {

    /**
     * A dialog showing the given message.
     */
    public static SimpleDialog newInstance(String message) {
        SimpleDialog dialog = new SimpleDialog();
        // The message goes into the arguments rather than a field, so it is restored when the
        // fragment manager recreates the dialog.
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Twice the dimension: if margin_8_dp resolves to 24 px, padding is 48 px on every side
        // and above the button.
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_8_dp) * 2;
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(requireContext());
        // A dialog built with the bare constructor has no arguments and shows empty text.
        message.setText(getArguments() != null ? getArguments().getString("message") : null);
        root.addView(message);

        AppCompatButton ok = new AppCompatButton(requireContext());
        ok.setText(R.string.ok);
        ok.setOnClickListener(new ActionClickListener(this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END follows layout direction: right in left-to-right locales, left in right-to-left
        // ones.
        params.gravity = Gravity.END;
        params.topMargin = padding;
        root.addView(ok, params);
        return root;
    }
}
