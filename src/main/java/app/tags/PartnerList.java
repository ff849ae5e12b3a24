package app.tags;

import java.util.ArrayList;

// list of partner entries
public final class PartnerList extends ArrayList<Partner> {

	/**
	 * Starts empty; keeps Partner items in insertion order, duplicates allowed.
	 */
	public PartnerList() {
		super();
	}
}
