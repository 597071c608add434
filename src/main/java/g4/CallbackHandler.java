/*
 * Bundles many unrelated callbacks into one class: each constructor stores a target object and a
 * kind number, and each interface method casts the target back and, where several kinds share that
 * method, switches on kind to pick a body. The datatransport bodies upload a gzip-compressed JSON
 * log batch over HTTP, group cursor rows into sets, schedule stored contexts or start SQLite work,
 * reaching package-private library classes and fields through the reflection helpers at the end.
 * The app bodies react to LiveData results, QR scans, list selections and chart pushes by closing
 * loading dialogs, filling bindings and navigating. A handler must be called through the method
 * that serves its kind, since any other method casts target to a type it was not built with.
 */
package g4;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.api.model.AppConfig;
import app.api.model.ContactInfo;
import app.api.model.WalletRequest;

import selection.ObserverCallback;

import chart.TradingViewData;

import com.budiyev.android.codescanner.DecodeCallback;
import com.bumptech.glide.Glide;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.gson.Gson;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.microsoft.signalr.Action1;

import app.ui.dialog.NotificationDialog;
import app.ui.dialog.StringSelectorDialog;

import app.dto.form.OrderForm;
import app.model.ReferralInfo;

import events.BaseTokenChangedEvent;

import app.callbacks.QrResultRunnable;
import app.injection2.DialogDismissListener;
import app.wallet.ConfirmClickListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.AvailableMarket;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.TwoStepLoginDialog;
import market.neel.app.ui.wallet.CameraFragment;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.dialog.SetBaseTokenDialog;
import market.neel.app.ui.wallet.dialog.TwoStepVerificationDialog;
import market.neel.app.ui.wallet.fragment.ContactUsFragment;
import market.neel.app.ui.wallet.fragment.DepositFragment;
import market.neel.app.ui.wallet.fragment.IRTWithdrawalFragment;
import market.neel.app.ui.wallet.fragment.InviteFriendsFragment;
import market.neel.app.ui.wallet.fragment.SecurityScreenFragment;
import market.neel.app.ui.wallet.fragment.auth.EmailVerifyFragment;

import org.greenrobot.eventbus.EventBus;

import qrcode.QrCodeEncoder;

import app.dto.response.ExchangeRequest;

import app.injection2.IrtWithdrawalToVerifyFragmentArgs;

import app.util.AppUtils;

import app.viewmodel.wallet.WalletViewModel;

/**
 * Only the constructors set kind and target, so each instance stays fixed to one body. apply
 * serves kinds 0 and 5, execute kinds 1 to 4, onChanged kinds 6, 8 and 11 to 19, onDecoded kind 7,
 * invoke kind 9 and onItemSelected kind 10.
 */
public final class CallbackHandler implements SynchronizationGuard.CriticalSection<Object>, Function<Object, Object, Throwable>,
        Observer, Action1, ObserverCallback, DecodeCallback {
    // Selects which callback body runs; set by the constructor.
    public final int kind;
    /**
     * The object every body acts on; its runtime type matches the constructor that set kind, and
     * each body casts it back without checking.
     */
    public final Object target;

    /**
     * Kind 7 only. The scan result is wrapped in a QrResultRunnable and posted with runOnUiThread,
     * so the fragment handles it on its activity's UI thread whichever thread the scanner calls
     * from.
     */
    @Override
    public void onDecoded(Result qrResult) {
        CameraFragment cameraFragment = (CameraFragment) this.target;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // a scan arrives.
        cameraFragment.requireActivity().runOnUiThread(new QrResultRunnable(cameraFragment, qrResult));
    }

    /**
     * With kind 0, one CCT upload is made and an HttpResponse built by cctResponse is returned;
     * any other kind treats obj as a Cursor, fills the Map target and returns null.
     */
    @Override
    public Object apply(Object obj) {
        // The try wraps both bodies so reflective and I/O failures, checked ones included, can
        // leave a method that declares no checked exceptions.
        try {
            switch (this.kind) {
                case 0:
                    // The target is a CctTransportBackend and obj its HttpRequest. Both classes,
                    // and HttpResponse, are package-private in transport-backend-cct, so their
                    // fields and constructor are reached through libraryField and cctResponse.
                    TransportBackend backend = (TransportBackend) this.target;
                    Object request = obj;
                    Objects.requireNonNull(backend);
                    // libraryField looks the field up on the request's own class, so a request of
                    // any other class fails here.
                    URL url = (URL) libraryField(request, "url");
                    Logging.d("CctTransportBackend", "Making request to: %s", url);
                    // openConnection does not connect yet; the connection is made by
                    // getOutputStream below, which is why connect failures are caught around the
                    // write.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Connect timeout is 30 000 ms, while the read timeout comes from the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout((Integer) libraryField(backend, "readTimeout"));
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here; a 301, 302 or 307 is handed back to the
                    // caller with its Location URL instead.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // This header matches the GZIPOutputStream the body is written through, while
                    // Accept-Encoding lets the server compress the reply, which is unwrapped only
                    // when it says gzip.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request's apiKey is non-null.
                    String str = (String) libraryField(request, "apiKey");
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    try {
                        // getOutputStream makes the connection, so an unreachable or unknown host
                        // surfaces here as ConnectException or UnknownHostException.
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            // The nested try blocks close the gzip stream and then the raw stream,
                            // adding any close failure as a suppressed exception, the same order a
                            // try-with-resources would use.
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                DataEncoder encoder = (DataEncoder) libraryField(backend, "dataEncoder");
                                BatchedLogRequest batch = (BatchedLogRequest) libraryField(request, "requestBody");
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                // The encoder writes the batch as JSON text down the chain:
                                // writer, then gzip, then the connection.
                                encoder.encode(batch, bufferedWriter);
                                // The writer is flushed but not closed, so its buffered characters
                                // reach the gzip stream before gzip close writes the trailer;
                                // without the flush the body would be cut short.
                                bufferedWriter.flush();
                            } catch (Throwable th) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            // Closing the gzip stream finishes compression and also closes the
                            // connection's output stream beneath it.
                            gZIPOutputStream.close();
                        } catch (Throwable th3) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return cctResponse(500, null, 0L);
                    } catch (EncodingException | IOException e2) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return cctResponse(400, null, 0L);
                    }
                    // Reading the status waits for the server's reply; failures from here on are
                    // not mapped to a status code but rethrown through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: " + responseCode);
                    Logging.i("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    Logging.i("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // Only these three codes count as redirects; for example a 308 takes the
                    // non-200 branch and returns with a null redirect URL.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        // The Location value must be an absolute URL, since new URL(String) has no
                        // base to resolve a relative one against.
                        return cctResponse(responseCode, new URL(headerField), 0L);
                    } else if (responseCode != 200) {
                        // Any other non-200 status, for example 503, returns that code with no
                        // redirect and a wait of 0.
                        return cctResponse(responseCode, null, 0L);
                    } else {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        Object response;
                        try {
                            // The reply is unzipped only when Content-Encoding is exactly "gzip";
                            // any other value, or none, is read as plain text.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // The JSON reply is parsed into a LogResponse, and its
                                // next-request wait becomes the third value of the returned
                                // response.
                                long j = LogResponse.fromJson(new BufferedReader(new InputStreamReader(gZIPInputStream))).getNextRequestWaitMillis();
                                response = cctResponse(responseCode, null, j);
                            } catch (Throwable th5) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable th6) {
                                        th5.addSuppressed(th6);
                                    }
                                }
                                throw th5;
                            }
                            if (gZIPInputStream != null) {
                                gZIPInputStream.close();
                            }
                        } catch (Throwable th7) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th8) {
                                    th7.addSuppressed(th8);
                                }
                            }
                            throw th7;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        // The response is returned only after both input streams are closed.
                        return response;
                    }
                // Kind 5: rows are grouped into the Map target by the long in column 0, each row
                // id getting its set the first time it appears, and each row adds one entry built
                // from the strings in columns 1 and 2.
                default:
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    // Reading runs from the cursor's current position to its end; an empty cursor
                    // leaves the map as it was.
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(0);
                        // rowId is boxed to a Long for get and put, so existing keys must be Long
                        // to match; for example rows with ids 7, 7 and 9 add to two sets, with
                        // both id-7 entries going to the same set.
                        Set set = (Set) map.get(rowId);
                        if (set == null) {
                            set = new HashSet();
                            map.put(rowId, set);
                        }
                        // Each entry is an SQLiteEventStore.Metadata, a package-private class of
                        // transport-runtime.
                        set.add(libraryObject("com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore$Metadata",
                                new Class<?>[]{String.class, String.class}, cursor.getString(1), cursor.getString(2)));
                    }
                    // Callers read the result from the map passed to the constructor, not from
                    // this return value.
                    return null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow's return type only satisfies the compiler; it never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 1 returns store.cleanUp(). Kind 3 returns the helper's writable database, and kind 4
     * begins a transaction on the database and returns null. Otherwise, each context from the
     * initializer's store.loadActiveContexts() is passed to its scheduler.schedule with 1, and the
     * method returns null.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 1:
                EventStore store = (EventStore) this.target;
                return store.cleanUp();
            case 3:
                return ((SQLiteOpenHelper) this.target).getWritableDatabase();
            // beginTransaction leaves a transaction open on the target database; the caller has to
            // end it, and without setTransactionSuccessful first its changes are rolled back.
            case 4:
                ((SQLiteDatabase) this.target).beginTransaction();
                return null;
            default:
                WorkInitializer initializer = (WorkInitializer) this.target;
                // WorkInitializer keeps its store and scheduler in private fields.
                EventStore eventStore = (EventStore) libraryField(initializer, "store");
                WorkScheduler scheduler = (WorkScheduler) libraryField(initializer, "scheduler");
                // Contexts are scheduled one at a time in the order loadActiveContexts returns
                // them; an empty result schedules nothing.
                for (TransportContext transportContext : eventStore.loadActiveContexts()) {
                    scheduler.schedule(transportContext, 1);
                }
                return null;
        }
    }

    /**
     * LiveData observer entry point: obj is the emitted value, cast per kind, and several kinds
     * ignore it and treat any emission as success.
     */
    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 6:
                TwoStepLoginDialog twoStepLoginDialog = (TwoStepLoginDialog) this.target;
                ApiResult apiResult = (ApiResult) obj;
                AuthActivity authActivity = (AuthActivity) twoStepLoginDialog.requireActivity();
                // The activity's loading dialog is closed whether or not the login succeeded.
                if (authActivity.delegate.isShowing()) {
                    authActivity.delegate.dismiss();
                }
                // A null result leaves the user on the dialog; a non-null one marks the session
                // logged in, starts WalletActivity and then finishes the auth activity.
                if (apiResult != null) {
                    twoStepLoginDialog.authViewModel.setLoggedIn(true);
                    Intent intent = new Intent(twoStepLoginDialog.getActivity(), WalletActivity.class);
                    twoStepLoginDialog.startActivity(intent);
                    twoStepLoginDialog.requireActivity().finish();
                    return;
                }
                return;
            case 8:
                WalletActivity walletActivity = (WalletActivity) this.target;
                AppConfig appConfig = (AppConfig) obj;
                WalletActivity activity = WalletActivity.instance;
                // appConfig is used without a null check, so a null emission throws
                // NullPointerException at the log line.
                Objects.requireNonNull(walletActivity);
                Log.i("CheckVersion", "VersionCheckResponse received : " + appConfig.getMinVersionCode());
                walletActivity.dismissLoadingDialog();
                // The tournament flag is set with setValue before the version check, so it is
                // updated even when the force-update dialog follows; setValue has to run on the
                // main thread, where LiveData delivers observer calls.
                WalletViewModel.loadingLiveData.setValue(appConfig.isTournamentEnabled());
                // Only a minimum version code above 17 opens the force-update dialog; for example
                // 18 navigates while 17 returns with nothing more.
                if (17 < appConfig.getMinVersionCode()) {
                    NavController navController = walletActivity.navController;
                    // getAvailableMarkets must not return null; the list is copied into an array
                    // and stored in the bundle as a parcelable array under "availableMarkets".
                    AvailableMarket[] availableMarketArr = appConfig.getAvailableMarkets().toArray(new AvailableMarket[0]);
                    HashMap hashMap = new HashMap();
                    if (availableMarketArr != null) {
                        hashMap.put("availableMarkets", availableMarketArr);
                        Bundle bundle = new Bundle();
                        if (hashMap.containsKey("availableMarkets")) {
                            bundle.putParcelableArray("availableMarkets", (AvailableMarket[]) hashMap.get("availableMarkets"));
                        }
                        navController.navigate(R.id.action_global_forceUpdateDialog, bundle, null);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"availableMarkets\" is marked as non-null but was passed a null value.");
                }
                return;
            case 11:
                SetBaseTokenDialog setBaseTokenDialog = (SetBaseTokenDialog) this.target;
                int i3 = SetBaseTokenDialog.defaultValue;
                Objects.requireNonNull(setBaseTokenDialog);
                // The emitted value is not read; any emission closes the dialog by popping the
                // back stack and then posts BaseTokenChangedEvent on the default EventBus.
                NavHostFragment.findNavController(setBaseTokenDialog).popBackStack();
                EventBus.getDefault().post(new BaseTokenChangedEvent());
                return;
            case 12:
                TwoStepVerificationDialog twoStepVerificationDialog = (TwoStepVerificationDialog) this.target;
                ApiResult apiResult3 = (ApiResult) obj;
                int i4 = TwoStepVerificationDialog.defaultValue;
                ((WalletActivity) twoStepVerificationDialog.requireActivity()).dismissLoadingDialog();
                // The result is not inspected: reaching this observer counts as success, so the
                // loading dialog and this dialog close and a success alert is shown.
                twoStepVerificationDialog.dismiss();
                AppUtils.showAlertDefault(twoStepVerificationDialog.requireActivity(), twoStepVerificationDialog.getString(R.string.two_step_verification_successfully_changed), false);
                return;
            case 13:
                NotificationDialog notificationDialog = (NotificationDialog) this.target;
                ApiResult apiResult4 = (ApiResult) obj;
                int i5 = NotificationDialog.STATE_NONE;
                ((WalletActivity) notificationDialog.requireActivity()).dismissLoadingDialog();
                // Same flow as kind 12, with the notification-settings message instead.
                notificationDialog.dismiss();
                AppUtils.showAlertDefault(notificationDialog.requireActivity(), notificationDialog.getString(R.string.notification_settings_successfully_changed), false);
                return;
            case 14:
                ContactUsFragment contactUsFragment = (ContactUsFragment) this.target;
                ContactInfo contactInfo = (ContactInfo) obj;
                ((WalletActivity) contactUsFragment.requireActivity()).dismissLoadingDialog();
                // The binding receives the contact info before the map image starts loading.
                contactUsFragment.binding.setContactInfo(contactInfo);
                // contactInfo must be non-null; its map URL is loaded into the image with the
                // context from requireContext().
                Glide.with(contactUsFragment.requireContext()).load(contactInfo.getMapUrl()).into(contactUsFragment.binding.imgMap);
                return;
            case 15:
                DepositFragment depositFragment = (DepositFragment) this.target;
                ApiResult apiResult8 = (ApiResult) obj;
                Objects.requireNonNull(depositFragment);
                // The result must hold a WalletRequest. Its input address replaces the fragment's field
                // before the memo is split off.
                depositFragment.address = ((WalletRequest) apiResult8.getResult()).getInputAddress();
                // An address of the form "address:memo" also carries a memo.
                if (depositFragment.address.contains(":")) {
                    // The info dialog appears only for addresses that carry a memo; its OK button
                    // dismisses it through DialogDismissListener.
                    Dialog dialog = new Dialog(depositFragment.requireContext());
                    dialog.setContentView(R.layout.layout_info_deposit_bep2_dialog);
                    // ColorDrawable(0) is fully transparent, so only the layout's own background
                    // shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().setWindowAnimations(R.style.WithdrawalInfoDialogStyle);
                    ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new DialogDismissListener(dialog, 0));
                    dialog.show();
                    // For example "abc:42" gives address "abc" and memo "42"; "abc:" yields only
                    // ["abc"] because split drops trailing empty strings, so the memo is empty and
                    // the memo row is hidden; parts after the second are ignored.
                    String[] parts = depositFragment.address.split(":");
                    // An address of just ":" splits to no parts at all, and this guard then leaves
                    // the address unchanged.
                    if (parts.length > 0) {
                        depositFragment.address = parts[0];
                    }
                    String memo;
                    if (parts.length > 1) {
                        memo = parts[1];
                    } else {
                        memo = "";
                    }
                    if (!memo.isEmpty()) {
                        depositFragment.binding.memoLayout.setVisibility(View.VISIBLE);
                        depositFragment.binding.tvWalletTag.setText(memo);
                        // The copy-tag listener is given the memo text itself.
                        depositFragment.binding.imgCopyTag.setOnClickListener(new app.wallet.ActionClickListener(depositFragment, memo));
                    } else {
                        depositFragment.binding.memoLayout.setVisibility(View.GONE);
                    }
                } else {
                    depositFragment.binding.memoLayout.setVisibility(View.GONE);
                }
                String addressToEncode = depositFragment.address;
                // The QR code encodes the address after any memo has been removed.
                QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(addressToEncode);
                EncodeHintType characterSetHint = EncodeHintType.CHARACTER_SET;
                qrCodeEncoder.hints.put(characterSetHint, "UTF-8");
                EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
                // Level H is the highest QR error correction, leaving the most redundancy, which
                // matters because the logo drawn over the centre hides some modules.
                ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.H;
                qrCodeEncoder.hints.put(errorCorrectionHint, errorCorrectionLevel);
                qrCodeEncoder.width = 1000;
                qrCodeEncoder.height = 1000;
                Bitmap qrBitmap = qrCodeEncoder.encodeAsBitmap();
                Bitmap logoBitmap = BitmapFactory.decodeResource(depositFragment.getResources(), R.drawable.deposit_qr_logo_without_border);
                int qrHeight = qrBitmap.getHeight();
                // The combined bitmap copies the QR's width, height and config, so the logo is
                // layered on without rescaling the code.
                Bitmap combinedBitmap = Bitmap.createBitmap(qrBitmap.getWidth(), qrHeight, qrBitmap.getConfig());
                Canvas canvas = new Canvas(combinedBitmap);
                int canvasWidth = canvas.getWidth();
                int canvasHeight = canvas.getHeight();
                canvas.drawBitmap(qrBitmap, new Matrix(), null);
                // Integer division centres the logo; for a 1000-pixel QR and a 240-pixel logo the
                // offset is (1000 - 240) / 2 = 380 on each axis, and an odd gap rounds down. The
                // logo is drawn at its decoded size.
                canvas.drawBitmap(logoBitmap, (canvasWidth - logoBitmap.getWidth()) / 2, (canvasHeight - logoBitmap.getHeight()) / 2,
                        null);
                // The combined image is kept on the fragment as well as shown in the view.
                depositFragment.qrBitmap = combinedBitmap;
                depositFragment.binding.shimmerQrCode.stopShimmer();
                depositFragment.binding.imgQrCode.setImageBitmap(depositFragment.qrBitmap);
                depositFragment.binding.shimmerAddress.hideShimmer();
                depositFragment.binding.addressText.setText(depositFragment.address);
                String currentAddress = depositFragment.address;
                // The copy listener captures the address as it is now, after the memo split.
                depositFragment.binding.imgCopyAddress.setOnClickListener(new ConfirmClickListener(depositFragment, currentAddress));
                depositFragment.binding.fab.setOnClickListener(new app.auth.listeners.ActionClickListener(depositFragment));
                return;
            case 16:
                IRTWithdrawalFragment iRTWithdrawalFragment = (IRTWithdrawalFragment) this.target;
                ApiResult apiResult5 = (ApiResult) obj;
                ((WalletActivity) iRTWithdrawalFragment.requireActivity()).dismissLoadingDialog();
                NavController navController2 = NavHostFragment.findNavController(iRTWithdrawalFragment);
                // The result must be an ExchangeRequest; its id goes into the verify-screen
                // arguments along with the fragment's coin and token names.
                navController2.navigate(new IrtWithdrawalToVerifyFragmentArgs(iRTWithdrawalFragment.coinName, 2, ((ExchangeRequest) apiResult5.getResult()).getId(), iRTWithdrawalFragment.tokenName, null));
                return;
            case 17:
                InviteFriendsFragment inviteFriendsFragment = (InviteFriendsFragment) this.target;
                ReferralInfo referralInfo = (ReferralInfo) obj;
                ((WalletActivity) inviteFriendsFragment.requireActivity()).dismissLoadingDialog();
                // The referral info is handed straight to the binding, which renders it.
                inviteFriendsFragment.binding.setInfo(referralInfo);
                return;
            case 18:
                SecurityScreenFragment securityScreenFragment = (SecurityScreenFragment) this.target;
                ApiResult apiResult6 = (ApiResult) obj;
                ((WalletActivity) securityScreenFragment.requireActivity()).dismissLoadingDialog();
                NavController navController3 = NavHostFragment.findNavController(securityScreenFragment);
                // The result must be a String; a null one throws IllegalArgumentException after
                // the loading dialog has already closed.
                String str = (String) apiResult6.getResult();
                HashMap hashMap2 = new HashMap();
                if (str != null) {
                    hashMap2.put("selectedTwoStepVerification", str);
                    Bundle bundle2 = new Bundle();
                    if (hashMap2.containsKey("selectedTwoStepVerification")) {
                        bundle2.putString("selectedTwoStepVerification", (String) hashMap2.get("selectedTwoStepVerification"));
                    }
                    navController3.navigate(R.id.action_securityScreenFragment_to_twoStepVerificationDialog, bundle2, null);
                    return;
                }
                throw new IllegalArgumentException("Argument \"selectedTwoStepVerification\" is marked as non-null but was passed a null value.");
            default:
                EmailVerifyFragment emailVerifyFragment = (EmailVerifyFragment) this.target;
                ApiResult apiResult7 = (ApiResult) obj;
                ((WalletActivity) emailVerifyFragment.requireActivity()).dismissLoadingDialog();
                // NavigationHelper supplies an empty Bundle, and the options here are null.
                NavigationHelper.navigate(NavHostFragment.findNavController(emailVerifyFragment), R.id.action_emailVerifyFragment_to_sendDocumentsFragment, null);
                return;
        }
    }

    /**
     * Kind 10 only. The selection is forwarded to the dialog's callback before the dialog is
     * dismissed.
     */
    @Override
    public void onItemSelected(Object obj) {
        StringSelectorDialog stringSelectorDialog = (StringSelectorDialog) this.target;
        stringSelectorDialog.callback.onItemSelected(obj);
        // The callback runs before dismiss, so it sees the selection while the dialog is still
        // showing.
        stringSelectorDialog.dismiss();
    }

    /**
     * Kind 9 only: a SignalR Action1 handler that turns a pushed chart update into fields of the
     * shared order form.
     */
    @Override
    public void invoke(Object obj) {
        WalletViewModel walletViewModel = (WalletViewModel) this.target;
        boolean z = WalletViewModel.renewInProgress;
        Objects.requireNonNull(walletViewModel);
        Log.i("CallbackTradingView", "data received");
        // Serializing obj to JSON and parsing it back converts the loosely typed payload into a
        // TradingViewData; fields with no match in the JSON keep their defaults.
        TradingViewData tradingViewData = (TradingViewData) new Gson().fromJson(new Gson().toJson(obj), TradingViewData.class);
        // marketInfo's value must be non-null. The form is changed in place and then posted
        // back.
        OrderForm orderForm = WalletViewModel.marketInfo.getValue();
        // Price precision drives the three price fields, while the second precision, taken from
        // the amount, drives volume; both also depend on the market's primary and secondary
        // tokens.
        int precisionForOrder = walletViewModel.getPrecisionForOrder(tradingViewData.getMarket().getPrimaryToken(), tradingViewData.getMarket().getSecondaryToken(), tradingViewData.getPrice());
        int precisionForOrder2 = walletViewModel.getPrecisionForOrder(tradingViewData.getMarket().getPrimaryToken(), tradingViewData.getMarket().getSecondaryToken(), tradingViewData.getAmount());
        // Each value is turned into a string by AppUtils.floorToString with its precision.
        orderForm.lastPrice = AppUtils.floorToString(tradingViewData.getPrice(), precisionForOrder);
        orderForm.highPrice = AppUtils.floorToString(tradingViewData.getHighPrice(), precisionForOrder);
        orderForm.lowPrice = AppUtils.floorToString(tradingViewData.getLowPrice(), precisionForOrder);
        orderForm.volume = AppUtils.floorToString(tradingViewData.getAmount(), precisionForOrder2);
        // postValue rather than setValue lets this run off the main thread; if it is called twice
        // before the main thread runs, observers receive only the latest form.
        WalletViewModel.marketInfo.postValue(orderForm);
    }

    /**
     * Kind 4, served by execute: starts a transaction on this database.
     */
    public CallbackHandler(SQLiteDatabase database) {
        this.kind = 4;
        this.target = database;
    }

    /**
     * Kind 0, served by apply: the backend supplies the read timeout and the data encoder for the
     * upload.
     */
    public CallbackHandler(TransportBackend backend) {
        this.kind = 0;
        this.target = backend;
    }

    /**
     * Kind 5, served by apply: the map receives the cursor rows grouped by id.
     */
    public CallbackHandler(Map map) {
        this.kind = 5;
        this.target = map;
    }

    /**
     * Kind 2, the default branch of execute: schedules each active context of this initializer.
     */
    public CallbackHandler(WorkInitializer initializer) {
        this.kind = 2;
        this.target = initializer;
    }

    /**
     * Kind 6, served by onChanged with the login result.
     */
    public CallbackHandler(TwoStepLoginDialog twoStepLoginDialog) {
        this.kind = 6;
        this.target = twoStepLoginDialog;
    }

    /**
     * Kind 7, served by onDecoded.
     */
    public CallbackHandler(CameraFragment cameraFragment) {
        this.kind = 7;
        this.target = cameraFragment;
    }

    /**
     * Kind 8, served by onChanged with the app config.
     */
    public CallbackHandler(WalletActivity walletActivity) {
        this.kind = 8;
        this.target = walletActivity;
    }

    public CallbackHandler(SetBaseTokenDialog setBaseTokenDialog) {
        this.kind = 11;
        this.target = setBaseTokenDialog;
    }

    public CallbackHandler(TwoStepVerificationDialog twoStepVerificationDialog) {
        this.kind = 12;
        this.target = twoStepVerificationDialog;
    }

    public CallbackHandler(ContactUsFragment contactUsFragment) {
        this.kind = 14;
        this.target = contactUsFragment;
    }

    /**
     * Kind 15, served by onChanged with the deposit wallet request.
     */
    public CallbackHandler(DepositFragment depositFragment) {
        this.kind = 15;
        this.target = depositFragment;
    }

    public CallbackHandler(IRTWithdrawalFragment iRTWithdrawalFragment) {
        this.kind = 16;
        this.target = iRTWithdrawalFragment;
    }

    public CallbackHandler(InviteFriendsFragment inviteFriendsFragment) {
        this.kind = 17;
        this.target = inviteFriendsFragment;
    }

    public CallbackHandler(SecurityScreenFragment securityScreenFragment) {
        this.kind = 18;
        this.target = securityScreenFragment;
    }

    public CallbackHandler(EmailVerifyFragment emailVerifyFragment) {
        this.kind = 19;
        this.target = emailVerifyFragment;
    }

    /**
     * Kind 1, served by execute: returns the store's cleanUp result.
     */
    public CallbackHandler(EventStore store) {
        this.kind = 1;
        this.target = store;
    }

    /**
     * Kind 3, served by execute: returns the helper's writable database.
     */
    public CallbackHandler(SQLiteOpenHelper source) {
        this.kind = 3;
        this.target = source;
    }

    /**
     * Kind 9, served by invoke.
     */
    public CallbackHandler(WalletViewModel walletViewModel) {
        this.kind = 9;
        this.target = walletViewModel;
    }

    public CallbackHandler(NotificationDialog notificationDialog) {
        this.kind = 13;
        this.target = notificationDialog;
    }

    /**
     * Kind 10, served by onItemSelected.
     */
    public CallbackHandler(StringSelectorDialog stringSelectorDialog) {
        this.kind = 10;
        this.target = stringSelectorDialog;
    }

    /**
     * Reads a field of a transport-runtime or CCT object whose class or field is not public.
     */
    private static Object libraryField(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses, so an
            // instance of a subclass fails with NoSuchFieldException, which is rethrown unchanged.
            Field field = owner.getClass().getDeclaredField(name);
            // setAccessible lets the private or package-private field be read from outside its
            // package.
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds an object of a transport-runtime or CCT class whose constructor is not public.
     */
    private static Object libraryObject(String className, Class<?>[] types, Object... args) {
        try {
            // Class.forName takes the binary name, with $ before a nested class, and types must
            // match the declared constructor exactly.
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            // newInstance unboxes wrapper arguments, so for example an Integer 500 fills an int
            // parameter.
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A CctTransportBackend.HttpResponse: status code, redirect URL and the wait before the next
     * request.
     */
    private static Object cctResponse(int code, URL redirectUrl, long nextRequestMillis) {
        // For example cctResponse(500, null, 0L) gives status 500, no redirect and no wait before
        // the next request.
        return libraryObject("com.google.android.datatransport.cct.CctTransportBackend$HttpResponse",
                new Class<?>[]{int.class, URL.class, long.class}, code, redirectUrl, nextRequestMillis);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at run time and the original throwable is
        // thrown as it is; callers write throw sneakyThrow(e) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
