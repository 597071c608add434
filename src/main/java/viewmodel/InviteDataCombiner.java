package viewmodel;

import io.reactivex.rxjava3.functions.Function4;

import market.neel.app.data.model.ApiResult;

import app.dto.profile.Profile;
import app.model.ReferralInfo;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Joins the four results the invite screen loads in parallel (profile, number of subsets, number
 * of fee-paying transactions, income from fees) into one ReferralInfo. The result is also kept in
 * the view model, where the screen's copy, QR and share buttons read the referral code.
 */
public class InviteDataCombiner implements Function4<ApiResult<Profile>, ApiResult<Integer>,
        ApiResult<Integer>, ApiResult<Double>, ReferralInfo> {

    public final WalletViewModel viewModel;

    public InviteDataCombiner(WalletViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * A result without a value shows as 0 (or, for the code, as an empty text).
     */
    @Override
    public ReferralInfo apply(ApiResult<Profile> profile, ApiResult<Integer> subsetCount,
                              ApiResult<Integer> transactionCount, ApiResult<Double> income) {
        ReferralInfo info = new ReferralInfo();
        Profile p = profile.getResult();
        info.referralCode = p != null && p.getReferralCode() != null ? p.getReferralCode() : "";
        Integer subsets = subsetCount.getResult();
        Integer transactions = transactionCount.getResult();
        info.primaryText = String.valueOf(subsets != null ? subsets : 0);
        info.secondaryText = String.valueOf(transactions != null ? transactions : 0);
        double amount = income.getResult() != null ? income.getResult() : 0d;
        info.detailText = AppUtils.formatWithSeparators(AppUtils.floorToString(amount, 0));
        info.tertiaryText = info.referralCode;
        viewModel.referralInfo = info;
        return info;
    }
}
