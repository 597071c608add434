/*
 * Drives the identity-documents step end to end under Robolectric. It signs in against the test
 * server and passes the identification and email steps to reach SendDocumentsFragment. It then
 * tries the refused and granted permission paths, the camera upload and the reviewed state.
 * askPermission serves both permission passes, and permission state is set on the application
 * shadow just before each call: denyPermissions before the first, grantPermissions before the
 * second.
 */
package market.neel.app.ui.wallet.fragment.auth;

import static market.neel.app.ui.wallet.WalletSession.alertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import app.ui.dialog.SelectFileDialog;
import app.viewmodel.wallet.WalletViewModel;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletSession;

/**
 * The documents step: without camera and storage permission nothing opens; with it the
 * file dialog's camera photo is uploaded and saved in the profile, the step shows pending, and
 * after the server's review the step shows verified when the user comes back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SendDocumentsTest extends IdentityTestBase {

    /** Taps the upload button; the permission screen the app starts decides, as Android would. */
    private TedPermissionActivity askPermission(SendDocumentsFragment documents) {
        documents.getBinding().btnSecondary.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        // Robolectric only records started activities, so building TedPermissionActivity from the
        // captured intent is what actually runs the permission check.
        TedPermissionActivity screen = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        // Draining the main looper lets the posted dialog or fragment transaction happen before
        // the caller inspects them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void photoIsUploadedAndReviewed() throws Exception {
        IdentitySteps.clock(10, 0);
        // Android creates the manifest's providers when the process starts; Robolectric does not.
        Robolectric.setupContentProvider(TedPermissionProvider.class, "market.neel.app.tedpermissionprovider");
        // The same phone number is used at approval time so the server reviews this account's
        // documents.
        session = WalletSession.signIn(server, "09121110041");
        SendDocumentsFragment documents = IdentitySteps.verifyEmail(session,
                IdentitySteps.identify(session, "nima@example.com"), "nima@example.com");
        // The upload button starts visible here and must be GONE once documents are pending.
        assertEquals(View.VISIBLE, documents.getBinding().btnSecondary.getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TedPermissionActivity refused = askPermission(documents);
        // Refused: the app's message with its close and settings buttons; settings opens the
        // app's details, and coming back still refused opens nothing.
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        // Only the prefix of the rejection message is compared, so the rest of the wording can
        // change freely.
        assertTrue(shadowOf(message).getMessage().toString().startsWith("If you reject permission"));
        assertEquals(documents.getString(R.string.tedpermission_close), message.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Settings is started for result from the permission activity, so its shadow, not the
        // wallet's, holds the intent.
        Intent details = shadowOf(refused).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        // Coming back cancelled while still denied must finish the permission screen without
        // opening the file dialog.
        shadowOf(refused).receiveResult(details, Activity.RESULT_CANCELED, null);
        assertTrue(refused.isFinishing());
        assertNull(session.wallet.getSupportFragmentManager().findFragmentByTag("SelectFile"));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        askPermission(documents);
        // With both permissions granted the dialog appears under the "SelectFile" tag; the cast
        // fails if another fragment uses that tag.
        SelectFileDialog select = (SelectFileDialog) session.wallet.getSupportFragmentManager().findFragmentByTag("SelectFile");
        select.binding.cameraImage.performClick();

        // The camera app writes its photo to the address the app gave it.
        Intent camera = shadowOf(session.wallet).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 64x48 JPEG is encoded so the app's read of the output URI gets a decodable image,
        // not empty bytes.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        // The result intent is empty, so the app has to read the photo through the EXTRA_OUTPUT
        // URI rather than from returned data.
        shadowOf(session.wallet).receiveResult(camera, Activity.RESULT_OK, new Intent());

        // The lambda yields null until the alert shows the uploaded message; the later calls use
        // waitFor's non-null return as the fragment itself.
        WalletSession.waitFor(() -> documents.getString(R.string.documents_successfully_uploaded).equals(alertText(session.wallet)) ? true : null);
        assertEquals("Pending", WalletViewModel.profile.getValue().getIdentityStatus());
        assertEquals(View.VISIBLE, documents.getBinding().tvDesc3.getVisibility());
        assertEquals(View.GONE, documents.getBinding().btnSecondary.getVisibility());

        // Approval happens only on the server; the app sees it after walking back through the
        // wallet and profile.
        server.approveDocuments("09121110041");
        documents.getBinding().btnReturnToWallet.performClick();
        WalletSession.waitFor(() -> session.current() instanceof market.neel.app.ui.wallet.fragment.WalletFragment ? true : null);
        ProfileFragment profile = IdentitySteps.openProfile(session);
        profile.binding.btnSave.performClick();
        // Saving the profile reopens the identity flow at the verified-identification step, which
        // must then advance to email and then documents.
        IdentificationVerifiedFragment verified = WalletSession.waitFor(() -> session.current() instanceof IdentificationVerifiedFragment
                ? (IdentificationVerifiedFragment) session.current() : null);
        IdentitySteps.atStep(verified, 2);
        verified.binding.nextButton.performClick();
        EmailVerifiedFragment emailVerified = WalletSession.waitFor(() -> session.current() instanceof EmailVerifiedFragment
                ? (EmailVerifiedFragment) session.current() : null);
        IdentitySteps.atStep(emailVerified, 3);
        emailVerified.binding.button.performClick();
        SendDocumentsFragment reviewed = WalletSession.waitFor(() -> session.current() instanceof SendDocumentsFragment
                ? (SendDocumentsFragment) session.current() : null);
        assertEquals("Verified", WalletViewModel.profile.getValue().getIdentityStatus());
        // In the reviewed state the pending text is INVISIBLE, keeping its space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, reviewed.getBinding().tvDesc3.getVisibility());
        assertTrue(reviewed.getBinding().layoutRoot.getVisibility() == View.VISIBLE);
    }
}
