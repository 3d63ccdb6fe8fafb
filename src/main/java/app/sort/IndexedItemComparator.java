package app.sort;

import java.util.Comparator;

import app.coroutine.CloudBackupCommands;

import app.index.SortItem;

public final class IndexedItemComparator implements Comparator<SortItem> {
	@Override
	public int compare(SortItem lhs, SortItem rhs) {
		// Only when both ranks are 1000000 are items ordered within groups. Otherwise only the
		// group names decide.
		if(lhs.rank == 1000000 && rhs.rank == 1000000) {
			String left = lhs.group;
			String right = rhs.group;
			// items of the "#" group come first, the others are ordered by their sort key
			return "#".equals(left) == "#".equals(right) ? lhs.sortKey.compareTo(rhs.sortKey) : "#".equals(left) ? -1 : 1;
		} else {
			return CloudBackupCommands.compareText(lhs.group, rhs.group);
		}
	}
}
