/*
 * Bottom sheet for picking the base token. onCreateView binds the layout by hand. onViewCreated
 * reads the current base token from the view model and lists the codes from the BaseTokens string
 * array with that one checked. It also observes feeEvent for the view's lifetime. A row click goes
 * to ConfirmClickListener with that row's token, and the submit button goes to
 * ActionClickListener.
 */
package market.neel.app.ui.wallet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import market.neel.app.R;
import app.api.StringCallback;
import app.auth.listeners.ActionClickListener;
import app.wallet.ConfirmClickListener;
import market.neel.app.binding.SetBaseTokenItemBinding;
import app.databinding.ListItemBinding;
import g4.CallbackHandler;
import market.neel.app.ui.dialog.BaseBottomSheetDialog;
import app.ui.dialog.ResultCallback;
import app.viewmodel.wallet.WalletViewModel;
import androidx.viewbinding.ViewBindings;

public class SetBaseTokenDialog extends BaseBottomSheetDialog {

    /**
     * Read by CallbackHandler's base-token path.
     */
    public static final int defaultValue = 0;

    /**
     * Must be assigned before the view is created, because onViewCreated calls getBaseToken on it.
     */
    public WalletViewModel viewModel;
    public BaseTokenAdapter adapter;
    public ListItemBinding binding;
    /**
     * Created once per dialog instance and bound to this dialog through ResultCallback.
     */
    public final StringCallback callback = new ResultCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_base_token_dialog, container, false);
        // id tracks the view being looked up, so the exception names the first one missing among
        // btnSubmit, list and tvTitle.
        int id = R.id.btnSubmit;
        AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnSubmit);
        if (btnSubmit != null) {
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
            if (list != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (tvTitle != null) {
                    binding = new ListItemBinding((ConstraintLayout) view, btnSubmit, list, tvTitle, 0);
                    return binding.rootLayout;
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are dropped with the view so neither keeps destroyed views alive. A recreated view
        // rebuilds them in onViewCreated.
        adapter = null;
        binding = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        String baseToken = viewModel.getBaseToken();

        adapter = new BaseTokenAdapter(baseToken, requireContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // Tied to the view lifecycle owner, so the observer is removed in onDestroyView and added
        // again for a recreated view instead of piling up.
        WalletViewModel.feeEvent.observe(getViewLifecycleOwner(), new CallbackHandler(this));

        binding.actionButton.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    /**
     * Lists token codes in the order of the BaseTokens resource and marks the row whose code
     * equals selectedToken. A null selectedToken matches no row, so none is checked.
     */
    public static class BaseTokenAdapter extends RecyclerView.Adapter<BaseTokenAdapter.BaseTokenViewHolder> {
        public final List<String> items;
        public final LayoutInflater inflater;
        public String selectedToken;

        public BaseTokenAdapter(String baseToken, Context context) {
            this.items = Arrays.asList(context.getResources().getStringArray(R.array.BaseTokens));
            this.selectedToken = baseToken;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public BaseTokenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.set_base_token_item, parent, false);
            int id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
            if (img != null) {
                id = R.id.imgCheck;
                ImageView imgCheck = (ImageView) ViewBindings.findChildViewById(view, R.id.imgCheck);
                if (imgCheck != null) {
                    id = R.id.tv;
                    TextView tv = (TextView) ViewBindings.findChildViewById(view, R.id.tv);
                    if (tv != null) {
                        SetBaseTokenItemBinding binding = new SetBaseTokenItemBinding((ConstraintLayout) view, img, imgCheck, tv);
                        return new BaseTokenViewHolder(binding);
                    }
                }
            }
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        @Override
        public void onBindViewHolder(BaseTokenViewHolder holder, int position) {
            String token = items.get(position);

            // Check if the token is selected
            if (token.equals(selectedToken)) {
                holder.binding.getRoot().setBackgroundResource(R.drawable.edt_bg_filled_selected);
                ((ImageView) holder.binding.imgCheck).setImageResource(R.drawable.ic_check);
            } else {
                holder.binding.getRoot().setBackgroundResource(R.drawable.edt_bg_filled);
                ((ImageView) holder.binding.imgCheck).setImageDrawable(null);
            }

            // Only the codes BTC, USDT and IRT set a label and an icon. Any other code leaves both
            // unchanged.
            switch (token) {
                case "BTC": {
                    ((TextView) holder.binding.tv).setText(R.string.bitcoin);
                    ((ImageView) holder.binding.img).setImageResource(R.drawable.base_token_btc);
                    break;
                }
                case "USDT": {
                    ((TextView) holder.binding.tv).setText(R.string.tether);
                    ((ImageView) holder.binding.img).setImageResource(R.drawable.base_token_usdt);
                    break;
                }
                case "IRT": {
                    ((TextView) holder.binding.tv).setText(R.string.toman);
                    ((ImageView) holder.binding.img).setImageResource(R.drawable.base_token_irt);
                    break;
                }
            }
            // A fresh listener is made on each bind, so a recycled row reports the token it shows
            // now.
            holder.binding.getRoot().setOnClickListener(new ConfirmClickListener(this, token));
        }

        @Override
        public int getItemCount() {
            // The count follows the string array and stays fixed for the adapter's life.
            return items.size();
        }

        /**
         * Keeps the row binding so onBindViewHolder reaches img, imgCheck and tv without looking
         * them up.
         */
        public static class BaseTokenViewHolder extends RecyclerView.ViewHolder {
            public SetBaseTokenItemBinding binding;

            public BaseTokenViewHolder(SetBaseTokenItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
