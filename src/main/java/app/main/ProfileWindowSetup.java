/*
 * Sets up the profile window: it builds one controller, fills empty model defaults, loads library
 * data in the background, then connects every window control to that controller. The constructor
 * works in a fixed order. It creates the controller, settles the playlist limit and config, and
 * waits for a LoadWorker shown through the progress dialog. It then applies the result, loads the
 * profile, fills the list combo and syncs the fields before attaching listeners. The controller
 * and callback fields are package-private so ExitButtonListener and WindowCloseListener can reach
 * them. setCallback must run before either of those fires, because both call callback.fire
 * directly.
 */
package app.main;

import app.convert.AudioFileManager;
import app.events.EventDispatcher;
import app.gui.ProfileWindow;
import app.main.action.AddPlaylistsAction;
import app.main.action.ArtistOptionAction;
import app.main.action.ArtworkSizeChoiceAction;
import app.main.action.ArtworkSizeHelpAction;
import app.main.action.ConversionChoiceAction;
import app.main.action.ConversionHelpAction;
import app.main.action.ConversionRuleChoiceAction;
import app.main.action.CopyProtectedHelpAction;
import app.main.action.CopyProtectedOptionAction;
import app.main.action.DeleteProfileAction;
import app.main.action.DisabledMediaHelpAction;
import app.main.action.DisabledMediaOptionAction;
import app.main.action.DriveSortHelpAction;
import app.main.action.DriveSortOptionAction;
import app.main.action.FilterPlaylistsAction;
import app.main.action.FocusHandler;
import app.main.action.FolderStructureHelpAction;
import app.main.action.FolderStructureOptionAction;
import app.main.action.HelpAction;
import app.main.action.HelpItemAction;
import app.main.action.HideMoreSettingsAction;
import app.main.action.KeyPressFilter;
import app.main.action.KeyPressHandler;
import app.main.action.LayoutChoiceAction;
import app.main.action.MultithreadingOptionAction;
import app.main.action.NoDeletionHelpAction;
import app.main.action.NoDeletionOptionAction;
import app.main.action.OptionOneFieldListener;
import app.main.action.OptionThreeFieldListener;
import app.main.action.PlaylistFormatChoiceAction;
import app.main.action.PlaylistLevelChoiceAction;
import app.main.action.PlaylistLevelHelpAction;
import app.main.action.PlaylistLimitHelpAction;
import app.main.action.PlaylistSortChoiceAction;
import app.main.action.PlaylistTargetChoiceAction;
import app.main.action.ProfileChoiceAction;
import app.main.action.RefreshPlaylistsAction;
import app.main.action.RemovePlaylistsAction;
import app.main.action.ResetAction;
import app.main.action.SafeModeHelpAction;
import app.main.action.SafeModeOptionAction;
import app.main.action.SaveProfileAction;
import app.main.action.ShowHelpAction;
import app.main.action.ShowMoreSettingsAction;
import app.main.action.SortAttributeHelpAction;
import app.main.action.SortAttributeOptionAction;
import app.main.action.TextChangeListener;
import app.main.action.TextChangeRefresher;
import app.main.action.VersionItemAction;
import app.playlist.EntryIndex;
import app.profile.ProfileModel;
import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.ui.AppDialogs;

import javax.swing.SwingWorker;

public final class ProfileWindowSetup {

    /**
     * ItunesLocator singleton; in this class it is only handed to the controller.
     */
    private ItunesLocator settings;
    private AppDialogs view;
    private ProfileModel model;
    private ProfileWindow app;
    /**
     * Package-private so both close listeners can call closeWindow; every action registered below
     * wraps this same instance.
     */
    ProfileController controller;
    /**
     * Stays null until setCallback runs; both close listeners fire their CloseEvent through it.
     */
    EventDispatcher callback;

    public ProfileWindowSetup(ProfileModel model, AppDialogs view, ProfileWindow application) {
        this.settings = ItunesLocator.getInstance();
        this.view = view;
        this.model = model;
        this.app = application;
        // Created first because every later step and every registered listener goes through this
        // controller.
        controller = new ProfileController(settings, model, this.view, this.app);
        // Despite its name, this variable holds the model's playlist limit text.
        String shouldAutoSave = model.getPlaylistLimit();
        // getPlaylistLimit must not return null, because equals is called on it. An empty value is
        // replaced by the AudioFileManager label, and the path field then shows what the model
        // holds.
        if (shouldAutoSave.equals("")) {
            // An empty limit gets this label. For example, limit "" becomes the label, while any
            // non-empty limit is kept unchanged.
            String offsetSeconds = AudioFileManager.getOffLimitLabel();
            model.setPlaylistLimit(offsetSeconds);
            String formattedOffset = model.getPlaylistLimit();
            application.setPathText(formattedOffset);
        }

        // Despite its name, this variable holds the model's last config text.
        String saveDelayText = model.getLastConfig();
        // The same non-null rule applies to the last config. The settings default is used only for
        // the chosen config; the last config itself is left as it was.
        if (saveDelayText.equals("")) {
            String sdtoval = SettingsManager.getInstance().getSettings().getLastConfig();
            saveDelayText = sdtoval;
        }
        // setConfig runs in both cases: with the model's own last config when it is non-empty,
        // otherwise with the settings value read above.
        model.setConfig(saveDelayText);
        // LoadWorker fetches SyncEngine's tree map; the result is read back below once the worker
        // reports done.
        SwingWorker worker = new LoadWorker(this);

        // The constructor continues only after isDone turns true, so whatever the dialog does with
        // the worker must let it finish.
        this.view.showProgressDialog(worker);

        // Wait until the worker has finished
        while (!worker.isDone()) {
        }

        // Default index, kept whenever get throws. Because the cast sits inside the try, a result
        // of another type is also caught here.
        EntryIndex songDataMap = new EntryIndex();
        try {
            // Called only after isDone was true, so get does not block here.
            songDataMap = (EntryIndex) worker.get();
        } catch (Exception ex) {
            // Keep the empty index when loading failed
        }
        // The import result is applied before loadProfile, and the list combo is filled from the
        // config set above.
        controller.applyImportResult(songDataMap);
        controller.loadProfile();
        // Uses the config set above, either the model's last config or the settings default.
        app.fillListCombo(model.getConfig());

        // The filter panel's first visibility mirrors the model's running state at construction
        // time.
        boolean initialFilterRunning = model.isRunning();
        app.setFilterPanelVisible( initialFilterRunning);
        
        // These syncs run before any listener below is attached, so changes they make in the
        // window reach none of those handlers.
        controller.syncNameField();
        controller.syncModeField();
        controller.syncPermissionField();
        controller.syncTypeField();
        controller.syncOwnerField();
        controller.syncHostField();
        controller.syncPortField();
        controller.syncUserField();
        // The same calls ArtistOptionAction and CopyProtectedOptionAction make on later option one
        // and option three events.
        controller.syncFlagE();
        controller.syncFlagF();
        // Slots and actions are paired by this list, not by name; for example, the source browse
        // button reaches controller.forwardToViewD through ConversionHelpAction.
        app.addSourceBrowseListener(new ConversionHelpAction(controller));
        app.addModeBrowseListener(new PlaylistLevelHelpAction(controller));
        app.addTypeBrowseListener(new PlaylistLimitHelpAction(controller));
        app.addEncodingBrowseListener(new ArtworkSizeHelpAction(controller));
        app.addOptionOneButtonListener(new HelpAction(controller));
        app.addOptionTwoButtonListener(new SortAttributeHelpAction(controller));
        app.addOptionThreeButtonListener(new CopyProtectedHelpAction(controller));
        app.addOptionFourButtonListener(new DisabledMediaHelpAction(controller));
        app.addOptionFiveButtonListener(new ShowHelpAction(controller));
        app.addOptionSixButtonListener(new DriveSortHelpAction(controller));
        app.addOptionSevenButtonListener(new NoDeletionHelpAction(controller));
        app.addOptionEightButtonListener(new SafeModeHelpAction(controller));
        app.addOptionNineButtonListener(new FolderStructureHelpAction(controller));
        app.addArrowDownListener(new ShowMoreSettingsAction(controller));
        app.addArrowUpListener(new HideMoreSettingsAction(controller));
        app.addSourceDocumentListener(new ProfileChoiceAction(controller));
        // Option three gets four listeners in total: this refresher, KeyPressHandler,
        // CopyProtectedOptionAction and OptionThreeFieldListener.
        app.addOptionThreeListener(new TextChangeRefresher(controller));
        // Option one gets five listeners in total: this one, FocusHandler, OptionOneFieldListener,
        // KeyPressFilter and ArtistOptionAction.
        app.addOptionOneListener(new TextChangeListener(controller));
        // In this group, refresh adds the selected playlists, save saves, OK deletes the profile,
        // apply removes rows, and cancel resets the fields.
        app.addRefreshListener(new AddPlaylistsAction(controller));
        app.addSaveListener(new SaveProfileAction(controller));
        app.addOkListener(new DeleteProfileAction(controller));
        app.addApplyListener(new RemovePlaylistsAction(controller));
        app.addCancelListener(new ResetAction(controller));
        app.addOptionOneListener(new FocusHandler(controller));
        app.addReloadListener(new RefreshPlaylistsAction(controller));
        // The help slot is wired to FilterPlaylistsAction, whose event calls
        // controller.applySettings.
        app.addHelpListener(new FilterPlaylistsAction(controller));
        app.addOptionOneListener(new OptionOneFieldListener(controller));
        app.addOptionOneListener(new KeyPressFilter(controller));
        app.addOptionThreeListener(new KeyPressHandler(controller));
        app.addModeListener(new PlaylistLevelChoiceAction(controller));
        app.addTypeListener(new PlaylistFormatChoiceAction(controller));
        app.addEncodingListener(new ArtworkSizeChoiceAction(controller));
        app.addFsListener(new PlaylistSortChoiceAction(controller));
        app.addProfileListener(new ConversionChoiceAction(controller));
        app.addScopeListener(new ConversionRuleChoiceAction(controller));
        app.addTargetComboListener(new PlaylistTargetChoiceAction(controller));
        app.addListComboListener(new LayoutChoiceAction(controller));
        app.addOptionOneListener(new ArtistOptionAction(controller));
        app.addOptionThreeListener(new CopyProtectedOptionAction(controller));
        app.addOptionFourListener(new DisabledMediaOptionAction(controller));
        app.addOptionFiveListener(new MultithreadingOptionAction(controller));
        app.addOptionSixListener(new DriveSortOptionAction(controller));
        app.addOptionSevenListener(new NoDeletionOptionAction(controller));
        app.addOptionEightListener(new SafeModeOptionAction(controller));
        app.addOptionNineListener(new FolderStructureOptionAction(controller));
        app.addSourceListener(new SortAttributeOptionAction(controller));
        app.addHelpItemListener(new HelpItemAction(controller));
        app.addVersionItemListener(new VersionItemAction(controller));
        app.addOptionThreeListener(new OptionThreeFieldListener(controller));
        // The close item and closing the window follow the same path: closeWindow first, then
        // callback.fire, so both need setCallback to have run.
        app.addCloseItemListener(new ExitButtonListener(this));

        app.addWindowListener(new WindowCloseListener(this));
    }

    /**
     * The parameter named app is the dispatcher, not the window field of the same name; a later
     * call replaces any earlier dispatcher.
     */
    public final void setCallback(EventDispatcher app) {
        this.callback = app;
    }
}
