/*
 * Shows a dialog with a title, description, header image and confirm button that back presses and
 * outside taps cannot cancel. onCreateView inflates the layout, checks each required child in
 * turn, wraps them in a ViewReferences, makes the window background transparent and returns a root
 * view. onViewCreated then wires the click listener, and onDestroy drops the references.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import app.auth.listeners.AuthClickListener;
import app.databinding.ViewReferences;
import market.neel.app.R;

public class PasswordChangedDialog extends DialogFragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewReferences binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.password_successfully_changed_layout_dialog, container, false);
        // btnId always holds the ID of the view being looked up, so when a lookup returns null the
        // chain falls through to the throw with that ID. For example, a missing header leaves
        // btnId at R.id.header, and the message names it.
        int btnId = R.id.btnConfirm;
        AppCompatButton btnConfirm = ViewBindings.findChildViewById(view, R.id.btnConfirm);
        if(btnConfirm != null) {
            btnId = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(view, R.id.header);
            if(header != null) {
                btnId = R.id.imgHeader;
                ImageView imgHeader = ViewBindings.findChildViewById(view, R.id.imgHeader);
                if(imgHeader != null) {
                    btnId = R.id.tvDesc;
                    TextView tvDesc = ViewBindings.findChildViewById(view, R.id.tvDesc);
                    if(tvDesc != null) {
                        btnId = R.id.tvTitle;
                        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
                        if(tvTitle != null) {
                            binding = new ViewReferences((RelativeLayout) view, btnConfirm, header,
                                    imgHeader, tvDesc, tvTitle);

                            // A DialogFragment creates its dialog before onCreateView, so
                            // requireDialog succeeds here; the transparent window background
                            // leaves only the layout's own drawing visible.
                            requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            // Back presses and taps outside the window do not close the dialog.
                            setCancelable(false);

                            // The root view depends on the binding's layout type
                            ViewReferences binding = this.binding;
                            RelativeLayout root;
                            // The returned root is rootView when layoutKind is 3 and secondView
                            // for any other value.
                            switch (binding.layoutKind) {
                                case 3:
                                    root = (RelativeLayout) binding.rootView;
                                    break;
                                default:
                                    root = (RelativeLayout) binding.secondView;
                                    break;
                            }
                            return root;
                        }
                    }
                }
            }
        }
        final String btnName = view.getResources().getResourceName(btnId);
        throw new NullPointerException("Missing required view with ID: ".concat(btnName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * onCreateView has set binding before this runs; its first view is cast to a button and given
     * the shared AuthClickListener.dismissClick handler.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatButton) binding.firstView).setOnClickListener(AuthClickListener.dismissClick);
    }

}
