package app.sort;

import java.util.Comparator;

import app.coroutine.ItemTitleViewStyleable;

/**
 * Orders strings with ItemTitleViewStyleable.compareText, the same rule used for group names.
 */
public final class StringOrderComparator implements Comparator<String> {
	@Override
	public int compare(String o1, String o2) {
		return ItemTitleViewStyleable.compareText(o1, o2);
	}
}
