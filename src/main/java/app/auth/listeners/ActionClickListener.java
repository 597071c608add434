/*
 * Routes clicks from many auth and wallet screens through one View.OnClickListener. Each
 * constructor accepts one screen, dialog, view holder or listener type, stores it in target and
 * fixes kind to its own number from 0 to 19. onClick switches on kind, casts target back to that
 * type and runs the matching action, from going back, dismissing dialogs and navigating, to
 * validating input and sending signed API requests. Each API branch shows the activity's loading
 * dialog, signs with AppUtils.createSignedNonce, subscribes on io and observes on the main thread,
 * passing results to a shared success handler and a per-request error handler.
 */
package app.auth.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import adapters.TokenInfoAdapter;
import app.api.ApiHolder;
import app.api.model.BankAccount;
import app.api.model.LogRequest;
import app.di2.ResultConsumer;
import app.dto.response.BaseTransaction;
import app.model.InputStyle;
import app.dto.profile.Profile;
import app.ui.dialog.CoinSelectorDialog;
import app.ui.dialog.NotificationDialog;
import app.ui.dialog.ReferralDialog;
import app.ui.dialog.SimpleDialog;
import app.util.AppUtils;
import app.viewmodel.auth.AccountResultHandlers;
import app.viewmodel.auth.ErrorCodesAlt;
import app.viewmodel.auth.RequestErrorHandler;
import app.viewmodel.wallet.ScoresNotificationsErrorHandler;
import app.viewmodel.wallet.StringArgErrorHandler;
import app.viewmodel.wallet.WalletResultDispatcher;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;
import market.neel.app.data.model.sent.ChangePasswordObject;
import market.neel.app.data.model.sent.SetUserNotificationsObject;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.SetNewPasswordFragment;
import market.neel.app.ui.auth.fragment.TwoStepLoginDialog;
import market.neel.app.ui.wallet.SettingsFragment;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.dialog.ForceUpdateDialog;
import market.neel.app.ui.wallet.dialog.SetBaseTokenDialog;
import market.neel.app.ui.wallet.fragment.AddBankAccountFragment;
import market.neel.app.ui.wallet.fragment.ChangePasswordFragment;
import market.neel.app.ui.wallet.fragment.DepositFragment;
import market.neel.app.ui.wallet.fragment.ExitFragment;
import market.neel.app.ui.wallet.fragment.HistoryFragment;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;
import market.neel.app.ui.wallet.fragment.WalletFragment;
import market.neel.app.ui.wallet.fragment.auth.EmailVerifiedFragment;
import market.neel.app.ui.wallet.fragment.auth.EmailVerifyFragment;
import market.neel.app.ui.wallet.fragment.auth.EnterEmailFragment;
import market.neel.app.ui.wallet.fragment.auth.IdentificationVerifiedFragment;
import market.neel.app.ui.widget.MyEditText;

public final class ActionClickListener implements View.OnClickListener {

	// Selects the action to run; set by the constructor matching the target's type
	public final int kind;
	/**
	 * The object this instance acts on; its runtime type matches kind because both are assigned
	 * together in one constructor and neither can change afterwards.
	 */
	public final Object target;

	/**
	 * Each constructor fixes a distinct kind, and onClick casts target by that number, so
	 * renumbering a constructor needs its switch case renumbered too.
	 */
	public ActionClickListener(SetNewPasswordFragment fragment) {
		this.kind = 0;
		this.target = fragment;
	}

	public ActionClickListener(TwoStepLoginDialog dialog) {
		this.kind = 1;
		this.target = dialog;
	}

	public ActionClickListener(SettingsFragment.SettingsAdapter.ItemViewHolder holder) {
		this.kind = 2;
		this.target = holder;
	}

	public ActionClickListener(TokenInfoAdapter.ViewHolder holder) {
		this.kind = 3;
		this.target = holder;
	}

	public ActionClickListener(ForceUpdateDialog dialog) {
		this.kind = 4;
		this.target = dialog;
	}

	public ActionClickListener(SimpleDialog dialog) {
		this.kind = 5;
		this.target = dialog;
	}

	public ActionClickListener(CoinSelectorDialog dialog) {
		this.kind = 6;
		this.target = dialog;
	}

	public ActionClickListener(SetBaseTokenDialog dialog) {
		this.kind = 7;
		this.target = dialog;
	}

	public ActionClickListener(ReferralDialog dialog) {
		this.kind = 8;
		this.target = dialog;
	}

	public ActionClickListener(NotificationDialog dialog) {
		this.kind = 9;
		this.target = dialog;
	}

	public ActionClickListener(AddBankAccountFragment fragment) {
		this.kind = 10;
		this.target = fragment;
	}

	public ActionClickListener(ChangePasswordFragment fragment) {
		this.kind = 11;
		this.target = fragment;
	}

	public ActionClickListener(DepositFragment fragment) {
		this.kind = 12;
		this.target = fragment;
	}

	public ActionClickListener(ExitFragment fragment) {
		this.kind = 13;
		this.target = fragment;
	}

	public ActionClickListener(HistoryFragment fragment) {
		this.kind = 14;
		this.target = fragment;
	}

	public ActionClickListener(WalletFragment.ResultListener listener) {
		this.kind = 15;
		this.target = listener;
	}

	public ActionClickListener(EmailVerifiedFragment fragment) {
		this.kind = 16;
		this.target = fragment;
	}

	public ActionClickListener(EmailVerifyFragment fragment) {
		this.kind = 17;
		this.target = fragment;
	}

	public ActionClickListener(EnterEmailFragment fragment) {
		this.kind = 18;
		this.target = fragment;
	}

	public ActionClickListener(IdentificationVerifiedFragment fragment) {
		this.kind = 19;
		this.target = fragment;
	}

	/**
	 * Most branches call requireActivity and cast the result to AuthActivity or WalletActivity, so
	 * the target must be attached to that activity type when the click arrives or an exception is
	 * thrown.
	 */
	@Override
	public final void onClick(View v) {

		switch (kind) {
			case 0:
				// Kinds 0 and 1 do the same thing: ask the hosting AuthActivity to go back.
				SetNewPasswordFragment sF = (SetNewPasswordFragment) target;

				((AuthActivity) sF.requireActivity()).goBack();
				break;
			case 1:
				TwoStepLoginDialog tF = (TwoStepLoginDialog) target;

				((AuthActivity) tF.requireActivity()).goBack();
				break;
			case 2:
				SettingsFragment.SettingsAdapter.ItemViewHolder f = (SettingsFragment.SettingsAdapter.ItemViewHolder) target;

				// Resolves the clicked row by the holder's current adapter position and passes
				// that item to the outer adapter's item listener; an unbound holder reports
				// position -1, which the list get would reject.
				f.outer.itemClickListener.onItemSelected(f.outer.items.get(f.getAdapterPosition()));
				break;
			case 3:
				TokenInfoAdapter.ViewHolder vH = (TokenInfoAdapter.ViewHolder) target;

				TokenInfoAdapter a = vH.outer;

				BaseTransaction transaction = a.items.get(vH.getLayoutPosition());
				int position = vH.getLayoutPosition();
				// The adapter's click listener is cast to TokenInfoFragment, which supplies both
				// the token name and icon URL and the NavController used below.
				TokenInfoFragment tokenInfoFragment = (TokenInfoFragment) a.clickListener;

				// Transactions of type 6 have no detail screen
				if (transaction.typeCode != 6) {
					String tokenName = tokenInfoFragment.tokenName;
					String tokenPrimaryIcon = tokenInfoFragment.tokenIconUrl;
					// Values are staged in a map and null-checked; a null tokenName or
					// tokenIconUrl throws IllegalArgumentException before any navigation happens.
					HashMap<String, Object> args = new HashMap<>();
					if (tokenName == null) {
						throw new IllegalArgumentException("Argument \"tokenName\" is marked as non-null but was passed a null value.");
					}
					args.put("tokenName", tokenName);
					if (tokenPrimaryIcon == null) {
						throw new IllegalArgumentException("Argument \"tokenPrimaryIcon\" is marked as non-null but was passed a null value.");
					}
					args.put("tokenPrimaryIcon", tokenPrimaryIcon);
					args.put("transactionPosition", position);

					NavController controller = NavHostFragment.findNavController(tokenInfoFragment);
					Bundle bundle = new Bundle();
					// All three keys were put above, so each check passes; the tapped row's layout
					// position goes as transactionPosition, e.g. the third row sends 2.
					if (args.containsKey("tokenName")) {
						bundle.putString("tokenName", (String) args.get("tokenName"));
					}
					if (args.containsKey("tokenPrimaryIcon")) {
						bundle.putString("tokenPrimaryIcon", (String) args.get("tokenPrimaryIcon"));
					}
					if (args.containsKey("transactionPosition")) {
						bundle.putInt("transactionPosition", (Integer) args.get("transactionPosition"));
					}
					controller.navigate(R.id.action_tokenInfoFragment_to_transactionDetailFragment, bundle, null);
				}
				break;
			case 4:
				// Finishes the hosting WalletActivity itself, not just the dialog.
				ForceUpdateDialog d = (ForceUpdateDialog) target;

				((WalletActivity) d.requireActivity()).finish();
				break;
			case 5:
				SimpleDialog sDialog = (SimpleDialog) target;

				sDialog.dismiss();
				break;
			case 6:
				CoinSelectorDialog s = (CoinSelectorDialog) target;

				// The callback runs before dismiss, while the dialog is still showing.
				s.callback.onConfirm();
				s.dismiss();

				break;
			case 7:

				SetBaseTokenDialog sbDialog = (SetBaseTokenDialog) target;

				// selectedToken must be non-null, or equals throws. If it already matches the
				// base token, no request is sent.
				if (sbDialog.adapter.selectedToken.equals(sbDialog.viewModel.getBaseToken())) {

					NavHostFragment.findNavController(sbDialog).popBackStack();

				} else {

					// A different token shows the loading dialog and sends the selected symbol to
					// setBaseToken; success goes to WalletResultDispatcher.resetDispatcher,
					// failure to a RequestErrorHandler holding the dialog callback and symbol.
					final WalletActivity wa = (WalletActivity) sbDialog.requireActivity();
					wa.loadingDialog.show();

					WalletViewModel baseTokenViewModel = sbDialog.viewModel;
					String symbol = sbDialog.adapter.selectedToken;
					ApiHolder baseTokenApi = baseTokenViewModel.repository;
					HashMap<String, String> baseTokenNonce = AppUtils.createSignedNonce();

					// NONCE and SIGNATURE are read from the same map, so the pair sent always
					// comes from one createSignedNonce call.
					baseTokenApi.apiService.setBaseToken(symbol, baseTokenApi.getToken(), "client.example", baseTokenNonce.get("NONCE"), baseTokenNonce.get("SIGNATURE"))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(WalletResultDispatcher.resetDispatcher, new RequestErrorHandler(sbDialog.callback, symbol));
				}
				break;
			case 8:

				ReferralDialog rDialog = (ReferralDialog) target;

				rDialog.dismiss();
				break;
			case 9:

				NotificationDialog nDialog = (NotificationDialog) target;

				// One LogRequest is built per checked item, typed by the item's key and set to
				// EmailAndSms; unchecked items are left out, so with none checked an empty list is
				// sent.
				ArrayList<LogRequest> logRequestList = new ArrayList<>();

				List<InputStyle> inputList = nDialog.adapter.items;

				for (int i = 0; i < inputList.size(); i++) {
					if (inputList.get(i).checked) {
						LogRequest r = new LogRequest();
						r.setLogType(inputList.get(i).key);
						r.setNotificationType("EmailAndSms");
						logRequestList.add(r);
					}
				}

				final SetUserNotificationsObject object = new SetUserNotificationsObject(logRequestList);

				((WalletActivity) nDialog.requireActivity()).loadingDialog.show();

				ApiHolder notificationsApi = nDialog.viewModel.repository;
				HashMap<String, String> notificationsNonce = AppUtils.createSignedNonce();

				// Success goes to ResultConsumer.defaultResult and errors to
				// ScoresNotificationsErrorHandler with the dialog's refresh listener.
				notificationsApi.apiService.setUserNotifications(object, notificationsApi.getToken(), "client.example", notificationsNonce.get("NONCE"), notificationsNonce.get("SIGNATURE"))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(ResultConsumer.defaultResult, new ScoresNotificationsErrorHandler(nDialog.onRefreshListener, 1));

				break;
			case 10:

				AddBankAccountFragment aFragment = (AddBankAccountFragment) target;

				AppUtils.hideKeyboard(aFragment.requireActivity());
				((MyEditText) aFragment.binding.cardNumberInput).clearFocus();
				((MyEditText) aFragment.binding.ibanInput).clearFocus();

				// Both values are trimmed, then checked in order: empty card number, empty IBAN,
				// IR prefix; only the first failing check is reported.
				String cardNumberVal = ((MyEditText) aFragment.binding.cardNumberInput).getText().toString().trim();
				String shebaCodeVal = ((MyEditText) aFragment.binding.ibanInput).getText().toString().trim();

				if (cardNumberVal.isEmpty()) {

					((MyEditText) aFragment.binding.cardNumberInput).setError(aFragment.getString(R.string.empty_fields));

				} else if (shebaCodeVal.isEmpty()) {

					((MyEditText) aFragment.binding.ibanInput).setError(aFragment.getString(R.string.empty_fields));

				} else if (shebaCodeVal.startsWith("IR")) {

					// An IBAN typed with the IR prefix is stopped here with an alert and nothing
					// is sent.
					AppUtils.showAlertDefault(
							aFragment.requireActivity(),
							"\u0634\u0645\u0627\u0631\u0647 \u0634\u0628\u0627 \u0631\u0627 \u0628\u062f\u0648\u0646 IR \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f",
							true
					);

				} else {

					// The IBAN is typed without its IR prefix
					final String shebaVal = "IR" + shebaCodeVal;

					// The body pairs the card number with the prefixed IBAN, e.g. a typed
					// 0120000000 is sent as IR0120000000.
					BankAccount account = new BankAccount();
					account.setCardNumber(cardNumberVal);
					account.setIban(shebaVal);

					((WalletActivity) aFragment.requireActivity()).loadingDialog.show();

					WalletViewModel bankViewModel = aFragment.viewModel;
					ApiHolder bankApi = bankViewModel.repository;
					HashMap<String, String> bankNonce = AppUtils.createSignedNonce();

					// Success goes to AccountResultHandlers.ADD_BANK_ACCOUNT; the error handler
					// keeps the view model and account.
					bankApi.apiService.addBankAccount(account, bankApi.getToken(), "client.example", bankNonce.get("NONCE"), bankNonce.get("SIGNATURE"))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(AccountResultHandlers.ADD_BANK_ACCOUNT, new RequestErrorHandler(bankViewModel, account));
				}
				break;
			case 11:

				ChangePasswordFragment cFragment = (ChangePasswordFragment) target;

				// All three fields are trimmed, so surrounding spaces never count toward length or
				// equality.
				String oldPassVal = ((MyEditText) cFragment.binding.currentPasswordInput).getText().toString().trim();
				String newPassVal = ((MyEditText) cFragment.binding.newPasswordInput).getText().toString().trim();
				String repeatPassVal = ((MyEditText) cFragment.binding.repeatPasswordInput).getText().toString().trim();

				// Empty checks run current, new, repeat in order; the first empty field gets the
				// alert and focus.
				if (oldPassVal.isEmpty()) {

					AppUtils.showAlertDefault(cFragment.requireActivity(), cFragment.getString(R.string.empty_fields), true);
					((MyEditText) cFragment.binding.currentPasswordInput).requestFocus();

				} else if (newPassVal.isEmpty()) {

					AppUtils.showAlertDefault(cFragment.requireActivity(), cFragment.getString(R.string.empty_fields), true);
					((MyEditText) cFragment.binding.newPasswordInput).requestFocus();

				} else if (repeatPassVal.isEmpty()) {

					AppUtils.showAlertDefault(cFragment.requireActivity(), cFragment.getString(R.string.empty_fields), true);
					((MyEditText) cFragment.binding.repeatPasswordInput).requestFocus();

				} else {

					// At least 8 characters with a lowercase letter, an uppercase letter and a digit
					Pattern pattern = Pattern.compile("(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}");
					// matches needs the whole string to fit; e.g. "Abcdefg1" passes, while
					// "abcdefg1" fails for lacking an uppercase letter.
					Matcher matcher = pattern.matcher(newPassVal);

					if (matcher.matches()) {
						// Only the new password is checked against the rule; the repeat must equal
						// it exactly, else a mismatch alert is shown.
						if (newPassVal.equals(repeatPassVal)) {

							final ChangePasswordObject passwordObject = new ChangePasswordObject(oldPassVal, newPassVal);

							AppUtils.hideKeyboard(cFragment.requireActivity());
							((WalletActivity) cFragment.requireActivity()).loadingDialog.show();

							WalletViewModel passwordViewModel = cFragment.viewModel;
							ApiHolder passwordApi = passwordViewModel.repository;
							HashMap<String, String> passwordNonce = AppUtils.createSignedNonce();

							// Sends old and new passwords together; ErrorCodesAlt.CHANGE_PASSWORD
							// handles success and RequestErrorHandler gets the view model and
							// object.
							passwordApi.apiService.changePassword(passwordObject, passwordApi.getToken(), "client.example", passwordNonce.get("NONCE"), passwordNonce.get("SIGNATURE"))
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(ErrorCodesAlt.CHANGE_PASSWORD, new RequestErrorHandler(passwordViewModel, passwordObject));
						} else {
							AppUtils.showAlertDefault(cFragment.requireActivity(), cFragment.getString(R.string.passcode_and_repeat_not_equals_2), true);
						}

					} else {
						AppUtils.showAlertDefault(cFragment.requireActivity(), cFragment.getString(R.string.invalid_password), true);
						((MyEditText) cFragment.binding.newPasswordInput).requestFocus();
					}
				}
				break;
			case 12:
				final DepositFragment fragment = (DepositFragment) target;

				// Without a QR bitmap the click does nothing.
				final Bitmap bitmap = fragment.qrBitmap;
				final String address = fragment.address;

				if (bitmap != null) {

					String dateVal = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());

					// e.g. abbreviation X and network Y give "X_Y_Deposit" followed by a
					// yyyyMMdd_HHmmss stamp, so saves in different seconds get distinct names.
					final String imageName = fragment.tokenAbbreviation + "_" + fragment.selectedNetwork + "_Deposit" + dateVal;

					try {
						// If insertImage returns null, nothing is shared. Any exception is logged
						// and an error alert is shown.
						String path = MediaStore.Images.Media.insertImage(fragment.getActivity().getContentResolver(), bitmap, imageName, imageName);

						// The bitmap is saved to the media store first; the returned content URI
						// string becomes the shared stream.
						if (path != null) {

							final Uri photoURI = Uri.parse(path);

							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							// The text is formatted with the token name and network, then a blank
							// line and the deposit address.
							shareIntent.putExtra(
									Intent.EXTRA_TEXT,
									String.format("\u0622\u062f\u0631\u0633 \u06a9\u06cc\u0641 \u067e\u0648\u0644 \u0645\u0646 \u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a %s \u0631\u0648\u06cc \u0634\u0628\u06a9\u0647 %s :", fragment.tokenName, fragment.selectedNetwork) + "\n\n" + address
							);

							shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
							shareIntent.setType("image/png");

							// Grants the receiving app read access to the image URI; the chooser
							// lets the user pick that app.
							shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share)));
						}

					} catch (Exception e) {
						Log.i("ShareBitmap", "Exception : " + e.getLocalizedMessage());
						e.printStackTrace();
						AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.error_occurred_in_receive_data), true);
					}
				}

				break;
			case 13:

				ExitFragment fragment1 = (ExitFragment) target;

				fragment1.dismiss();
				break;
			case 14:
				HistoryFragment fragment2 = (HistoryFragment) target;

				fragment2.resetAndLoad();
				break;
			case 15:
				WalletFragment.ResultListener listener = (WalletFragment.ResultListener) target;

				listener.outer.showLoadingState();

				break;
			case 16:
				EmailVerifiedFragment fragment3 = (EmailVerifiedFragment) target;

				NavHostFragment.findNavController(fragment3).navigate(R.id.action_emailVerifiedFragment_to_sendDocumentsFragment,
						new Bundle(), null);
				break;
			case 17:
				EmailVerifyFragment fragment4 = (EmailVerifyFragment) target;

				// A non-empty trimmed email is sent to verifyEmail; success goes to
				// AccountResultHandlers.VERIFY_EMAIL and errors to a StringArgErrorHandler given
				// the view model, email and 0.
				String t = fragment4.binding.emailInput.getText().toString().trim();

				if (t.isEmpty()) {

					AppUtils.showAlertDefault(fragment4.requireActivity(), fragment4.getString(R.string.empty_fields), true);
					fragment4.binding.emailInput.requestFocus();

				} else {

					((WalletActivity) fragment4.requireActivity()).loadingDialog.show();

					WalletViewModel emailViewModel = fragment4.viewModel;
					ApiHolder emailApi = emailViewModel.repository;
					HashMap<String, String> emailNonce = AppUtils.createSignedNonce();

					emailApi.apiService.verifyEmail(t, emailApi.getToken(), "client.example", emailNonce.get("NONCE"), emailNonce.get("SIGNATURE"))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(AccountResultHandlers.VERIFY_EMAIL, new StringArgErrorHandler(emailViewModel, t, 0));
				}
				break;
			case 18:
				EnterEmailFragment frg = (EnterEmailFragment) target;

				// Reads the profile held by the static WalletViewModel.profile; with none held
				// only an error alert is shown.
				final Profile profile = WalletViewModel.profile.getValue();

				if (profile == null) {

					AppUtils.showAlertDefault(frg.requireActivity(), frg.getString(R.string.error_occurred_in_receive_data), true);

				} else {

					String email = frg.binding.emailInput.getText().toString().trim();

					if (email.isEmpty()) {

						AppUtils.showAlertDefault(frg.requireActivity(), frg.getString(R.string.empty_fields), true);
						frg.binding.emailInput.requestFocus();

					} else {
						// setEmail is applied to the held profile instance before toProfileObject
						// builds the body sent through putProfile.
						profile.setEmail(email);

						((WalletActivity) frg.requireActivity()).loadingDialog.show();
						frg.viewModel.putProfile(profile.toProfileObject());
					}
				}
				break;
			default:
				// Handles kind 19, the only value above 18 that any constructor sets.
				IdentificationVerifiedFragment identificationVerifiedFragment = (IdentificationVerifiedFragment) target;

				// A missing profile shows an error alert; otherwise isEmailVerified picks the
				// destination: the email-verified screen when true, email entry when false.
				final Profile stateProfile = WalletViewModel.profile.getValue();

				if (stateProfile == null) {

					AppUtils.showAlertDefault(identificationVerifiedFragment.requireActivity(), identificationVerifiedFragment.getString(R.string.error_occurred_in_receive_data), true);

				} else if (stateProfile.isEmailVerified()) {

					NavHostFragment.findNavController(identificationVerifiedFragment).navigate(R.id.action_identificationVerifiedFragment_to_emailVerifiedFragment,
							new Bundle(), null);

				} else {

					NavHostFragment.findNavController(identificationVerifiedFragment).navigate(R.id.action_identificationVerifiedFragment_to_enterEmailFragment,
							new Bundle(), null);
				}

				break;
		}
	}
}
