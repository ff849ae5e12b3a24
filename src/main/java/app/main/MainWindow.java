package app.main;

import app.convert.AudioFileManager;
import app.events.EventDispatcher;
import app.main.action.ApplyAction;
import app.main.action.ApplyFilterAction;
import app.main.action.ClearAction;
import app.main.action.CloseTabAction;
import app.main.action.CollapseAction;
import app.main.action.ConnectAction;
import app.main.action.CopyAction;
import app.main.action.ExpandAction;
import app.main.action.ExportAction;
import app.main.action.FocusHandler;
import app.main.action.HelpAction;
import app.main.action.KeyPressFilter;
import app.main.action.KeyPressHandler;
import app.main.action.MaximizeAction;
import app.main.action.MinimizeAction;
import app.main.action.OpenFileAction;
import app.main.action.OptionOneFieldListener;
import app.main.action.OptionThreeFieldListener;
import app.main.action.PasteAction;
import app.main.action.PauseAction;
import app.main.action.PrintAction;
import app.main.action.RedoAction;
import app.main.action.RefreshAction;
import app.main.action.RefreshListAction;
import app.main.action.ReloadAction;
import app.main.action.RenameAction;
import app.main.action.ReportAction;
import app.main.action.ResetAction;
import app.main.action.RetryAction;
import app.main.action.SaveAction;
import app.main.action.ScrollBottomAction;
import app.main.action.ScrollTopAction;
import app.main.action.SearchAction;
import app.main.action.SelectAllAction;
import app.main.action.ShowAboutAction;
import app.main.action.ShowDialogAction;
import app.main.action.ShowHelpAction;
import app.main.action.ShowLogAction;
import app.main.action.ShowSettingsAction;
import app.main.action.ShowStatusAction;
import app.main.action.SortAction;
import app.main.action.StopAction;
import app.main.action.TextChangeListener;
import app.main.action.TextChangeRefresher;
import app.main.action.ToggleViewAction;
import app.main.action.UndoAction;
import app.main.action.ValidateAction;
import app.main.action.ZoomInAction;
import app.main.action.ZoomOutAction;
import app.playlist.EntryIndex;
import app.profile.ProfileModel;
import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.ui.AppDialogs;

import javax.swing.SwingWorker;

/**
 * Sets up the profile window in this order: fill empty model fields with defaults, load the entry
 * index through a worker, sync the fields, then attach the listeners.
 */
public final class MainWindow {

    private ItunesLocator settings;
    private AppDialogs view;
    private ProfileModel model;
    private app.gui.MainWindow app;
    ProfileController controller;
    EventDispatcher callback;

    public MainWindow(ProfileModel model, AppDialogs view, app.gui.MainWindow application) {
        this.settings = ItunesLocator.getInstance();
        this.view = view;
        this.model = model;
        this.app = application;
        // The controller is built before the defaults below are written, and it shares this same
        // model, so it sees them.
        controller = new ProfileController(settings, model, this.view, this.app);
        String shouldAutoSave = model.getPlaylistLimit();
        // getPlaylistLimit must not return null, because equals is called on it. An empty value is
        // replaced by the AudioFileManager label, and the path field then shows what the model
        // holds.
        if (shouldAutoSave.equals("")) {
            String offsetSeconds = AudioFileManager.getOffLimitLabel();
            model.setPlaylistLimit(offsetSeconds);
            String formattedOffset = model.getPlaylistLimit();
            application.setPathText(formattedOffset);
        }

        String saveDelayText = model.getLastConfig();
        // The same non-null rule applies to the last config. The settings default is used only for
        // the chosen config; the last config itself is left as it was.
        if (saveDelayText.equals("")) {
            String sdtoval = SettingsManager.getInstance().getSettings().getLastConfig();
            saveDelayText = sdtoval;
        }
        model.setConfig(saveDelayText);
        // This worker returns SyncEngine's tree map, which is cast to EntryIndex below.
        SwingWorker worker = new LoadWorker(this);

        // The constructor does not go on until the worker is done, so everything after the loop
        // runs with loading finished.
        this.view.showProgressDialog(worker);

        // Wait until the worker has finished
        while (!worker.isDone()) {
        }

        // Built before the try so the controller always gets an index object; get replaces it only
        // when it returns normally.
        EntryIndex songDataMap = new EntryIndex();
        try {
            songDataMap = (EntryIndex) worker.get();
        } catch (Exception ex) {
            // Keep the empty index when loading failed
        }
        // The import result is applied before loadProfile, and the list combo is filled from the
        // config set above.
        controller.applyImportResult(songDataMap);
        controller.loadProfile();
        app.fillListCombo(model.getConfig());

        // The filter panel's visibility is read from the model once, here at startup.
        boolean initialFilterRunning = model.isRunning();
        app.setFilterPanelVisible( initialFilterRunning);
        
        // The fields are synced before any listener below is registered. Only flags E and F are
        // synced here; flags G through M change only when their option listeners fire.
        controller.syncNameField();
        controller.syncModeField();
        controller.syncPermissionField();
        controller.syncTypeField();
        controller.syncOwnerField();
        controller.syncHostField();
        controller.syncPortField();
        controller.syncUserField();
        controller.syncFlagE();
        controller.syncFlagF();
        app.addSourceBrowseListener(new ClearAction(controller));
        app.addModeBrowseListener(new ScrollTopAction(controller));
        app.addTypeBrowseListener(new ScrollBottomAction(controller));
        app.addEncodingBrowseListener(new UndoAction(controller));
        app.addOptionOneButtonListener(new HelpAction(controller));
        app.addOptionTwoButtonListener(new SelectAllAction(controller));
        app.addOptionThreeButtonListener(new CloseTabAction(controller));
        app.addOptionFourButtonListener(new OpenFileAction(controller));
        app.addOptionFiveButtonListener(new ShowHelpAction(controller));
        app.addOptionSixButtonListener(new CopyAction(controller));
        app.addOptionSevenButtonListener(new ZoomInAction(controller));
        app.addOptionEightButtonListener(new ToggleViewAction(controller));
        app.addOptionNineButtonListener(new MaximizeAction(controller));
        app.addArrowDownListener(new CollapseAction(controller));
        app.addArrowUpListener(new ExpandAction(controller));
        app.addSourceDocumentListener(new ShowStatusAction(controller));
        // Option one gets document, focus, key and action listeners in this list, and option three
        // gets document, key and action ones; each registration is separate.
        app.addOptionThreeListener(new TextChangeRefresher(controller));
        app.addOptionOneListener(new TextChangeListener(controller));
        app.addRefreshListener(new ShowSettingsAction(controller));
        app.actionPanel(new SearchAction(controller));
        app.addOkListener(new ReportAction(controller));
        app.addApplyListener(new ValidateAction(controller));
        app.addCancelListener(new ResetAction(controller));
        app.addOptionOneListener(new FocusHandler(controller));
        app.addReloadListener(new ShowLogAction(controller));
        app.addHelpListener(new PasteAction(controller));
        app.addOptionOneListener(new OptionOneFieldListener(controller));
        app.addOptionOneListener(new KeyPressFilter(controller));
        app.addOptionThreeListener(new KeyPressHandler(controller));
        app.addModeListener(new RedoAction(controller));
        app.addTypeListener(new StopAction(controller));
        app.addEncodingListener(new ConnectAction(controller));
        app.addFsListener(new RefreshAction(controller));
        app.addProfileListener(new ShowDialogAction(controller));
        app.addScopeListener(new ApplyAction(controller));
        app.addTargetComboListener(new ZoomOutAction(controller));
        app.addListComboListener(new RetryAction(controller));
        app.addOptionOneListener(new RenameAction(controller));
        app.addOptionThreeListener(new ApplyFilterAction(controller));
        app.addOptionFourListener(new ExportAction(controller));
        app.addOptionFiveListener(new PrintAction(controller));
        app.addOptionSixListener(new ShowAboutAction(controller));
        app.addOptionSevenListener(new PauseAction(controller));
        app.addOptionEightListener(new SortAction(controller));
        app.addOptionNineListener(new ReloadAction(controller));
        app.addSourceListener(new MinimizeAction(controller));
        app.addHelpItemListener(new RefreshListAction(controller));
        app.addVersionItemListener(new SaveAction(controller));
        app.addOptionThreeListener(new OptionThreeFieldListener(controller));
        // Both exit paths, the close item and the window closing, go through this object and read
        // callback, so setCallback must run first.
        app.addCloseItemListener(new ExitButtonListener(this));

        app.addWindowListener(new WindowCloseListener(this));
    }

    /**
     * The parameter is named app, but it sets callback and not the app field.
     */
    public final void setCallback(EventDispatcher app) {
        this.callback = app;
    }
}
