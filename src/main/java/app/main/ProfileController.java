package app.main;

import app.convert.AudioFileManager;
import app.gui.ProfileWindow;
import app.playlist.EntryIndex;
import app.playlist.PlaylistRef;
import app.profile.ProfileManager;
import app.profile.ProfileModel;
import app.profile.ProfileSettings;
import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.sync.SyncEngine;
import app.ui.AppDialogs;

import com.google.gson.Gson;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.SwingWorker;

/**
 * Controller of the profile window: copies the window's controls into the model, loads, saves and
 * deletes profiles through ProfileManager and opens the window's dialogs.
 */
public final class ProfileController {

    private ItunesLocator settings;
    private ProfileModel model;
    private AppDialogs view;
    private ProfileWindow app;
    /**
     * The window's state as last loaded or saved; null until the first profile is loaded. A
     * profile whose state differs from it has unsaved changes.
     */
    private String savedState;

    public ProfileController(ItunesLocator settings, ProfileModel model, AppDialogs view, ProfileWindow app) {
        this.settings = settings;
        this.model = model;
        this.view = view;
        this.app = app;
    }

    public final void applyImportResult(EntryIndex playlists) {
        model.setPlaylists(playlists);
        applySettings();
    }

    /**
     * Loads the profile chosen in the profile box. A changed profile is left only after the save
     * question; cancelling it selects the shown profile again.
     */
    public final void loadProfile() {
        String name = app.getSelectedProfile();
        if (savedState != null && name.equals(model.getSelectedProfile())) {
            return;
        }
        if (!confirmLeave()) {
            app.setProfiles(ProfileManager.getInstance().getProfileNames(), model.getSelectedProfile());
            return;
        }
        load(name);
    }

    /** Artwork size */
    public final void syncNameField() {
        model.setArtworkDimension(app.getArtworkSize());
    }

    /** Playlist level */
    public final void syncModeField() {
        model.setPlaylistLevel(app.getPlaylistLevel());
    }

    /** Playlist format */
    public final void syncPermissionField() {
        model.setPlaylistType(app.getPlaylistFormat());
    }

    /** Playlist order */
    public final void syncTypeField() {
        model.setPlaylistSorting(app.getPlaylistSort());
    }

    /** Conversion */
    public final void syncOwnerField() {
        model.setConversion(app.getConversion());
    }

    /** Conversion rule */
    public final void syncHostField() {
        model.setConversionRule(app.getConversionRule());
    }

    /** Playlist location */
    public final void syncPortField() {
        model.setPlaylistStorage(app.getPlaylistTarget());
    }

    /** Layout */
    public final void syncUserField() {
        model.setConfig(app.getListItem());
    }

    /** Artist when the album artist is empty */
    public final void syncFlagE() {
        model.setArtistArtistAlbum(app.isOptionSelected(0));
    }

    /** Skip copy-protected media */
    public final void syncFlagF() {
        model.setSkipCopyProtectedMedia(app.isOptionSelected(2));
    }

    /** Skip unchecked tracks */
    public final void syncFlagG() {
        model.setSkipDisabledMedia(app.isOptionSelected(3));
    }

    /** Multithreaded conversion */
    public final void syncFlagH() {
        model.setMultithreaded(app.isOptionSelected(4));
    }

    /** Drive sort */
    public final void syncFlagI() {
        model.setDriveSorted(app.isOptionSelected(5));
    }

    /** No deletion */
    public final void syncFlagJ() {
        model.setNoDeletion(app.isOptionSelected(6));
    }

    /** Safe mode */
    public final void syncFlagK() {
        model.setSafeModeOn(app.isOptionSelected(7));
    }

    /** Folder structure */
    public final void syncFlagL() {
        model.setFolderStructure(app.isOptionSelected(8));
    }

    /** Sort fields */
    public final void syncFlagM() {
        model.setSortAttribute(app.isOptionSelected(1));
    }

    public final void forwardToViewB() {
        view.showHelpFaq();
    }

    public final void forwardToViewC() {
        view.showVersionNote();
    }

    public final void forwardToViewD() {
        view.showConversionHelp();
    }

    public final void forwardToViewE() {
        view.showPlaylistLevelHelp();
    }

    public final void forwardToViewF() {
        view.showPlaylistLimitHelp();
    }

    public final void forwardToViewG() {
        view.showArtworkDimensionHelp();
    }

    public final void forwardToViewH() {
        view.showArtistAlbumHelp();
    }

    public final void forwardToViewI() {
        view.showSortAttributeHelp();
    }

    public final void forwardToViewJ() {
        view.showSkipCopyProtectedHelp();
    }

    public final void forwardToViewK() {
        view.showSkipDisabledHelp();
    }

    public final void forwardToViewL() {
        view.showMultithreadingHelp();
    }

    public final void forwardToViewM() {
        view.showDriveSortHelp();
    }

    public final void forwardToViewN() {
        view.showNoDeletionHelp();
    }

    public final void forwardToViewO() {
        view.showSafeModeHelp();
    }

    public final void forwardToViewP() {
        view.showFolderStructureHelp();
    }

    /** Shows the playlist tree filtered by the filter field's text. */
    public final void applySettings() {
        app.setTree(model.buildTree(model.getPlaylists(), model.getFilterText()));
    }

    /** Saves the profile under the name field's name. */
    public final void applyAndSave() {
        save();
    }

    /** Adds the playlists selected in the tree with the chosen layout; listed ones stay as they are. */
    public final void addSelectedPlaylists() {
        for (String name : app.getSelectedPlaylists()) {
            boolean listed = false;
            for (Object row : model.getRows()) {
                listed = listed || ((Vector<?>) row).get(0).equals(name);
            }
            if (!listed) {
                model.addRow(name, model.getConfig());
            }
        }
    }

    /** Reads the playlists from the library again, behind the please-wait dialog. */
    public final void reloadPlaylists() {
        SwingWorker<EntryIndex, Void> worker = new SwingWorker<EntryIndex, Void>() {
            @Override
            protected EntryIndex doInBackground() {
                return SyncEngine.getInstance().buildTreeMap();
            }
        };
        view.showProgressDialog(worker);
        try {
            applyImportResult(worker.get());
        } catch (Exception ex) {
            // Keep the tree shown
        }
    }

    /** Deletes the profile chosen in the profile box once the user confirms, and shows the first one left. */
    public final void deleteSelectedProfile() {
        String name = app.getSelectedProfile();
        if (!name.equals("") && view.confirmDelete(name) == 0) {
            ProfileManager.getInstance().deleteProfileFile(name);
            ArrayList<String> names = ProfileManager.getInstance().getProfileNames();
            load(names.isEmpty() ? "" : names.get(0));
        }
    }

    public final void removeSelectedRows() {
        for (int row : app.getSelectedRows()) {
            model.removeRow(row);
        }
    }

    /** Removes all playlists from the profile. */
    public final void resetFields() {
        model.removeAllRows();
    }

    /** Shows the more-settings panel (arrow down). */
    public final void reportStatus() {
        model.toggleRunning();
        app.setFilterPanelVisible(model.isRunning());
    }

    /** Hides it again (arrow up); only one of the two arrows is shown at a time. */
    public final void reportStatusAgain() {
        reportStatus();
    }

    /**
     * Closes the window and keeps its size, after the save question when the profile has unsaved
     * changes; cancelling it keeps the window open.
     *
     * @return true when the window was closed
     */
    public final boolean closeWindow() {
        if (!confirmLeave()) {
            return false;
        }
        SettingsManager.getInstance().setViewProfileDimension(app.getSize());
        app.dispose();
        return true;
    }

    /** The limit field gains focus: the off label gives way to a number. */
    public final void onFieldEditStart() {
        if (model.getPlaylistLimit().equals(AudioFileManager.getOffLimitLabel())) {
            app.setPathText("");
        }
    }

    /** The limit field loses focus. */
    public final void onFocusChanged(FocusEvent event) {
        normalizeLimit();
    }

    /** A key pressed in the limit field; Enter ends the edit. */
    public final void onKeyReleased(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            normalizeLimit();
        }
    }

    /** A key pressed in the filter field; Enter filters the tree. */
    public final void onEnterKey(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            applySettings();
        }
    }

    /** The limit field's text changed. */
    public final void syncLimitText() {
        model.setPlaylistLimit(app.getPathText());
    }

    /** The filter field's text changed; the filter applies with Enter or the filter button. */
    public final void syncFilterText() {
        model.setFilterText(app.getFilterText());
    }

    /** Shows a positive number, or the off label for no limit. */
    private void normalizeLimit() {
        String limit = AudioFileManager.trimLimit(app.getPathText());
        app.setPathText(limit.equals("") ? AudioFileManager.getOffLimitLabel() : limit);
    }

    /**
     * Shows a stored profile ("" for a new one) in the window and copies it into the model.
     */
    private void load(String name) {
        ProfileSettings profile = ProfileManager.getInstance().loadSettings(name);
        model.setSettings(profile);
        model.setSelectedProfile(name);
        app.setProfiles(ProfileManager.getInstance().getProfileNames(), name);
        app.setProfileName(name);
        app.setConversion(profile.getConversion());
        app.setConversionRule(profile.getConversionRule());
        app.setPlaylistFormat(profile.getPlaylistType());
        app.setPlaylistTarget(profile.getPlaylistStorage());
        app.setPlaylistSort(profile.getPlaylistSorting());
        app.setPlaylistLevel(profile.getPlaylistLevel());
        app.setPathText(profile.getPlaylistLimit().equals("") ? AudioFileManager.getOffLimitLabel() : profile.getPlaylistLimit());
        app.setArtworkSize(profile.getArtworkDimension());
        // In the order of the window's nine options
        boolean[] flags = { profile.isArtistArtistAlbum(), profile.isSortAttribute(), profile.isSkipCopyProtectedMedia(), profile.isSkipDisabledMedia(),
                profile.isMultithreading(), profile.isDriveSort(), profile.isNoDeletion(), profile.isSafeMode(), profile.isFolderStructure() };
        for (int i = 0; i < flags.length; i++) {
            app.setOptionSelected(i, flags[i]);
        }
        model.removeAllRows();
        for (PlaylistRef entry : profile.getPlaylistEntries()) {
            model.addRow(entry.getEntry().getPath(), entry.getParentDir());
        }
        model.setLastConfig(profile.getLastConfig());
        if (!profile.getLastConfig().equals("")) {
            model.setConfig(profile.getLastConfig());
        }
        app.fillListCombo(model.getConfig());
        // The boxes set above fire no action, so every control is copied into the model here.
        syncNameField();
        syncModeField();
        syncPermissionField();
        syncTypeField();
        syncOwnerField();
        syncHostField();
        syncPortField();
        syncUserField();
        syncFlagE();
        syncFlagF();
        syncFlagG();
        syncFlagH();
        syncFlagI();
        syncFlagJ();
        syncFlagK();
        syncFlagL();
        syncFlagM();
        syncLimitText();
        savedState = new Gson().toJson(collectSettings());
    }

    /**
     * Saves the profile; an empty name, or one whose file name another profile has, gives the
     * input error.
     */
    private boolean save() {
        String name = app.getProfileName().trim();
        if (name.equals("")) {
            view.showInputError();
            return false;
        }
        try {
            ProfileManager.getInstance().saveProfile(collectSettings(), false, false);
        } catch (Exception ex) {
            view.showInputError();
            return false;
        }
        SettingsManager.getInstance().setLastConfig(model.getConfig());
        // A new profile's file is named by the strict safe form of its name.
        load(ProfileManager.getInstance().profileExists(name) ? name : AudioFileManager.toSafeFileNameStrict(name));
        return true;
    }

    /**
     * True when the profile may be left: it has no unsaved changes, or the user saved it or
     * answered No.
     */
    private boolean confirmLeave() {
        if (savedState == null || savedState.equals(new Gson().toJson(collectSettings()))) {
            return true;
        }
        int answer = view.showSaveQuestion();
        if (answer == 0) {
            return save();
        }
        return answer == 1;
    }

    /** The profile as the model holds it, named by the name field. */
    private ProfileSettings collectSettings() {
        ProfileSettings profile = new ProfileSettings();
        profile.setProfileName(app.getProfileName().trim());
        profile.setConversion(model.getConversion());
        profile.setConversionRule(model.getConversionRule());
        profile.setPlaylistType(model.getPlaylistType());
        profile.setPlaylistStorage(model.getPlaylistStorage());
        profile.setPlaylistSorting(model.getPlaylistSorting());
        profile.setPlaylistLevel(model.getPlaylistLevel());
        profile.setPlaylistLimit(AudioFileManager.trimLimit(model.getPlaylistLimit()));
        profile.setArtworkDimension(model.getArtworkDimension());
        profile.setLastConfig(model.getConfig());
        profile.setArtistArtistAlbum(model.isArtistArtistAlbum());
        profile.setSortAttribute(model.isSortAttribute());
        profile.setSkipCopyProtectedMedia(model.isSkipCopyProtectedMedia());
        profile.setSkipDisabledMedia(model.isSkipDisabledMedia());
        profile.setMultithreading(model.isMultithreaded());
        profile.setDriveSort(model.isDriveSorted());
        profile.setNoDeletion(model.isNoDeletion());
        profile.setSafeMode(model.isSafeModeOn());
        profile.setFolderStructure(model.isFolderStructure());
        for (Object row : model.getRows()) {
            PlaylistRef entry = new PlaylistRef((String) ((Vector<?>) row).get(0), "");
            entry.setParentDir((String) ((Vector<?>) row).get(1));
            profile.getPlaylistEntries().add(entry);
        }
        return profile;
    }
}
