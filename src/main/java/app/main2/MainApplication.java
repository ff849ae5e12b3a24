package app.main2;

import com.apple.eawt.Application;

import de.zentador.audio.main.AudioConverter;
import de.zentador.itunes.JacobDllLocator;

import app.convert.AudioFileManager;
import app.device.MacAppListener;
import app.settings.SettingsData;
import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.sync.SyncView;
import app.tree.MainFrame;
import app.ui.AppDialogs;
import app.ui.actions.AddAction;
import app.ui.actions.BackAction;
import app.ui.actions.DeleteAction;
import app.ui.actions.ExitAction;
import app.ui.actions.FindAction;
import app.ui.actions.HelpAction;
import app.ui.actions.HideAction;
import app.ui.actions.IndexedAction;
import app.ui.actions.InfoAction;
import app.ui.actions.LoadAction;
import app.ui.actions.NewAction;
import app.ui.actions.NextAction;
import app.ui.actions.OpenAction;
import app.ui.actions.PreviousAction;
import app.ui.actions.RestoreAction;
import app.ui.actions.ReloadAction;
import app.ui.actions.ResetAction;
import app.ui.actions.SaveAction;

import java.io.File;

/**
 * MainApplication class
 * 
 * This is the main application component. It initiates the application
 * components, registers the listeners of the main window, loads the settings
 * and brings the main window to front after the startup is complete.
 * 
 * @see com.apple.eawt.Application
 * 
 */
public final class MainApplication {

	private ItunesLocator settings;

	private AppDialogs frame;

	private SyncView model;

	private MainFrame view;

	private SyncManager controller;

	private SettingsManager menuModel;

	public MainApplication(SyncView modelToUse, AppDialogs viewToUse, MainFrame viewToUse2) {
		settings = ItunesLocator.getInstance();
		frame = viewToUse;
		model = modelToUse;
		view = viewToUse2;
		// The reporter singleton is created before the controller. Later calls to create return
		// this first instance regardless of their arguments.
		ProgressReporter.create(frame, view, model, settings);
		controller = new SyncManager(settings, model, frame, view);

		boolean useAppleListener = true;

		// Each failed startup check shows a message and calls shutdown, but construction still
		// carries on afterwards in this constructor.
		if (!ItunesLocator.isMacOs()) {
			frame.showInvalidOs();
			controller.shutdown();
		}

		String osName = System.getProperty("os.name").toLowerCase();
		// the constant comparison keeps this library check from ever taking effect
		if (ItunesLocator.isWindowsName(osName) && "MACOSX".equals("WINDOWS")
				&& !new File(JacobDllLocator.getDllPath()).exists()) {
			frame.showMissingLibrary(JacobDllLocator.getDllPath());
			controller.shutdown();
		}

		// The same path argument is used for the check and for the message, so the reported path
		// is the one that was checked.
		if (!new AudioConverter(AudioFileManager.getFfmpegPath("")).isFFMPEGExisting()) {
			frame.showMissingLibrary(AudioFileManager.getFfmpegPath(""));
			controller.shutdown();
		}

		// Every listener is bound to the controller except exit and window closing, which go
		// through this class's shutdown.
		view.addStartListener(new FindAction(controller));
		view.addStopListener(new NewAction(controller));
		view.addSettingsListener(new ResetAction(controller));
		view.addBrowseListener(new HelpAction(controller));
		view.addProfileListener(new InfoAction(controller));
		view.addOptionOneListener(new NextAction(controller));
		view.addOptionTwoListener(new PreviousAction(controller));
		view.addOptionThreeListener(new ExitAction(controller));
		view.addOptionFourListener(new ReloadAction(controller));
		view.addOptionFiveListener(new SaveAction(controller));
		// The same action class is reused, and the index tells the styles apart: 0 for the classic
		// view, 1 for the dark view.
		view.addClassicViewListener(new IndexedAction(controller, 0));
		view.addDarkViewListener(new IndexedAction(controller, 1));
		view.addHelpListener(new BackAction(controller));
		view.addVersionListener(new AddAction(controller));
		view.addRegisterListener(new HideAction(controller));
		view.addCancelListener(new OpenAction(controller));
		view.addLanguageListener(new LoadAction(controller));
		view.addUpdateListener(new DeleteAction(controller));
		view.addPartnerMouseListener(new RestoreAction(controller));
		view.addExitListener(new ShutdownActionListener(this));
		view.addWindowListener(new ShutdownWindowAdapter(this));
		menuModel = SettingsManager.getInstance();
		// Saved settings are copied into the model first, and the view is then filled from the
		// model.
		model.setPaths(menuModel.getPaths());
		SettingsData settingsData;
		model.setDestPath((settingsData = menuModel.getSettings()).getLastDir());
		model.setProfileName(settingsData.getLastProfile());
		// Auto-scroll has no saved setting and keeps its default.
		model.setDetailedLog(settingsData.isDetailedLog());
		model.setCleaner(settingsData.isClean());
		model.setSimulation(settingsData.isSimulation());
		model.setCloseItunes(settingsData.isCloseItunes());
		view.setPaths(model.getPaths());
		view.setPath(model.getDestPath());
		view.selectProfile(model.getProfileName());
		// Only options one, three, four and five are restored here.
		view.setOptionOne(model.isDetailedLog());
		view.setOptionThree(model.isCleaner());
		view.setOptionFour(model.isSimulation());
		view.setOptionFive(model.isCloseItunes());
		// Clears the abort flag before the scheduled sync check and the session start run.
		model.setAborting(false);
		controller.checkScheduledSync();
		controller.initSession();
		// useAppleListener is always true, so the Apple listener is registered and the sleep
		// branch never runs.
		if (useAppleListener) {
			com.apple.eawt.Application application = Application.getApplication();
			application.addApplicationListener(new MacAppListener(this));
		} else {
			AudioFileManager.sleep(2000L);
		}
		// The window is brought to front last, after all startup work is done.
		view.toFront();
	}

	public final void shutdown() {
		controller.shutdown();
	}
}
