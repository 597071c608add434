/*
 * Bottom sheet that shows a title, an optional info row and a list of labelled choices, marking
 * the one whose value equals selected. The constructor stores everything, and onCreateView checks
 * and binds the layout. onViewCreated then fills the views and hands items, selected and a
 * CallbackHandler built around the dialog to a SelectorAdapter. Each bound row gets a
 * SelectorItemClickListener that carries its item.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.ViewReferences;
import g4.CallbackHandler;
import events.ItemSelectorBinding;
import market.neel.app.R;
import selection.ObserverCallback;
import selection.SelectableItem;

import java.util.List;

public class StringSelectorDialog<T> extends BottomSheetDialogFragment {

    /**
     * Null after onDestroyView and in a recreated dialog, which onViewCreated then closes.
     */
    public List<SelectableItem<T>> items;
    public SelectorAdapter<T> adapter;

    /**
     * Compared with each item's value by equals; a null value here matches no row.
     */
    public T selected;

    public String title;
    /**
     * An empty string keeps the info row hidden. The constructor's info must not be null, because
     * onViewCreated calls equals on it.
     */
    public String info = "";
    public ObserverCallback<T> callback;

    public ViewReferences binding;

    public StringSelectorDialog() {
    }

    public StringSelectorDialog(String title, List<SelectableItem<T>> items, T selected, ObserverCallback<T> callback, String info) {
        this.title = title;
        this.items = items;
        this.selected = selected;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.string_selector_dialog, container, false);
        // btnId names the view being looked up, so a failed lookup throws with that ID. A missing
        // list, for example, reports R.id.list.
        int btnId = R.id.imgInfo;
        ImageView imgInfo = ViewBindings.findChildViewById(v, R.id.imgInfo);
        if(imgInfo != null) {
            btnId = R.id.layoutInfo;
            final RelativeLayout layoutInfo = ViewBindings.findChildViewById(v, R.id.layoutInfo);
            if(layoutInfo != null) {
                btnId = R.id.list;
                final RecyclerView list = ViewBindings.findChildViewById(v, R.id.list);
                if(list != null) {
                    btnId = R.id.tvInfo;
                    final TextView tvInfo = ViewBindings.findChildViewById(v, R.id.tvInfo);
                    if(tvInfo != null) {
                        btnId = R.id.tvTitle;
                        final TextView tvTitle = ViewBindings.findChildViewById(v, R.id.tvTitle);
                        if(tvTitle != null) {
                            binding = new ViewReferences((ConstraintLayout) v, imgInfo, layoutInfo, list,
                                    tvInfo, tvTitle);
                            return binding.getRootLayout();
                        }
                    }
                }
            }
        }
        final String btnName = v.getResources().getResourceName(btnId);
        throw new NullPointerException("Missing required view with ID: ".concat(btnName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding, list and adapter are released with the view; title, selected, info and
        // callback are kept.
        binding = null;
        items = null;
        adapter = null;
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A dialog that the fragment manager recreated, after a configuration change, has none of
        // its constructor's values, so it closes.
        if (items == null) {
            dismiss();
            return;
        }
        ((TextView) binding.titleText).setText(title);

        // This code only ever makes the row visible, and only when info is non-empty.
        if (!info.equals("")) {
            ((RelativeLayout) binding.secondView).setVisibility(View.VISIBLE);
            binding.infoText.setText(info);
        }

        // The adapter reports taps through a CallbackHandler that wraps this dialog, not through
        // callback directly.
        adapter = new SelectorAdapter<>(items, selected, requireContext(), new CallbackHandler(this));
        ((RecyclerView) binding.thirdView).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) binding.thirdView).setAdapter(adapter);
    }


    /**
     * Extends the raw RecyclerView.Adapter, so onBindViewHolder casts each holder back to its own
     * ViewHolder type.
     */
    public static class SelectorAdapter<T> extends RecyclerView.Adapter {

        public List<SelectableItem<T>> items;

        /**
         * Set once at construction; nothing in this adapter changes it, so the check mark stays on
         * the initial choice.
         */
        public T selected;
        public Context context;
        public LayoutInflater inflater;

        public ObserverCallback<T> callback;

        public SelectorAdapter(List<SelectableItem<T>> items, T selected, Context context, ObserverCallback<T> callback) {
            this.context = context;
            this.items = items;
            this.selected = selected;
            // The inflater is built once from the context and reused for every row.
            this.inflater = LayoutInflater.from(context);
            this.callback = callback;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ItemSelectorBinding b = ItemSelectorBinding.inflate(inflater, parent, false);
            return new ViewHolder(b);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectorAdapter.ViewHolder vh = (SelectorAdapter.ViewHolder) holder;
            SelectableItem<T> item = items.get(position);

            // Both branches set the background and the start drawable, because recycled holders
            // keep whatever a previous row set. item.value must be non-null, since equals is
            // called on it.
            if (item.value.equals(selected)) {
                ((TextView) vh.binding.textView).setBackgroundResource(R.drawable.edt_bg_filled_selected);
                ((TextView) vh.binding.textView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0);
            } else {
                ((TextView) vh.binding.textView).setBackgroundResource(R.drawable.edt_bg_filled);
                ((TextView) vh.binding.textView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            ((TextView) vh.binding.textView).setText(item.label);
            // Disabled rows get a disabled root and the placeholder color; enabled rows get back
            // the colors the holder captured at inflation. The click listener is attached either
            // way, but a disabled view does not perform clicks.
            if (!item.enabled) {
                ((FrameLayout) vh.binding.root).setEnabled(false);
                ((TextView) vh.binding.textView).setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.text_color_placeholder, null));
            } else {
                ((FrameLayout) vh.binding.root).setEnabled(true);
                ((TextView) vh.binding.textView).setTextColor(vh.defaultTextColors);
            }


            ((FrameLayout) vh.binding.root).setOnClickListener(new SelectorItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public ItemSelectorBinding binding;

            /**
             * Captured from the freshly inflated text view, before any bind changes its color, so
             * enabled rows can be restored after reuse.
             */
            private final ColorStateList defaultTextColors;

            public ViewHolder(ItemSelectorBinding itemView) {
                // The binding's root, a FrameLayout, becomes the item view that RecyclerView
                // recycles.
                super((FrameLayout) itemView.root);
                this.binding = itemView;
                this.defaultTextColors = ((TextView) itemView.textView).getTextColors();
            }
        }


    }

}
