/*
 * Binds the six child views of the fragment_exit layout, plus its ConstraintLayout root, to final
 * fields. inflate creates the tree and passes the root to bind. bind looks up each child by id and
 * stops at the first one absent; otherwise it calls the constructor with the views in field order.
 * getRoot then returns the root.
 */
package databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;

/**
 * View binding of fragment_exit (ExitFragment): the log-out question with its yes and no
 * buttons.
 */
public final class ExitFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView exitQuestion;

    @NonNull
    public final Guideline g1;

    @NonNull
    public final ImageView line;

    /**
     * The no and yes buttons share the AppCompatButton type, so exchanging them in the constructor
     * call would still compile and swap which button each field refers to.
     */
    @NonNull
    public final AppCompatButton no;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final AppCompatButton yes;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public ExitFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exitQuestion,
            @NonNull Guideline g1, @NonNull ImageView line, @NonNull AppCompatButton no,
            @NonNull TextView textViewTitle, @NonNull AppCompatButton yes) {
        // Fields take the parameters by position. The order here, in the parameter list and in
        // bind's call must stay the same.
        this.rootView = rootView;
        this.exitQuestion = exitQuestion;
        this.g1 = g1;
        this.line = line;
        this.no = no;
        this.textViewTitle = textViewTitle;
        this.yes = yes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_exit and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static ExitFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout parameters. false keeps the inflater from attaching it,
        // leaving that to the branch below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static ExitFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so that after a break it names the view that was not
        // found.
        int id;
        missingId: {
            // The TextView with id exit_question becomes exitQuestion; the id spelling differs
            // from the field.
            id = R.id.exit_question;
            TextView exitQuestion = ViewBindings.findChildViewById(rootView, id);
            if (exitQuestion == null) {
                break missingId;
            }

            id = R.id.g1;
            Guideline g1 = ViewBindings.findChildViewById(rootView, id);
            if (g1 == null) {
                break missingId;
            }

            id = R.id.line;
            ImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.no;
            AppCompatButton no = ViewBindings.findChildViewById(rootView, id);
            if (no == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.yes;
            AppCompatButton yes = ViewBindings.findChildViewById(rootView, id);
            if (yes == null) {
                break missingId;
            }
            return new ExitFragmentBinding((ConstraintLayout) rootView, exitQuestion, g1, line, no,
                    textViewTitle, yes);
        }
        // For example, if exit_question is found but the view with id line is not, the exception
        // names id/line after the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
