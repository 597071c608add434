/*
 * One click listener for three wallet-activity controls, chosen by clickId: the search toggle, a
 * plain expandable toggle and up navigation. All work goes through the WalletActivity passed to
 * the constructor.
 */
package app.viewmodel.wallet;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import market.neel.app.ui.wallet.WalletActivity;

import org.greenrobot.eventbus.EventBus;
import net.cachapa.expandablelayout.ExpandableLayout;
import market.neel.app.events.SearchEvent;

public final class WalletClickListener implements View.OnClickListener {

	public final int clickId;



	@Override
	public final void onClick(View arg) {
		WalletActivity activity = this.activity;
		// Every clickId above 1 falls through to up navigation.
		switch (clickId) {
			case 0:
			{
				// When the layout is already expanded, toggleExpandable handles it. Otherwise the
				// layout expands with animation, SearchEvent(true) is posted, the search gets
				// focus and the keyboard is forced up.
				if (activity.binding.expansionSearch.isExpanded())
					activity.toggleExpandable();
				else {
					ExpandableLayout expandable = activity.binding.expansionSearch;
					if (expandable.isExpanded())
						expandable.setExpanded(false, true);
					else
						expandable.setExpanded(true, true);
					EventBus.getDefault().post(new SearchEvent(true));
					activity.binding.edtSearchBar.requestFocus();
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					// toggleSoftInput shows a hidden keyboard with SHOW_FORCED; a keyboard already
					// shown is hidden only if it had been shown implicitly.
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				}

				return;
			}

			case 1:
			{
				activity.toggleExpandable();

				return;
			}

			default: /* clickId == 2 */
			{
				// navigateUp moves up one level in the activity's navigation graph.
				activity.navController.navigateUp();

				return;
			}
		}
	}

	public final WalletActivity activity;

	public WalletClickListener(WalletActivity activity, int clickId) {
		this.clickId = clickId;
		this.activity = activity;
	}
}
