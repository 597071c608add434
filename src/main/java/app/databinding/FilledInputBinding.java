package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.InputStyle;
import market.neel.app.R;

/**
 * Abstract base of user_notification_item, one notification-type row of NotificationDialog. It
 * holds the views and the item variable; FilledInputBindingImpl draws the item's icon, label and
 * checked state.
 */
public abstract class FilledInputBinding extends ViewDataBinding {

    /**
     * The row's entry, or null before setItem is first called.
     */
    @Nullable
    public InputStyle item;

    @NonNull
    public final ImageView imgIcon;

    /**
     * The check mark, shown only while the entry is checked.
     */
    @NonNull
    public final ImageView imgClear;

    @NonNull
    public final TextView tvLabel;

    /**
     * Views come in the order FilledInputBindingImpl passes them: icon, check mark, label.
     */
    public FilledInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgIcon, ImageView imgClear, TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgIcon = imgIcon;
        this.imgClear = imgClear;
        this.tvLabel = tvLabel;
    }

    /**
     * Stores the entry and schedules a rebind of the row.
     */
    public abstract void setItem(@Nullable InputStyle item);

    /**
     * Inflates user_notification_item through DataBindingUtil, which hands back the
     * FilledInputBindingImpl.
     */
    public static FilledInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.user_notification_item, parent,
                attachToParent);
    }
}
