/*
 * Forwards a pair-row click to the adapter's listener, passing the item that sits at the row's
 * bind-time position in visibleItems when the click happens.
 */
package adapters;

import android.view.View;

public final class PairClickListener implements View.OnClickListener{

    public final PairTokenAdapter adapter;
    public final int position;

    public PairClickListener(PairTokenAdapter adp, int position){
        adapter = adp;
        this.position = position;
    }

    @Override public void onClick(View v){
        PairTokenAdapter a0 = adapter;
        int po0 = position;
        a0.listener.onItemSelected( a0.visibleItems.get(po0));
    }
}
