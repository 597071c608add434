package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.auth.listeners.ActionClickListener;
import app.databinding.TokenInfoItemBinding;
import app.dto.response.BaseTransaction;
import app.dto.response.DepositRequest;
import app.dto.response.ExchangeRequest;
import app.dto.response.MatchRequest;
import app.dto.response.Order;
import app.dto.response.TransferRequest;
import app.dto.response.WithdrawRequest;
import app.status.CheckStatus;
import app.status.DepositStatus;
import app.status.ResultState;
import app.status.TransferStatus;
import app.status.WithdrawalStatus;
import app.util.AppUtils;
import market.neel.app.R;

/**
 * The token page's activity list (TokenInfoFragment): the deposits, withdrawals, trades, orders,
 * transfers and fee records of one token, in the order WalletViewModel.ordersList holds them. Each
 * row shows the kind of entry, its state (text and colour of the entry's status enum), its amount
 * and its Tehran time. A tap opens the transaction detail through ActionClickListener.
 */
public class TokenInfoAdapter extends RecyclerView.Adapter<TokenInfoAdapter.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;

    /**
     * The entries shown; null shows an empty list. The observer of ordersList replaces it and
     * calls notifyDataSetChanged.
     */
    public List<BaseTransaction> items;

    public BalanceSource balanceSource;

    /**
     * Decimals of this page's token, used for deposits, withdrawals, transfers and fees.
     */
    public int precision;

    /**
     * Decimals of any coin, used for the primary token of trades and orders.
     */
    public PrecisionSource precisionSource;

    /**
     * The host that row taps report to (TokenInfoFragment, which the caller also passes as
     * balance and precision source).
     */
    public Object clickListener;

    public String tokenAbbr;

    public TokenInfoAdapter(Context context, List<BaseTransaction> items, BalanceSource balanceSource,
            int precision, PrecisionSource precisionSource, String tokenAbbr) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.balanceSource = balanceSource;
        this.precision = precision;
        this.precisionSource = precisionSource;
        this.clickListener = precisionSource;
        this.tokenAbbr = tokenAbbr;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(TokenInfoItemBinding.inflate(inflater, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseTransaction transaction = items.get(position);
        int titleRes = R.string.unknown_state;
        int stateRes = 0;
        int stateColorRes = R.color.text_color_primary;
        String amount = AppUtils.floorToString(transaction.getAmount(), precision) + " " + tokenAbbr;
        // type codes: 1 deposit, 2 withdrawal, 3 trade, 4 order, 5 transfer, 6 fee. Each state
        // string must name a constant of its type's status enum, as on the detail screen.
        switch (transaction.typeCode) {
            case 1: {
                ResultState state = ResultState.valueOf(((DepositRequest) transaction).getState());
                titleRes = R.string.deposit;
                stateRes = state.getMessageRes();
                stateColorRes = state.getMessageColor();
                break;
            }
            case 2: {
                WithdrawalStatus state = WithdrawalStatus.valueOf(((ExchangeRequest) transaction).getState());
                titleRes = R.string.withdrawal;
                stateRes = state.getMessageRes();
                stateColorRes = state.getMessageColor();
                break;
            }
            case 3: {
                MatchRequest match = (MatchRequest) transaction;
                TransferStatus state = TransferStatus.valueOf(match.getState());
                titleRes = R.string.trade;
                stateRes = state.getMessageRes();
                stateColorRes = state.getMessageColor();
                amount = AppUtils.floorToString(match.getAmount(), precisionSource.getPrecision(match.primaryToken))
                        + " " + match.primaryToken;
                break;
            }
            case 4: {
                Order order = (Order) transaction;
                DepositStatus state = DepositStatus.valueOf(order.getState());
                titleRes = R.string.order;
                stateRes = state.getMessageRes();
                stateColorRes = state.getMessageColor();
                amount = AppUtils.floorToString(order.getAmount(), precisionSource.getPrecision(order.primaryToken))
                        + " " + order.primaryToken;
                break;
            }
            case 5: {
                CheckStatus state = CheckStatus.valueOf(((TransferRequest) transaction).getState());
                titleRes = R.string.transfer;
                stateRes = state.getMessageRes();
                stateColorRes = state.getMessageColor();
                break;
            }
            case 6:
                // Fee records have no status enum; their state is shown as sent.
                titleRes = R.string.fee;
                amount = AppUtils.floorToString(transaction.getAmount(), precision) + " "
                        + ((WithdrawRequest) transaction).token;
                break;
            default:
                break;
        }
        holder.binding.tvTitle.setText(titleRes);
        holder.binding.tvAmount.setText(amount);
        holder.binding.tvDate.setText(AppUtils.toTehranDateTime(transaction.getInitMoment()));
        if (stateRes != 0) {
            holder.binding.tvState.setText(stateRes);
        } else {
            holder.binding.tvState.setText(transaction.getState());
        }
        holder.binding.tvState.setTextColor(ContextCompat.getColor(context, stateColorRes));
        // A new listener on each bind; it reads the row's current position when tapped.
        holder.itemView.setOnClickListener(new ActionClickListener(holder));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * One row; outer is the adapter, which the row's click listener reads the list and the host
     * from.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TokenInfoItemBinding binding;
        public final TokenInfoAdapter outer;

        public ViewHolder(TokenInfoItemBinding binding, TokenInfoAdapter outer) {
            super(binding.getRoot());
            this.binding = binding;
            this.outer = outer;
        }
    }
}
