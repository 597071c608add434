/*
 * Merges six paged transaction results (deposits, exchanges, matches, orders, transfers and
 * withdrawals) into one list of BaseTransaction. Each ApiResult is unwrapped to its page data and
 * appended in a fixed order. No sorting or duplicate removal happens here.
 */
package app.viewmodel.wallet;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function6;
import market.neel.app.data.model.ApiResult;
import app.dto.response.BaseTransaction;
import app.dto.response.DepositRequest;
import app.dto.response.ExchangeRequest;
import app.dto.response.MatchRequest;
import app.dto.response.Order;
import app.dto.response.PageResponse;
import app.dto.response.TransferRequest;
import app.dto.response.WithdrawRequest;

public class WalletDataCombiner
		implements Function6<ApiResult<PageResponse<DepositRequest>>, ApiResult<PageResponse<ExchangeRequest>>, ApiResult<PageResponse<MatchRequest>>, ApiResult<PageResponse<Order>>, ApiResult<PageResponse<TransferRequest>>, ApiResult<PageResponse<WithdrawRequest>>, List<BaseTransaction>> {

	public WalletDataCombiner(WalletViewModel viewModel) {
	}

	@Override
	public List<BaseTransaction> apply(ApiResult<PageResponse<DepositRequest>> deposits,
	                                   ApiResult<PageResponse<ExchangeRequest>> exchanges,
	                                   ApiResult<PageResponse<MatchRequest>> matches,
	                                   ApiResult<PageResponse<Order>> orders,
	                                   ApiResult<PageResponse<TransferRequest>> transfers,
	                                   ApiResult<PageResponse<WithdrawRequest>> withdraws) {

		// Each ApiResult must hold a page with a non-null data list, or unwrapping or addAll
		// throws NullPointerException.
		List<DepositRequest> depositResults = deposits.getResult().getData();
		List<ExchangeRequest> exchangeResults = exchanges.getResult().getData();
		List<MatchRequest> matchResults = matches.getResult().getData();
		List<Order> orderResults = orders.getResult().getData();
		List<TransferRequest> transferResults = transfers.getResult().getData();
		List<WithdrawRequest> withdrawResults = withdraws.getResult().getData();

		List<BaseTransaction> transactions = new ArrayList<>();

		// Items are grouped by type in argument order. For example, 3 deposits, 0 exchanges, 0
		// matches, 2 orders, 1 transfer and 0 withdrawals give 6 items: deposits at 0 to 2, orders
		// at 3 and 4, and the transfer at 5.
		transactions.addAll(depositResults);
		transactions.addAll(exchangeResults);
		transactions.addAll(matchResults);
		transactions.addAll(orderResults);
		transactions.addAll(transferResults);
		transactions.addAll(withdrawResults);

		// A new ArrayList is built on each call, so callers may sort or change it without touching
		// the source pages.
		return transactions;
	}
}
