/*
 * Holds eight view references handed in through the constructor and returns the LinearLayout root
 * from getRoot, the one method ViewBinding requires. Nothing here looks views up by id, so whoever
 * builds it must pass views that belong to this layout, in the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of dialog_search_pairs: the search bar with its arrow, search and clear icons, the
 * loading indicator and the list of pairs.
 */
public final class DialogSearchPairsBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatEditText edtSearchBar;
    public final ImageView imgArrow;
    public final ImageView imgDismiss;
    public final ImageView imgSearch;
    public final CircularProgressIndicator loadingPairs;
    public final RecyclerView recyclerView;
    public final ConstraintLayout searchLayout;

    /**
     * Stores each argument as given, with no null or type checks. imgArrow, imgDismiss and
     * imgSearch share a type, so swapping two of them in a call still compiles but wires the wrong
     * icon.
     */
    public DialogSearchPairsBinding(LinearLayout root, AppCompatEditText edtSearchBar, ImageView imgArrow,
                                    ImageView imgDismiss, ImageView imgSearch, CircularProgressIndicator loadingPairs,
                                    RecyclerView recyclerView, ConstraintLayout searchLayout) {
        this.root = root;
        this.edtSearchBar = edtSearchBar;
        this.imgArrow = imgArrow;
        this.imgDismiss = imgDismiss;
        this.imgSearch = imgSearch;
        this.loadingPairs = loadingPairs;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
    }

    /**
     * Hands back the same LinearLayout passed in, for the dialog to use as its content view.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
