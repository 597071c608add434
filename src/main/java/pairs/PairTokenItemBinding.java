package pairs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;

/**
 * View binding of pair_token_item, one market pair row of PairTokenAdapter: "PRI/SEC", the
 * price and the change badge.
 */
public final class PairTokenItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvChanges;

    @NonNull
    public final TextView tvPair;

    @NonNull
    public final TextView tvPrice;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public PairTokenItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChanges,
            @NonNull TextView tvPair, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.tvChanges = tvChanges;
        this.tvPair = tvPair;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates pair_token_item and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static PairTokenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pair_token_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static PairTokenItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvChanges;
            TextView tvChanges = ViewBindings.findChildViewById(rootView, id);
            if (tvChanges == null) {
                break missingId;
            }

            id = R.id.tvPair;
            TextView tvPair = ViewBindings.findChildViewById(rootView, id);
            if (tvPair == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            return new PairTokenItemBinding((ConstraintLayout) rootView, tvChanges, tvPair,
                    tvPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
