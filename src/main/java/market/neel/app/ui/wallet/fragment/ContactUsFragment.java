/*
 * Contact-us screen: it inflates a data-bound layout, starts a background fetch of contact data
 * through the view model's public API, and observes the static WalletViewModel.balanceEvent with a
 * CallbackHandler. The social icons open the address held in balanceEvent's current value, and the
 * terms text opens a fixed page. Taps on the social icons do nothing until balanceEvent holds a
 * value. A loading dialog is shown before the request and hidden in onResult when an error is
 * reported.
 */
package market.neel.app.ui.wallet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.api.StringCallback;
import app.di2.ResultConsumer;
import app.databinding.AboutBaseBinding;
import g4.CallbackHandler;
import app.injection.BaseFragment;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletResponseHandler;
import app.viewmodel.wallet.WalletViewModel;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

public class ContactUsFragment extends BaseFragment implements StringCallback, View.OnClickListener {

    /**
     * Read by CallbackHandler's contact-info path.
     */
    public static final int placeholderCode = 0;

    public AboutBaseBinding binding;
    public WalletViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null final argument makes DataBindingUtil use the default DataBindingComponent.
        this.binding = (AboutBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false, null);
        // Ties LiveData-driven binding updates to the view's lifecycle rather than the fragment's.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onResult(String result) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlertDefault(requireActivity(), result, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.i("FrgCallback", "ContactUsFragment : onViewCreated");
        this.viewModel.errorListener = this;

        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.contact_us));
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(false);

        this.binding.imgTwitter.setOnClickListener(this);
        this.binding.imgTelegram.setOnClickListener(this);
        this.binding.imgInstagram.setOnClickListener(this);
        this.binding.tvTerms.setOnClickListener(this);

        WalletViewModel.balanceEvent.observe(getViewLifecycleOwner(), new CallbackHandler(this));

        ((WalletActivity) requireActivity()).loadingDialog.show();
        WalletViewModel model = this.viewModel;
        // The fetch runs on the io scheduler and delivers on the main thread. Success goes to the
        // shared ResultConsumer.accountsResult and errors go to a WalletResponseHandler built with
        // the model and 8.
        model.repository.publicApi.getContactUs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer.accountsResult, new WalletResponseHandler(model, 8));
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.imgTelegram) {
            // balanceEvent holds null until contact data has arrived, so early taps are ignored
            // instead of opening an empty intent.
            if (WalletViewModel.balanceEvent.getValue() != null) {
                // startActivity throws ActivityNotFoundException when no installed app handles an
                // ACTION_VIEW intent for the parsed Uri.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(WalletViewModel.balanceEvent.getValue().getTelegram()));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.imgTwitter) {
            if (WalletViewModel.balanceEvent.getValue() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(WalletViewModel.balanceEvent.getValue().getTwitter()));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.imgInstagram) {
            if (WalletViewModel.balanceEvent.getValue() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(WalletViewModel.balanceEvent.getValue().getInstagram()));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.tvTerms) {
            // The terms page does not depend on fetched data, so it opens without a null check.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://exchange.example/tos.php"));
            startActivity(intent);
        }
    }
}
