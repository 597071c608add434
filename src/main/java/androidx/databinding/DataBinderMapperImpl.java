/*
 * Resolves views to binding objects in three steps: an R.layout id is turned into a local constant
 * through a SparseIntArray, a switch on that constant checks the root view's tag, and the matching
 * binding class is constructed. getLayoutId runs the reverse direction, from a root tag string to
 * its R.layout id, and convertBrIdToString turns variable ids into names. All tables are static,
 * filled once when their class is initialised, and only read after that. Adding a layout means
 * keeping four places in step: a constant, a put in the first table, a case in the switch, and a
 * tag in InnerLayoutIdLookup.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AboutBinding;
import app.databinding.BalanceBinding;
import app.databinding.ContactEditBinding;
import app.databinding.DestinationDetailBindingImpl;
import app.databinding.EmailSubmitBinding;
import app.databinding.FilledInputBindingImpl;
import app.databinding.HistoryBinding;
import app.databinding.IdentificationVerifiedBinding;
import app.databinding.IdentityVerificationBinding;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MarketBinding;
import app.databinding.MarketsFragmentBinding;
import app.databinding.ProfileBinding;
import app.databinding.ReferralFragmentBinding;
import app.databinding.SourceDetailBindingImpl;
import app.databinding.StepStatusBindingImpl;
import app.databinding.TradeItemBinding;
import app.databinding.TransactionDetailBinding3;
import app.databinding.VerificationBinding;
import app.databinding.VerificationCodeBinding;
import market.neel.app.R;

/**
 * The mapper DataBindingUtil loads by this name, in the form the data-binding compiler generates
 * it for the app: it maps each data-binding layout of src/main/res/layout (root tag
 * "layout/&lt;name&gt;_0") to the binding class written for it, so DataBindingUtil.inflate,
 * setContentView and bind hand back those classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as "not one of these layouts". A new constant must be unique and
     * above 0.
     */
    private static final int LAYOUT_CONTACTEDIT = 1;
    private static final int LAYOUT_DEPOSITITEM = 2;
    private static final int LAYOUT_DESTINATIONDETAIL = 3;
    private static final int LAYOUT_EMAILSUBMIT = 4;
    private static final int LAYOUT_FRAGMENTCONTACTUS = 5;
    private static final int LAYOUT_FRAGMENTHISTORY = 6;
    private static final int LAYOUT_FRAGMENTINVITEFRIENDS = 7;
    private static final int LAYOUT_FRAGMENTMARKETS = 8;
    private static final int LAYOUT_FRAGMENTPROFILE = 9;
    private static final int LAYOUT_FRAGMENTSENDDOCUMENTS = 10;
    private static final int LAYOUT_FRAGMENTTRADES = 11;
    private static final int LAYOUT_FRAGMENTWALLET = 12;
    private static final int LAYOUT_IDENTIFICATIONVERIFIED = 13;
    private static final int LAYOUT_IDENTITYVERIFICATION = 14;
    private static final int LAYOUT_MAINACTIVITY = 15;
    private static final int LAYOUT_TRADEITEM = 16;
    private static final int LAYOUT_TRANSACTIONDETAIL3 = 17;
    private static final int LAYOUT_USERNOTIFICATIONITEM = 18;
    private static final int LAYOUT_VERIFICATION = 19;
    private static final int LAYOUT_VERIFICATIONCODE = 20;

    /**
     * R.layout ids are not compile-time constants, so they are looked up here instead of being
     * switched on directly.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

    static {
        // The keys are R.layout ids and the values are the local constants. Each layout appears
        // once; a second put for the same id would replace the earlier constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit, LAYOUT_CONTACTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_item, LAYOUT_DEPOSITITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.destination_detail, LAYOUT_DESTINATIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_submit, LAYOUT_EMAILSUBMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_friends, LAYOUT_FRAGMENTINVITEFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_markets, LAYOUT_FRAGMENTMARKETS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_documents, LAYOUT_FRAGMENTSENDDOCUMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trades, LAYOUT_FRAGMENTTRADES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.identification_verified, LAYOUT_IDENTIFICATIONVERIFIED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.identity_verification, LAYOUT_IDENTITYVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trade_item, LAYOUT_TRADEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_detail_3, LAYOUT_TRANSACTIONDETAIL3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_notification_item, LAYOUT_USERNOTIFICATIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verification, LAYOUT_VERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verification_code, LAYOUT_VERIFICATIONCODE);
    }

    /**
     * Binds a single root view, which is the path every layout in this table takes.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.trade_item gives 16, whose case checks the tag
        // "layout/trade_item_0" and returns a TradeItemBinding. A layout id absent from the table
        // gives 0 and skips straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Once the layout is known, a root view without a tag cannot be matched to a binding.
            // It throws here instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // All twenty constants have a case, and each case either returns a binding or throws.
            // So a known layout never falls out of the switch to the null return.
            switch (localizedLayoutId) {
                case LAYOUT_CONTACTEDIT: {
                    // equals is called on the literal, so a tag that is not a String, or that
                    // names a different layout, simply fails the match and reaches the exception
                    // below.
                    if ("layout/contact_edit_0".equals(tag)) {
                        return new ContactEditBinding(component, view);
                    }
                    // The message includes the received tag, which shows which layout's root was
                    // actually passed in.
                    throw new IllegalArgumentException("The tag for contact_edit is invalid. Received: " + tag);
                }
                case LAYOUT_DEPOSITITEM: {
                    if ("layout/deposit_item_0".equals(tag)) {
                        // The binding built need not share the layout's name: deposit_item yields
                        // a SourceDetailBindingImpl, and callers that cast the result must cast to
                        // that class.
                        return new SourceDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for deposit_item is invalid. Received: " + tag);
                }
                case LAYOUT_DESTINATIONDETAIL: {
                    if ("layout/destination_detail_0".equals(tag)) {
                        return new DestinationDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for destination_detail is invalid. Received: " + tag);
                }
                case LAYOUT_EMAILSUBMIT: {
                    if ("layout/email_submit_0".equals(tag)) {
                        return new EmailSubmitBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for email_submit is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCONTACTUS: {
                    if ("layout/fragment_contact_us_0".equals(tag)) {
                        // Here fragment_contact_us yields an AboutBinding; the case alone decides
                        // the class, whatever the layout is called.
                        return new AboutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHISTORY: {
                    if ("layout/fragment_history_0".equals(tag)) {
                        return new HistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTINVITEFRIENDS: {
                    if ("layout/fragment_invite_friends_0".equals(tag)) {
                        return new ReferralFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_invite_friends is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMARKETS: {
                    if ("layout/fragment_markets_0".equals(tag)) {
                        return new MarketsFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_markets is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPROFILE: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new ProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSENDDOCUMENTS: {
                    if ("layout/fragment_send_documents_0".equals(tag)) {
                        // fragment_send_documents is bound by StepStatusBindingImpl, again a class
                        // named apart from its layout.
                        return new StepStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_send_documents is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTTRADES: {
                    if ("layout/fragment_trades_0".equals(tag)) {
                        // fragment_trades yields a MarketBinding, not the MarketsFragmentBinding
                        // used for fragment_markets.
                        return new MarketBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trades is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTWALLET: {
                    if ("layout/fragment_wallet_0".equals(tag)) {
                        return new BalanceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
                }
                case LAYOUT_IDENTIFICATIONVERIFIED: {
                    if ("layout/identification_verified_0".equals(tag)) {
                        return new IdentificationVerifiedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for identification_verified is invalid. Received: " + tag);
                }
                case LAYOUT_IDENTITYVERIFICATION: {
                    if ("layout/identity_verification_0".equals(tag)) {
                        return new IdentityVerificationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for identity_verification is invalid. Received: " + tag);
                }
                case LAYOUT_MAINACTIVITY: {
                    if ("layout/main_activity_0".equals(tag)) {
                        return new MainActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                }
                case LAYOUT_TRADEITEM: {
                    if ("layout/trade_item_0".equals(tag)) {
                        return new TradeItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for trade_item is invalid. Received: " + tag);
                }
                case LAYOUT_TRANSACTIONDETAIL3: {
                    if ("layout/transaction_detail_3_0".equals(tag)) {
                        return new TransactionDetailBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for transaction_detail_3 is invalid. Received: " + tag);
                }
                case LAYOUT_USERNOTIFICATIONITEM: {
                    if ("layout/user_notification_item_0".equals(tag)) {
                        // user_notification_item yields a FilledInputBindingImpl.
                        return new FilledInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_notification_item is invalid. Received: " + tag);
                }
                case LAYOUT_VERIFICATION: {
                    if ("layout/verification_0".equals(tag)) {
                        return new VerificationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for verification is invalid. Received: " + tag);
                }
                case LAYOUT_VERIFICATIONCODE: {
                    if ("layout/verification_code_0".equals(tag)) {
                        return new VerificationCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for verification_code is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids outside the table, including 0.
        return null;
    }

    /**
     * None of the app's data-binding layouts has a merge root, so no binding is built from several
     * root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before any lookup, so views[0] is read only when at least
        // one view exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root view's tag is checked. A known layout whose first view has no
            // tag throws, while one with a tag still falls through to the null return.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every call that gets past the checks above returns null, whether or not the layout is
        // known.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag, so callers cannot tell the two
        // apart.
        if (tag == null) {
            return 0;
        }
        // The first call loads InnerLayoutIdLookup and runs its static block. For example,
        // "layout/verification_0" returns R.layout.verification, while "layout/verification_1"
        // returns 0 because only the "_0" tags are stored.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 5 return their names, for example 4 gives "item". Any other id gives null,
        // because SparseArray.get returns null for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The library's own mapper (databinding-adapters), which the generated mapper always lists.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list has capacity 1 for its single entry, and a new mapper instance is created on
        // every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Names of the variable ids the bindings pass to notifyPropertyChanged and setVariable.
     */
    private static class InnerBrLookup {
        /**
         * Id 0, "_all", is the data-binding id for a change to every property. The other ids name
         * the variables "viewModel", "contactInfo", "selectedType", "item" and "info".
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
            sKeys.put(2, "contactInfo");
            sKeys.put(3, "selectedType");
            sKeys.put(4, "item");
            sKeys.put(5, "info");
        }
    }

    /**
     * Root tag of each data-binding layout to its layout id.
     */
    private static class InnerLayoutIdLookup {
        /**
         * This map must hold exactly the tags the switch in getDataBinder accepts. A layout
         * missing here would bind by id but return 0 from getLayoutId. The capacity of 20 matches
         * the twenty entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

        static {
            // The values are R.layout ids, not the local constants. This makes the map the inverse
            // of INTERNAL_LAYOUT_ID_LOOKUP joined with the tag strings of the switch cases.
            sKeys.put("layout/contact_edit_0", R.layout.contact_edit);
            sKeys.put("layout/deposit_item_0", R.layout.deposit_item);
            sKeys.put("layout/destination_detail_0", R.layout.destination_detail);
            sKeys.put("layout/email_submit_0", R.layout.email_submit);
            sKeys.put("layout/fragment_contact_us_0", R.layout.fragment_contact_us);
            sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
            sKeys.put("layout/fragment_invite_friends_0", R.layout.fragment_invite_friends);
            sKeys.put("layout/fragment_markets_0", R.layout.fragment_markets);
            sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
            sKeys.put("layout/fragment_send_documents_0", R.layout.fragment_send_documents);
            sKeys.put("layout/fragment_trades_0", R.layout.fragment_trades);
            sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
            sKeys.put("layout/identification_verified_0", R.layout.identification_verified);
            sKeys.put("layout/identity_verification_0", R.layout.identity_verification);
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
            sKeys.put("layout/trade_item_0", R.layout.trade_item);
            sKeys.put("layout/transaction_detail_3_0", R.layout.transaction_detail_3);
            sKeys.put("layout/user_notification_item_0", R.layout.user_notification_item);
            sKeys.put("layout/verification_0", R.layout.verification);
            sKeys.put("layout/verification_code_0", R.layout.verification_code);
        }
    }
}
