package orderbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.neel.app.R;
import market.neel.app.ui.widget.ValueBar;

/**
 * View binding of queue_item, one order-book row of OrderBookAdapter. The root is the ValueBar
 * itself, so valueBar and getRoot() are the same view.
 */
public final class QueueItemBinding implements ViewBinding {

    /**
     * The root of queue_item; getRoot() returns it too.
     */
    @NonNull
    public final ValueBar valueBar;

    /**
     * Takes the root view.
     */
    public QueueItemBinding(@NonNull ValueBar rootView) {
        this.valueBar = rootView;
    }

    @Override
    @NonNull
    public ValueBar getRoot() {
        return valueBar;
    }

    /**
     * Inflates queue_item and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static QueueItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.queue_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an inflated queue_item; its root is the only view.
     */
    @NonNull
    public static QueueItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new QueueItemBinding((ValueBar) rootView);
    }
}
