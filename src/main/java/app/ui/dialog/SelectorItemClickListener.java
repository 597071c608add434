package app.ui.dialog;

import android.view.View;

import selection.SelectableItem;

/**
 * Click on one row of a StringSelectorDialog: hands the row's value to the adapter's callback.
 */
public final class SelectorItemClickListener<T> implements View.OnClickListener {

    public final StringSelectorDialog.SelectorAdapter<T> adapter;
    public final SelectableItem<T> item;

    public SelectorItemClickListener(StringSelectorDialog.SelectorAdapter<T> adapter, SelectableItem<T> item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onItemSelected(item.value);
    }
}
