/*
 * Orders transactions newest first by comparing their getInitMoment values in reverse.
 */
package app.viewmodel.wallet;

import java.util.Comparator;

import app.dto.response.BaseTransaction;

public class DescendingComparator implements Comparator {

	public DescendingComparator(WalletDataCombiner combiner) {
	}

	@Override
	public int compare(Object o1, Object o2) {
		BaseTransaction e1 = (BaseTransaction) o1;
		BaseTransaction e2 = (BaseTransaction) o2;
		// Swapping the operands inverts the natural order, so later moments sort ahead of earlier
		// ones.
		return e2.getInitMoment().compareTo(e1.getInitMoment());
	}
}
