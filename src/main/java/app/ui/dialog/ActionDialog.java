/*
 * Bottom-sheet confirmation dialog that shows a title and a question and routes its two buttons to
 * DialogButtonClickListener. The constructor only stores the listener and the texts. onCreateView
 * inflates the layout and gathers its required views into a ViewReferences binding. onViewCreated
 * writes the texts and attaches action 0 to secondView and action 1 to firstView. The listener is
 * never called here: DialogButtonClickListener reads it later to decide which cancel request to
 * send.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.ViewReferences;
import market.neel.app.R;
import androidx.viewbinding.ViewBindings;

public class ActionDialog extends BottomSheetDialogFragment {

    /**
     * Set by onCreateView and read by onViewCreated, so it stays null until the view has been
     * created.
     */
    public ViewReferences binding;

    public String title;
    public String message = "";
    public ActionDialogListener listener;


    public ActionDialog() {
    }

    public ActionDialog(ActionDialogListener listener, String title, String message) {
        this.listener = listener;
        this.message = message;
        this.title = title;
    }


    @Override
    public int getTheme() {
        // Uses the same CustomBottomSheetDialog style as the other dialogs in this package.
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_action, container, false);

        // missingId is moved to each ID just before that view is looked up, so the first null
        // result leaves its ID behind; if btnConfirm is absent, the chain stops with missingId set
        // to R.id.btnConfirm, and the exception names that view.
        int missingId = R.id.btnCancel;

        AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btnCancel);

        if (btnCancel != null) {

            missingId = R.id.btnConfirm;

            AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btnConfirm);

            if (btnConfirm != null) {

                missingId = R.id.line;

                View line = ViewBindings.findChildViewById(rootView, R.id.line);

                if (line != null) {

                    missingId = R.id.textViewTitle;

                    TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewTitle);

                    if (textViewTitle != null) {

                        missingId = R.id.tvActionQuestion;

                        TextView tvActionQuestion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActionQuestion);

                        if (tvActionQuestion != null) {

                            // Built only after all five views were found; the inflated root must
                            // be a ConstraintLayout for this cast to succeed.
                            binding = new ViewReferences(

                                    (ConstraintLayout) rootView,
                                    btnCancel,
                                    btnConfirm,
                                    line,
                                    textViewTitle,
                                    tvActionQuestion


                            );

                            return binding.getRootLayout();

                        }

                    }

                }

            }

        }

        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A dialog that the fragment manager recreated, after a configuration change, has none of
        // its constructor's values, so it closes.
        if (listener == null) {
            dismiss();
            return;
        }

        // Title, question
        binding.titleText.setText(title);
        ((TextView) binding.subtitleText).setText(message);

        // Button actions
        ((AppCompatButton) binding.secondView).setOnClickListener(new DialogButtonClickListener(this, 0));
        ((AppCompatButton) binding.firstView).setOnClickListener(new DialogButtonClickListener(this, 1));


    }
    /**
     * Declares no methods. DialogButtonClickListener casts the stored listener to DispatchAdapter,
     * so a listener of any other type makes the confirm click throw ClassCastException.
     */
    public interface ActionDialogListener {
    }

}
