/*
 * Holds the profile window's state: the playlist index shown as a tree, each option as a string or
 * boolean, and a two-column table of chosen playlists whose rows stay sorted by key.
 * ProfileController copies each control into a setter, and the seven choice setters pass the value
 * through an AudioFileManager or PlaylistFormats normalizer before storing it. Label and button
 * texts are looked up by key through the shared ItunesLocator's text handler on every call.
 * buildTree turns the flat playlist index, optionally filtered, into a Swing node tree whose root
 * is the index's first entry.
 */
package app.profile;

import app.convert.AudioFileManager;
import app.file.FileIndex;
import app.file.ItemMap;
import app.file.TreeItem;
import app.playlist.EntryIndex;
import app.playlist.LibraryEntry;
import app.playlist.PlaylistFormats;
import app.support.ItunesLocator;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

public final class ProfileModel {
    private ItunesLocator app;
    /**
     * Each row is a Vector of two strings: the playlist key at index 0 and the layout at index 1.
     * RowComparator and ProfileController.collectSettings rely on that order.
     */
    private DefaultTableModel tableModel;
    /**
     * Column headers, looked up once in the constructor, so a text read later does not change
     * them.
     */
    private  final String[] baseKeys;
    /**
     * Playlist index shown as the tree. setPlaylists replaces it whole, and buildTree treats its
     * first entry as the tree's root.
     */
    private EntryIndex playlists;
    /**
     * The profile last handed over by ProfileController.load, stored as given without copying or
     * normalizing.
     */
    private ProfileSettings settings;
    private String selectedProfile;
    private String conversion;
    private String conversionRule;
    private String playlistType;
    private String playlistSorting;
    private String playlistLevel;
    private String playlistStorage;
    private String artworkDimension;
    /**
     * Layout that ProfileController.addSelectedPlaylists gives new rows. Unlike the choice fields,
     * it is stored without normalization.
     */
    private String config;
    /**
     * Text of the filter field. buildTree matches it without regard to case, and "" shows every
     * entry.
     */
    private String filterText;
    private String playlistLimit;
    private String lastConfig;
    /**
     * Flipped only by toggleRunning. ProfileController shows the more-settings panel while it is
     * true.
     */
    private boolean running;
    private boolean conversionEnabled;
    private boolean skipCopyProtectedMedia;
    private boolean skipDisabledMedia;
    private boolean multithreaded;
    private boolean sortAttribute;
    private boolean artistArtistAlbum;
    private boolean safeModeOn;
    private boolean driveSorted;
    private boolean folderStructure;
    private boolean noDeletion;
    private boolean cancelled;

    /**
     * Every string starts as "" rather than null, because getPlaylistLimit trims its field and
     * buildTree calls equals on the filter.
     */
    public ProfileModel() {
        this.playlists = new EntryIndex();
        this.settings = new ProfileSettings();
        this.selectedProfile = "";
        this.conversion = "";
        this.conversionRule = "";
        this.playlistType = "";
        this.playlistSorting = "";
        this.playlistLevel = "";
        this.playlistStorage = "";
        this.artworkDimension = "";
        this.config = "";
        this.filterText = "";
        this.playlistLimit = "";
        this.lastConfig = "";
        this.running = false;
        this.conversionEnabled = false;
        this.skipCopyProtectedMedia = false;
        this.skipDisabledMedia = false;
        this.multithreaded = false;
        this.sortAttribute = false;
        this.artistArtistAlbum = false;
        this.safeModeOn = false;
        this.driveSorted = false;
        this.folderStructure = false;
        this.noDeletion = false;
        this.cancelled = false;
        // Must be set before the next line, which reads the column headers through this object's
        // text handler.
        this.app = ItunesLocator.getInstance();
        this.baseKeys = new String[]{this.app.handler.getText("base_playlist"), this.app.handler.getText("base_config")};
        // Built after baseKeys, which become its two column headers. It starts with no rows.
        this.tableModel = new ReadOnlyTableModel(this, this.baseKeys, 0);
    }

    public final EntryIndex getPlaylists() {
        return this.playlists;
    }

    public final void setPlaylists(EntryIndex playlists) {
        this.playlists = playlists;
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * Each call flips running, so two calls in a row restore the former value.
     */
    public final void toggleRunning() {
        if (this.running) {
            boolean value = false;
            ProfileModel self = this;
            self.running = value;
        } else {
            boolean value = true;
            ProfileModel self = this;
            self.running = value;
        }
    }

    public final boolean isConversionEnabled() {
        return this.conversionEnabled;
    }

    public final void setConversionEnabled(boolean conversionEnabled) {
        this.conversionEnabled = conversionEnabled;
    }

    public final boolean isSkipCopyProtectedMedia() {
        return this.skipCopyProtectedMedia;
    }

    public final void setSkipCopyProtectedMedia(boolean skipCopyProtectedMedia) {
        this.skipCopyProtectedMedia = skipCopyProtectedMedia;
    }

    public final boolean isSkipDisabledMedia() {
        return this.skipDisabledMedia;
    }

    public final void setSkipDisabledMedia(boolean skipDisabledMedia) {
        this.skipDisabledMedia = skipDisabledMedia;
    }

    public final boolean isMultithreaded() {
        return this.multithreaded;
    }

    public final void setMultithreaded(boolean multithreaded) {
        this.multithreaded = multithreaded;
    }

    public final boolean isSortAttribute() {
        return this.sortAttribute;
    }

    public final void setSortAttribute(boolean sortAttribute) {
        this.sortAttribute = sortAttribute;
    }

    public final boolean isArtistArtistAlbum() {
        return this.artistArtistAlbum;
    }

    public final void setArtistArtistAlbum(boolean artistArtistAlbum) {
        this.artistArtistAlbum = artistArtistAlbum;
    }

    public final boolean isSafeModeOn() {
        return this.safeModeOn;
    }

    public final void setSafeModeOn(boolean safeModeOn) {
        this.safeModeOn = safeModeOn;
    }

    public final boolean isDriveSorted() {
        return this.driveSorted;
    }

    public final void setDriveSorted(boolean driveSorted) {
        this.driveSorted = driveSorted;
    }

    public final String getLastConfig() {
        return this.lastConfig;
    }

    public final void setLastConfig(String lastConfig) {
        this.lastConfig = lastConfig;
    }

    public final boolean isFolderStructure() {
        return this.folderStructure;
    }

    public final void setFolderStructure(boolean folderStructure) {
        this.folderStructure = folderStructure;
    }

    /**
     * Returns the table's own data vector, not a copy, so changes made through it bypass the
     * table's change events. Each element is one row Vector.
     */
    public final Vector<?> getRows() {
    	return this.tableModel.getDataVector();
    }

    public final void setSettings(ProfileSettings settings) {
        this.settings = settings;
    }

    public final ProfileSettings getSettings() {
        return this.settings;
    }

    /**
     * A fixed prefix followed by the localized title text.
     */
    public final String getWindowTitle() {
        return "iSyncer - " + this.app.handler.getText("profile_guiTitle");
    }

    public final String getSelectedProfile() {
        return this.selectedProfile;
    }

    public final void setSelectedProfile(String selectedProfile) {
        this.selectedProfile = selectedProfile;
    }

    public final String getConversion() {
        return this.conversion;
    }

    public final String getConversionRule() {
        return this.conversionRule;
    }

    /**
     * Stored only after AudioFileManager.normalizeBitrateOption, so a profile collected from the
     * model carries the normalized form, not the raw text of the control.
     */
    public final void setConversion(String conversion) {
        this.conversion = AudioFileManager.normalizeBitrateOption(conversion);
    }

    public final void setConversionRule(String conversionRule) {
        this.conversionRule = AudioFileManager.normalizeConversionMode(conversionRule);
    }

    public final String getPlaylistType() {
        return this.playlistType;
    }

    /**
     * This choice is normalized by PlaylistFormats. The other six choice setters go through
     * AudioFileManager.
     */
    public final void setPlaylistType(String playlistType) {
        this.playlistType = PlaylistFormats.normalizeFormat(playlistType);
    }

    public final String getPlaylistStorage() {
        return this.playlistStorage;
    }

    public final void setPlaylistStorage(String playlistStorage) {
        this.playlistStorage = AudioFileManager.normalizeTagOption(playlistStorage);
    }

    public final String getPlaylistSorting() {
        return this.playlistSorting;
    }

    public final void setPlaylistSorting(String playlistSorting) {
        this.playlistSorting = AudioFileManager.normalizePlaylistType(playlistSorting);
    }

    public final String getPlaylistLevel() {
        return this.playlistLevel;
    }

    public final void setPlaylistLevel(String playlistLevel) {
        this.playlistLevel = AudioFileManager.normalizeSplitOption(playlistLevel);
    }

    public final String getArtworkDimension() {
        return this.artworkDimension;
    }

    public final void setArtworkDimension(String artworkDimension) {
        this.artworkDimension = AudioFileManager.normalizeArtworkSize(artworkDimension);
    }

    public final String getPlaylistLimit() {
        return this.playlistLimit.trim();
    }

    /**
     * Trimmed on both set and get, so " 50 " is held and returned as "50". A null argument throws
     * NullPointerException from trim.
     */
    public final void setPlaylistLimit(String playlistLimit) {
        this.playlistLimit = playlistLimit.trim();
    }

    public final String getFilterText() {
        return this.filterText;
    }

    public final void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public final String getConfig() {
        return this.config;
    }

    /**
     * Stored as given. ProfileController passes it as the layout of each row it adds.
     */
    public final void setConfig(String config) {
        this.config = config;
    }

    public final String getDeleteButtonText() {
        return this.app.handler.getText("profile_btnTextProfileDelete");
    }

    public final String getSaveButtonText() {
        return this.app.handler.getText("profile_btnTextProfileSave");
    }

    public final String getAddItemButtonText() {
        return this.app.handler.getText("profile_btnTextItemAdd");
    }

    public final String getRemoveItemButtonText() {
        return this.app.handler.getText("profile_btnTextItemRemove");
    }

    public final String getResetItemButtonText() {
        return this.app.handler.getText("profile_btnTextItemReset");
    }

    public final String getFilterButtonText() {
        return this.app.handler.getText("profile_btnTextFilter");
    }

    public final String getSelectionLabelText() {
        return this.app.handler.getText("profile_labTextSelection");
    }

    public final String getProfileLabelText() {
        return this.app.handler.getText("profile_labTextProfile");
    }

    public final String getProfileNameLabelText() {
        return this.app.handler.getText("profile_labTextProfileName");
    }

    public final String getPlaylistLabelText() {
        // The placeholder token is replaced by ItunesLocator's library name each time this is
        // called.
        return this.app.handler.getText("profile_labTextPlaylist").replace("{ITUNES}", ItunesLocator.getItunesLibraryName());
    }

    public final String getMoreLabelText() {
        return this.app.handler.getText("base_labTextMore");
    }

    /**
     * Both placeholders are filled with fixed field names, not with translated text.
     */
    public final String getArtistTypeLabelText() {
        String text = this.app.handler.getText("profile_labTextArtistArtistAlbum");
        String step1 = text.replace("{1}", "Artist");
        String result = step1.replace("{2}", "ArtistAlbum");
        return result;
    }

    public final String getSortAttributeLabelText() {
        return this.app.handler.getText("profile_labTextSortAttribute");
    }

    public final String getCopyProtectedLabelText() {
        return this.app.handler.getText("profile_labTextCopyprotectedMedia");
    }

    public final String getDisabledMediaLabelText() {
        return this.app.handler.getText("profile_labTextDisabledMedia");
    }

    public final String getMultithreadingLabelText() {
        return this.app.handler.getText("profile_labConversionMultithreading");
    }

    public final String getDriveSortLabelText() {
        return this.app.handler.getText("profile_labDriveSort");
    }

    public final String getNoDeletionLabelText() {
        return this.app.handler.getText("profile_labNoDeletion");
    }

    public final String getSafeModeLabelText() {
        return this.app.handler.getText("profile_labSafeMode");
    }

    public final String getFolderStructureLabelText() {
        return this.app.handler.getText("profile_labFolderStructure").replace("{ITUNES}", ItunesLocator.getItunesLibraryName());
    }

    public final String getConversionLabelText() {
        return this.app.handler.getText("profile_labTextConversion");
    }

    public final String getRuleLabelText() {
        return this.app.handler.getText("profile_labTextRule");
    }

    public final String getConversion2LabelText() {
        return this.app.handler.getText("profile_labTextConversion2");
    }

    public final String getPlaylistTypeFormatLabelText() {
        return this.app.handler.getText("profile_labTextPlaylistTypeFormat");
    }

    public final String getPlaylistType2LabelText() {
        return this.app.handler.getText("profile_labTextPlaylistType2");
    }

    public final String getArtworkLabelText() {
        return this.app.handler.getText("profile_labTextArtwork");
    }

    public final String getMoreSettingsLabelText() {
        return this.app.handler.getText("profile_labTextMoreSettings");
    }

    public final String getPlaylistTargetLabelText() {
        return this.app.handler.getText("profile_labTextPlaylistTarget");
    }

    public final String getPlaylistTypeSortLabelText() {
        return this.app.handler.getText("profile_labTextPlaylistTypeSort");
    }

    public final String getHierarchyLabelText() {
        return this.app.handler.getText("profile_labTextHirarchy");
    }

    public final String getLimitLabelText() {
        return this.app.handler.getText("profile_labTextLimit");
    }

    public final String getArtworkDimensionLabelText() {
        return this.app.handler.getText("profile_labTextArtworkDimension");
    }

    public final String getConfigLabelText() {
        return this.app.handler.getText("profile_labTextConfig");
    }

    public final String getConfigurationLabelText() {
        return this.app.handler.getText("profile_labTextConfiguration");
    }

    public final String getAdditionalInformationText() {
        return this.app.handler.getText("base_additionalInformations");
    }

    public final String getRefreshButtonText() {
        return this.app.handler.getText("base_refresh");
    }

    public final DefaultTableModel getTableModel() {
        return this.tableModel;
    }

    /**
     * Appends one row and keeps the table sorted. No duplicate check is made here, so
     * ProfileController.addSelectedPlaylists scans the rows itself. Adding "Rock" and then "Jazz"
     * leaves Jazz first, and because sorting is case-sensitive, "abc" ends up after "Zoo".
     */
    public final void addRow(String key, String value) {
        // The column count only sets the vector's initial capacity. The row holds exactly the two
        // elements added next.
        Vector vector;
        (vector = new Vector(this.tableModel.getColumnCount())).add(key);
        vector.add(value);
        this.tableModel.addRow(vector);
        // Every add re-sorts all rows by key. The insert event has already reported the new row at
        // the end, so the sort is reported as a change of all rows.
        Collections.sort(this.tableModel.getDataVector(), new RowComparator(this));
        this.tableModel.fireTableDataChanged();
    }

    /**
     * Negative indices are ignored. An index at or past the row count throws
     * ArrayIndexOutOfBoundsException from DefaultTableModel.
     */
    public final void removeRow(int row) {
        if (row >= 0) {
            this.tableModel.removeRow(row);
        }
    }

    /**
     * Removes rows from the last one down, so each index still exists after earlier removals shift
     * the rows. With three rows it removes 2, then 1, then 0, each firing its own removal event.
     * An empty table gives last = -1 and removes nothing.
     */
    public final void removeAllRows() {
        int last;
        if ((last = this.tableModel.getRowCount() - 1) >= 0) {
            for (int row = last; row >= 0; row--) {
                this.removeRow(row);
            }
        }
    }

    public final void setNoDeletion(boolean noDeletion) {
        this.noDeletion = noDeletion;
    }

    public final boolean isNoDeletion() {
        return this.noDeletion;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    // The first entry of the index is the tree's root and always passes the filter.
    public final DefaultMutableTreeNode buildTree(EntryIndex playlistIndex, String filter) {
        String filterText = filter;
        EntryIndex sourceIndex = playlistIndex;
        // Maps a key of parent label, part and level to its tree item. Entries that share leading
        // path parts find the same key and reuse one node instead of adding a duplicate.
        ItemMap itemMap = new ItemMap();
        String rootName = "";
        EntryIndex filtered = new EntryIndex();
        // A non-empty filter keeps the first entry unconditionally, plus every entry whose path
        // contains the filter in any case. With filter "rock", the root, "Classic Rock" and
        // "ROCKS" are kept and "Jazz" is dropped.
        if (!filterText.equals("")) {
            int first = 1;
            for(LibraryEntry entry : sourceIndex.getAll()) {
                if (first != 0) {
                    filtered.put(entry.getPath(), entry);
                    first = 0;
                } else if (((String)entry.getPath()).toLowerCase().contains(filterText.toLowerCase())) {
                    filtered.put(entry.getPath(), entry);
                }
            }
        } else {
            // No filter: the source index itself is walked, not a copy.
            filtered = sourceIndex;
        }
        Iterator iterator;
        // The root name is the first entry's path, or stays "" when the index is empty.
        if ((iterator = filtered.getAll().iterator()).hasNext()) {
            LibraryEntry entry;
            rootName = (entry = (LibraryEntry)iterator.next()).getPath();
        }
        // The second pass skips the root entry, which is represented only by the level-0 item
        // built below.
        int first = 1;
        for(LibraryEntry entry : (Collection<LibraryEntry>)filtered.getAll()) {
            if (first != 0) {
                first = 0;
            } else {
                int index = 0;
                // Every entry uses this same key, so exactly one top item is built and reused for
                // the whole tree.
                String key = String.valueOf(rootName) + " 0";
                String combined;
                // Pattern.quote makes the separator match literally, since a backslash separator
                // would otherwise act as a regex escape. With separator "/", a combined
                // "Rock/Live" splits into "Rock" and "Live".
                String[] parts = (combined = String.valueOf(entry.getName()) + entry.getSortKey()).split(Pattern.quote(ItunesLocator.getFileSeparator()));
                TreeItem topItem;
                if (!itemMap.hasItem(key)) {
                    String pathValue;
                    // The top label always ends in one separator, so appending a part gives a
                    // clean path: root "Library" gives label "Library/".
                    if (rootName.endsWith(ItunesLocator.getFileSeparator())) {
                        pathValue = rootName;
                    } else {
                        pathValue = String.valueOf(rootName) + ItunesLocator.getFileSeparator();
                    }
                    (topItem = new TreeItem()).setName(key);
                    topItem.setPath(rootName);
                    topItem.setLabel(pathValue);
                    topItem.setLevel(0);
                    topItem.setParent((TreeItem)null);
                    topItem.setCache((FileIndex)null);
                    topItem.setNode(new DefaultMutableTreeNode(rootName));
                    itemMap.putItem(key, topItem);
                } else {
                    topItem = itemMap.getItem(key);
                }
                // Parts start at level 1, directly under the level-0 top item.
                index++;
                String[] parts1 = parts;
                int length = parts.length;
                for (int partIndex = 0; partIndex < length; partIndex++) {
                    String part;
                    // Empty parts, from a leading or doubled separator, are skipped without
                    // raising the level. "/Rock" splits into "" and "Rock", and Rock still lands
                    // on level 1.
                    if (!(part = parts1[partIndex]).equals("")) {
                        String part2 = AudioFileManager.decodePathSeparator(part);
                        // With top label "Library/", part "Rock" at level 1 gives the key
                        // "Library/Rock 1" and the child label "Library/Rock/". A following part
                        // "Live" then gives "Library/Rock/Live 2". A second entry "Rock/Classics"
                        // finds "Library/Rock 1" already present and hangs Classics under the same
                        // Rock node.
                        String fullKey = String.valueOf(topItem.getLabel()) + part2 + " " + index;
                        if (!itemMap.hasItem(fullKey)) {
                            String fullPath = String.valueOf(topItem.getLabel()) + part2 + ItunesLocator.getFileSeparator();
                            DefaultMutableTreeNode node = new DefaultMutableTreeNode(part2);
                            topItem.getNode().add(node);
                            TreeItem child;
                            (child = new TreeItem()).setName(fullKey);
                            child.setPath(part2);
                            child.setLabel(fullPath);
                            child.setLevel(index);
                            child.setParent(topItem);
                            child.setCache((FileIndex)null);
                            child.setNode(node);
                            itemMap.putItem(fullKey, child);
                            // Descends, so the next part becomes a child of this one.
                            topItem = child;
                        } else {
                            // The existing item is reused, and the walk continues from it, so its
                            // node gains the new children.
                            topItem = itemMap.getItem(fullKey);
                        }
                        index++;
                    }
                }
            }
        }
        // The map is still empty when the index is empty or holds only the root entry. In that
        // case a single level-0 item with no children is built, named after the root path, or
        // after the error text when there is no root.
        if (itemMap.isEmpty()) {
            if (((String) rootName).equals("")) {
                rootName = "Error reading playlists";
            }
            TreeItem errorItem;
            (errorItem = new TreeItem()).setName(String.valueOf(rootName) + " 0");
            errorItem.setPath(rootName);
            errorItem.setLabel("");
            errorItem.setLevel(0);
            errorItem.setParent((TreeItem)null);
            errorItem.setCache((FileIndex)null);
            errorItem.setNode(new DefaultMutableTreeNode(rootName));
            itemMap.putItem(errorItem.getName(), errorItem);
        }
        // At most one level-0 item ever exists in the map, because all are keyed rootName + " 0",
        // and children are at level 1 or deeper. The map's iteration order therefore cannot pick a
        // different root.
        return findRootNode(itemMap);
    }
    

    // Returns the node of the first item on level 0, or null if there is none.
    private static DefaultMutableTreeNode findRootNode(ItemMap itemMap) {
        Collection collection;
        // buildTree always leaves at least one level-0 item, so the null result is never reached
        // from there.
        if (!(collection = itemMap.values()).isEmpty()) {
            for (TreeItem item : (Collection<TreeItem>)collection) {
                if (item.getLevel() == 0) {
                    return item.getNode();
                }
            }
        }
        return null;
    }
}
