/*
 * Click handler shared by the search sheet's arrow and dismiss icons, told apart by the mode
 * passed at construction. Resetting the field hides the keyboard, empties the text and drops
 * focus; emptying the text also fires the sheet's search watcher, which refilters both lists with
 * an empty string.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One listener class for two buttons. Mode 0 calls owner.dismiss(); any other mode resets the search
 * field.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchPairsDialog owner;

    public ActionClickListener(final SearchPairsDialog owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                owner.dismiss();
                break;
            }
            default: {
                SearchPairsDialog owner = this.owner;
                View searchBar = owner.binding.edtSearchBar;

                InputMethodManager imm = (InputMethodManager) owner.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                // The window token comes from the search field, which must still be attached to a
                // window when the click arrives.
                imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);

                owner.binding.edtSearchBar.setText("");
                owner.binding.edtSearchBar.clearFocus();
                break;
            }
        }
    }
}
