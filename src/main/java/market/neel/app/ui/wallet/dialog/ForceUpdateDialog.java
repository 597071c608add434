/*
 * Shows an update dialog with one button per available market passed in the arguments.
 * onCreateView binds the layout by hand, puts it on a transparent window and makes the dialog
 * non-cancelable, so back presses and outside taps do not close it. onViewCreated then builds the
 * market buttons from the "availableMarkets" array and wires the close icon. The binding lives
 * from onCreateView until onDestroy.
 */
package market.neel.app.ui.wallet.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;

import market.neel.app.R;
import app.auth.listeners.ActionClickListener;
import market.neel.app.data.model.AvailableMarket;
import market.neel.app.databinding.ForceUpdateDialogBinding;
import market.neel.app.ui.dialog.BaseDialogFragment;
import androidx.viewbinding.ViewBindings;

public class ForceUpdateDialog extends BaseDialogFragment {
    public ForceUpdateDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_force_update_dialog, container, false);
        // id always names the view about to be looked up, so when a lookup returns null the
        // exception below reports that view. For example, a layout without imgClose fails with
        // "Missing required view with ID: " followed by imgClose's resource name.
        int id = R.id.header;
        ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.header);
        if (header != null) {
            id = R.id.imgClose;
            ImageView close = (ImageView) ViewBindings.findChildViewById(view, R.id.imgClose);
            if (close != null) {
                id = R.id.imgHeader;
                ImageView imgHeader = (ImageView) ViewBindings.findChildViewById(view, R.id.imgHeader);
                if (imgHeader != null) {
                    id = R.id.layoutAvailableMarkets;
                    LinearLayout layoutAvailableMarkets = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutAvailableMarkets);
                    if (layoutAvailableMarkets != null) {
                        id = R.id.tvDesc;
                        TextView tvDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tvDesc);
                        if (tvDesc != null) {
                            id = R.id.tvHeaderSubTitle;
                            TextView tvHeaderSubTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvHeaderSubTitle);
                            if (tvHeaderSubTitle != null) {
                                id = R.id.tvHeaderTitle;
                                TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvHeaderTitle);
                                if (tvHeaderTitle != null) {
                                    id = R.id.tvTitle;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                    if (tvTitle != null) {
                                        // All eight child views were found at this point, so the
                                        // binding is built with the root cast to RelativeLayout.
                                        this.binding = new ForceUpdateDialogBinding((RelativeLayout) view, header, close, imgHeader, layoutAvailableMarkets, tvDesc, tvHeaderSubTitle, tvHeaderTitle, tvTitle);


                                        // DialogFragment creates its dialog before onCreateView,
                                        // so requireDialog() already returns it here. The
                                        // transparent background leaves only the inflated layout
                                        // visible.
                                        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        setCancelable(false);

                                        return (RelativeLayout) binding.rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so the fragment does not hold its views after it is destroyed.
        binding = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // The arguments must carry a non-null "availableMarkets" array or the loop throws. An
        // empty array yields no buttons.
        // It is copied into an AvailableMarket[], because a restored Bundle hands back a plain
        // Parcelable[].
        Parcelable[] markets = requireArguments().getParcelableArray("availableMarkets");
        AvailableMarket[] availableMarkets = Arrays.copyOf(markets, markets.length, AvailableMarket[].class);
        // One LayoutParams instance is reused for every button: full width, the
        // force_update_dialog_btn_height height and a margin_8_dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , getResources().getDimensionPixelSize(R.dimen.force_update_dialog_btn_height));
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.margin_8_dp), 0, 0);
        // Add a button for each available market
        for (AvailableMarket item : availableMarkets) {
            // The button is inflated against the container without attaching, so its layout
            // attributes resolve for a LinearLayout. addView then attaches it with the shared
            // params.
            AppCompatButton button = (AppCompatButton) getLayoutInflater().inflate(R.layout.view_available_market_btn, (LinearLayout) binding.layoutAvailableMarkets, false);
            button.setText(item.getTitle());
            // Each button's listener carries its own market item, so a tap reports the market that
            // the button shows.
            button.setOnClickListener(new app.wallet.ActionClickListener(this, item));
            ((LinearLayout) binding.layoutAvailableMarkets).addView(button, params);
        }
        // The close icon is the one control that does not belong to a market.
        binding.imgClose.setOnClickListener(new ActionClickListener(this));
    }
}
