/*
 * Exit confirmation shown with a bottom-sheet dialog style. onCreateView binds six required views
 * by hand and onViewCreated wires the two buttons. The yes button shares the static
 * WalletClickListener2.exitInstance listener, while the no button gets its own ActionClickListener
 * bound to this fragment.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import databinding.ExitFragmentBinding;
import app.injection2.ExitFragmentBase;
import app.injection2.WalletClickListener2;
import app.auth.listeners.ActionClickListener;

import market.neel.app.R;

public class ExitFragment extends ExitFragmentBase {

    public ExitFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_exit, container, false);

        // Each lookup first records its id, so a missing view leaves id pointing at that view, and
        // the exception after the nested checks names it.
        int id = R.id.exit_question;
        TextView exitQuestion = (TextView) ViewBindings.findChildViewById(view, id);

        if (exitQuestion != null) {
            id = R.id.g1;
            // The guideline and divider image are required just like the buttons; if either is
            // missing from the layout, creation ends in the exception below.
            Guideline g1 = (Guideline) ViewBindings.findChildViewById(view, id);

            if (g1 != null) {
                id = R.id.line;
                ImageView line = (ImageView) ViewBindings.findChildViewById(view, id);

                if (line != null) {
                    id = R.id.no;
                    AppCompatButton buttonNo = (AppCompatButton) ViewBindings.findChildViewById(view, id);

                    if (buttonNo != null) {
                        id = R.id.textViewTitle;
                        TextView textViewTitle = (TextView) ViewBindings.findChildViewById(view, id);

                        if (textViewTitle != null) {
                            id = R.id.yes;
                            AppCompatButton buttonYes = (AppCompatButton) ViewBindings.findChildViewById(view, id);

                            if (buttonYes != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                ConstraintLayout cl = (ConstraintLayout) view;
                                binding = new ExitFragmentBinding(cl, exitQuestion, g1, line, buttonNo, textViewTitle, buttonYes);
                                return cl;
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((AppCompatButton) binding.yes).setOnClickListener(WalletClickListener2.exitInstance);
        ((AppCompatButton) binding.no).setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public int getTheme() {
        // Returning this style from getTheme makes the dialog window use it instead of the default
        // dialog theme.
        return R.style.CustomBottomSheetDialog;
    }
}
