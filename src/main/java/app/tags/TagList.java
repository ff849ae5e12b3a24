package app.tags;

import java.util.ArrayList;

// list of audio file tag metadata
public final class TagList extends ArrayList<Tag2> {

	/**
	 * Starts empty; keeps Tag2 items in insertion order, duplicates allowed.
	 */
	public TagList() {
		super();
	}
}
