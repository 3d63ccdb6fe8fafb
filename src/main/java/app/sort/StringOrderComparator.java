package app.sort;

import java.util.Comparator;

import app.coroutine.CloudBackupCommands;

/**
 * Orders strings with CloudBackupCommands.compareText, the same rule used for group names.
 */
public final class StringOrderComparator implements Comparator<String> {
	@Override
	public int compare(String o1, String o2) {
		return CloudBackupCommands.compareText(o1, o2);
	}
}
