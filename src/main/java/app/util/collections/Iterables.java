/*
 * Copies a Kotlin Sequence into a list, keeping the sequence's iteration order.
 */
package app.util.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class Iterables {

	public static <T> List<T> toList(Sequence<? extends T> sequence) {
		List<T> list = new ArrayList<>();
		for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
			list.add(iterator.next());
		}
		// For zero or one element, Kotlin returns a shared empty or singleton list, so callers
		// should treat the result as read-only.
		return CollectionsKt.optimizeReadOnlyList(list);
	}
}
