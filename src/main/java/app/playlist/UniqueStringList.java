package app.playlist;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

// list of unique string values
public final class UniqueStringList extends ArrayList<String> {

	public UniqueStringList() {
		super();
	}

	/**
	 * Keeps the first occurrence of each value in original order; null counts once.
	 */
	public final void removeDuplicates() {
		// add items to set to ensure unique list contents
		Set<String> set = new LinkedHashSet<String>(this);
		ArrayList<String> tmp = new ArrayList<String>(set);
		clear();
		addAll(tmp);
	}
}
