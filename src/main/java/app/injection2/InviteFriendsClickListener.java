/*
 * Single click handler for InviteFriendsFragment whose index picks the action. Index 0 navigates
 * up, 1 shows the referral dialog, 2 reloads invite data and 3 copies the referral code. Any other
 * value shares an invite message. The three code-based actions read viewModel.referralInfo at
 * click time and do nothing while it is null.
 */
package app.injection2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.model.ReferralInfo;
import app.ui.dialog.ReferralDialog;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.InviteFriendsFragment;

public final class InviteFriendsClickListener implements View.OnClickListener {
    public final int index;
    public final InviteFriendsFragment fragment;
    @Override
    public final void onClick(View view) {

        switch (this.index) {
            case 0: {
                // The cast requires the host activity to be a WalletActivity, otherwise
                // ClassCastException is thrown.
                Fragment f = this.fragment;
                ((WalletActivity) f.requireActivity()).navController.navigateUp();
                return;
            }
            case 1: {
                InviteFriendsFragment f2 = this.fragment;
                ReferralInfo info = f2.viewModel.referralInfo;
                if (info != null) {
                    String id = info.referralCode;
                    new ReferralDialog(id).show(f2.requireActivity().getSupportFragmentManager(), "ShareReferralCode");
                    return;
                }
                return;
            }
            case 2: {
                InviteFriendsFragment f3 = this.fragment;
                f3.loadInviteData();
                return;
            }
            case 3: {
                InviteFriendsFragment f4 = this.fragment;
                ReferralInfo info2 = f4.viewModel.referralInfo;
                if (info2 != null) {
                    // Gets the clipboard service through the fragment's componentContext, so that
                    // field must be non-null. It stores the code under the label referralCode
                    // before showing the success dialog.
                    String id2 = info2.referralCode;
                    ((ClipboardManager) f4.componentContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("referralCode", id2));
                    AppUtils.showCopySuccessDialog(f4.requireContext());
                    return;
                }
                return;
            }
            default: {
                InviteFriendsFragment f5 = this.fragment;
                ReferralInfo info3 = f5.viewModel.referralInfo;
                if (info3 != null) {
                    String referralId = info3.referralCode;
                    // The share text is the share_invite_link_desc string, a newline, then the
                    // registration link ending in refererCode= followed by the raw code.
                    String appLink = f5.getString(R.string.share_invite_link_desc) + "\nhttps://account.wallet.example/register?refererCode=" + referralId;
                    Intent sendIntent = new Intent();
                    // A plain-text ACTION_SEND intent, started directly without a chooser.
                    sendIntent.setAction("android.intent.action.SEND");
                    sendIntent.putExtra("android.intent.extra.TEXT", appLink);
                    sendIntent.setType("text/plain");
                    f5.startActivity(sendIntent);
                    return;
                }
                return;
            }
        }
    }
    public InviteFriendsClickListener(InviteFriendsFragment f, int i) {
        this.index = i;
        this.fragment = f;
    }
}
