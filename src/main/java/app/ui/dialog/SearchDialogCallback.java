/*
 * Interface whose one method hands a SearchPairsDialog to the implementer.
 */
package app.ui.dialog;

public interface SearchDialogCallback {
    void onDialogCreated(SearchPairsDialog dialog);
}
