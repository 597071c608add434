/*
 * Serves SearchPairsDialog in two roles chosen by mode: as the row-selection callback handed to
 * each pair adapter, and as the LiveData observer that fills an adapter with a list. Both roles
 * read the owner's fields, so they must run only while the owner has its binding and adapters.
 */
package app.ui.dialog;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.api.model.TokenPair;
import selection.ObserverCallback;

import java.util.List;

public final class ResultListener implements ObserverCallback, Observer {
    public final int mode;
    public final SearchPairsDialog owner;

    public ResultListener(final SearchPairsDialog owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(final Object o) {
        // o must be a TokenPair. owner.dismiss() runs before the owner's callback receives the pair.
        switch (mode) {
            // Modes 0 and 1 run the same steps; SearchPairsDialog gives 0 to the IRT adapter's
            // rows and 1 to the USDT adapter's rows.
            case 0: {
                TokenPair pair = (TokenPair) o;

                owner.dismiss();

                owner.callback.onItemSelected(pair);

                break;
            }

            default: {
                TokenPair pair = (TokenPair) o;

                owner.dismiss();

                owner.callback.onItemSelected(pair);
                break;
            }
        }
    }

    /**
     * o must be a List<TokenPair>. Each emission hides the progress indicator and shows the list.
     */
    @Override
    public void onChanged(final Object o) {
        // Mode 2 fills the IRT adapter; every other mode, including the 3 used for the USDT
        // observer, fills the USDT adapter.
        switch (mode) {
            case 2: {
                SearchPairsDialog owner = this.owner;
                List<TokenPair> pairs = (List<TokenPair>) o;

                owner.binding.loadingPairs.setVisibility(View.GONE);
                owner.binding.recyclerView.setVisibility(View.VISIBLE);

                // The owner registers these observers with its view lifecycle owner, so LiveData
                // stops calling them once the view and these adapters are gone.
                owner.irtAdapter.setItems(pairs);
                break;
            }

            default: {
                SearchPairsDialog owner = this.owner;
                List<TokenPair> pairs = (List<TokenPair>) o;

                owner.binding.loadingPairs.setVisibility(View.GONE);
                owner.binding.recyclerView.setVisibility(View.VISIBLE);

                owner.usdtAdapter.setItems(pairs);
                break;
            }
        }
    }
}
