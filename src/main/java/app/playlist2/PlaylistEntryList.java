package app.playlist2;

import java.util.ArrayList;

/**
 * List type for PlaylistEntry values; behaves exactly like ArrayList.
 */
public final class PlaylistEntryList extends ArrayList<PlaylistEntry> {}
