/*
 * Bottom-sheet dialog that shows an order's amount, price and total so the user can confirm them
 * before OrderDialogClickListener sends the order. The four-argument constructor stores the
 * listener and the three display strings. onCreateView inflates the order layout, collects eleven
 * required child views into a DialogBinding, and throws if any of them is absent. onViewCreated
 * writes the three strings into the binding and attaches action 0 to btnOk and action 1 to
 * btnCancel. The no-argument constructor leaves the strings empty and the listener null.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.DialogBinding;
import market.neel.app.R;
import androidx.viewbinding.ViewBindings;

public class CreateOrderDialog extends BottomSheetDialogFragment {

    /**
     * These three strings are for display only: OrderDialogClickListener reads the amount and
     * price it sends from the TradesCallback listener's code and label fields, so editing these
     * fields changes the text shown but not the order sent.
     */
    public String amount = "";
    public String price = "";
    public String total = "";
    /**
     * Assigned in onCreateView and read in onViewCreated; it is null before the view exists.
     */
    public DialogBinding binding;
    public CreateOrderDialogListener listener;

    /**
     * Has no methods; OrderDialogClickListener casts the listener to TradesCallback, so any other
     * listener type makes the confirm click throw ClassCastException.
     */
    public interface CreateOrderDialogListener {
    }

    public CreateOrderDialog() {
    }

    public CreateOrderDialog(CreateOrderDialogListener listener, String amount, String price, String total) {
        this.listener = listener;
        this.amount = amount;
        this.price = price;
        this.total = total;
    }


    @Override
    public int getTheme() {
        // Same bottom-sheet style as ActionDialog.
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_create_order, container, false);

        // Before each lookup, missingId is set to the ID about to be looked up, so the first null
        // result leaves that ID behind for the error; if tvPrice is missing, the chain stops after
        // tvAmount and the exception names R.id.tvPrice.
        int missingId = R.id.btnCancel;

        AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btnCancel);

        if (btnCancel != null) {

            missingId = R.id.btnConfirm;

            AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btnConfirm);

            if (btnConfirm != null) {

                missingId = R.id.line;

                View line = ViewBindings.findChildViewById(rootView, R.id.line);

                if (line != null) {

                    missingId = R.id.textViewTitle;

                    TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewTitle);

                    if (textViewTitle != null) {

                        missingId = R.id.tvActionQuestion;

                        TextView tvActionQuestion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActionQuestion);

                        if (tvActionQuestion != null) {

                            missingId = R.id.tvAmount;

                            TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAmount);

                            if (tvAmount != null) {

                                missingId = R.id.tvPrice;

                                TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPrice);

                                if (tvPrice != null) {

                                    missingId = R.id.tvTitleAmount;

                                    TextView tvTitleAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitleAmount);

                                    if (tvTitleAmount != null) {

                                        missingId = R.id.tvTitlePrice;

                                        TextView tvTitlePrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitlePrice);

                                        if (tvTitlePrice != null) {

                                            missingId = R.id.tvTitleTotal;

                                            TextView tvTitleTotal = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitleTotal);

                                            if (tvTitleTotal != null) {

                                                missingId = R.id.tvTotal;

                                                TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotal);

                                                if (tvTotal != null) {

                                                    // Reached only when all eleven views exist; the root
                                                    // must be a ConstraintLayout, and this one object is
                                                    // both stored in the binding and returned as the
                                                    // dialog's view.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                    binding = new DialogBinding(

                                                            rootLayout,
                                                            btnCancel,
                                                            btnConfirm,
                                                            line,
                                                            textViewTitle,
                                                            tvActionQuestion,
                                                            tvAmount,
                                                            tvPrice,
                                                            tvTitleAmount,
                                                            tvTitlePrice,
                                                            tvTitleTotal,
                                                            tvTotal

                                                    );
                                                    return rootLayout;
                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Reached only after a lookup returned null; the NullPointerException stops view creation
        // and names the missing view's resource.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A dialog that the fragment manager recreated, after a configuration change, has none of
        // its constructor's values, so it closes.
        if (listener == null) {
            dismiss();
            return;
        }

        binding.summaryArtistText.setText(amount);
        binding.summarySubtitleText.setText(price);
        ((TextView) binding.titleText).setText(total);

        // Button actions
        ((AppCompatButton) binding.btnOk).setOnClickListener(new OrderDialogClickListener(this, 0));
        // btnCancel gets action 1, which falls to the default branch and only dismisses; only
        // btnOk, with action 0, sends the order.
        binding.btnCancel.setOnClickListener(new OrderDialogClickListener(this, 1));


    }

}
