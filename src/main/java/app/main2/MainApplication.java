/*
 * Sets up the application at startup. It creates the shared ProgressReporter and the SyncManager,
 * checks the operating system and the ffmpeg converter, and binds each control of the main window
 * to an action object that holds the controller. Saved settings go from SettingsManager into the
 * SyncView model, and from the model into the MainFrame, so the window shows what the model holds.
 * The exit command and closing the window both end in shutdown, which hands over to the
 * controller.
 */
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
import app.ui.actions.ChooseFolderAction;
import app.ui.actions.ClearLogAction;
import app.ui.actions.DesignAction;
import app.ui.actions.HelpAction;
import app.ui.actions.LanguageResetAction;
import app.ui.actions.OptionFiveAction;
import app.ui.actions.OptionFourAction;
import app.ui.actions.OptionOneAction;
import app.ui.actions.OptionThreeAction;
import app.ui.actions.OptionTwoAction;
import app.ui.actions.PartnerMenuListener;
import app.ui.actions.ProfileChoiceAction;
import app.ui.actions.ProfileManagerAction;
import app.ui.actions.RegisterAction;
import app.ui.actions.SimulationResultAction;
import app.ui.actions.StartAction;
import app.ui.actions.UpdateCheckAction;
import app.ui.actions.VersionAction;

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
		// The locator is a shared instance, and the same one is passed to the reporter and the
		// controller.
		settings = ItunesLocator.getInstance();
		frame = viewToUse;
		model = modelToUse;
		view = viewToUse2;
		// The reporter is created before the controller, so getInstance returns it to any code
		// that runs from here on.
		ProgressReporter.create(frame, view, model, settings);
		controller = new SyncManager(settings, model, frame, view);

		boolean useAppleListener = true;

		// Each failed startup check shows a dialog and then calls controller.shutdown().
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

		// The ffmpeg path is looked up with an empty argument both for the existence check and for
		// the message.
		if (!new AudioConverter(AudioFileManager.getFfmpegPath("")).isFFMPEGExisting()) {
			frame.showMissingLibrary(AudioFileManager.getFfmpegPath(""));
			controller.shutdown();
		}

		view.addStartListener(new StartAction(controller));
		view.addStopListener(new ClearLogAction(controller));
		view.addSettingsListener(new ChooseFolderAction(controller));
		view.addBrowseListener(new ProfileManagerAction(controller));
		view.addProfileListener(new ProfileChoiceAction(controller));
		view.addOptionOneListener(new OptionOneAction(controller));
		view.addOptionTwoListener(new OptionTwoAction(controller));
		view.addOptionThreeListener(new OptionThreeAction(controller));
		view.addOptionFourListener(new OptionFourAction(controller));
		view.addOptionFiveListener(new OptionFiveAction(controller));
		// Both design actions share one class, and the second argument picks the design: 0 for
		// classic and 1 for dark.
		view.addClassicViewListener(new DesignAction(controller, 0));
		view.addDarkViewListener(new DesignAction(controller, 1));
		view.addHelpListener(new HelpAction(controller));
		view.addVersionListener(new VersionAction(controller));
		view.addRegisterListener(new RegisterAction(controller));
		view.addCancelListener(new SimulationResultAction(controller));
		view.addLanguageListener(new LanguageResetAction(controller));
		view.addUpdateListener(new UpdateCheckAction(controller));
		view.addPartnerMouseListener(new PartnerMenuListener(controller));
		// The exit menu and the window's close button both lead to the same shutdown.
		view.addExitListener(new ShutdownActionListener(this));
		view.addWindowListener(new ShutdownWindowAdapter(this));
		menuModel = SettingsManager.getInstance();
		model.setPaths(menuModel.getPaths());
		SettingsData settingsData;
		// The settings object is read once, stored in settingsData, and then used for the profile
		// and the option flags below.
		model.setDestPath((settingsData = menuModel.getSettings()).getLastDir());
		model.setProfileName(settingsData.getLastProfile());
		// Auto-scroll has no saved setting and keeps its default.
		model.setDetailedLog(settingsData.isDetailedLog());
		model.setCleaner(settingsData.isClean());
		model.setSimulation(settingsData.isSimulation());
		model.setCloseItunes(settingsData.isCloseItunes());
		// The window is filled from the model rather than from the settings, so it shows the
		// values the model now holds.
		view.setPaths(model.getPaths());
		view.setPath(model.getDestPath());
		view.selectProfile(model.getProfileName());
		view.setOptionOne(model.isDetailedLog());
		view.setOptionThree(model.isCleaner());
		view.setOptionFour(model.isSimulation());
		view.setOptionFive(model.isCloseItunes());
		// Startup clears any abort request left from before.
		model.setAborting(false);
		// This runs after the model and the window hold the saved state.
		controller.checkScheduledUpdate();
		controller.initSession();
		if (useAppleListener) {
			com.apple.eawt.Application application = Application.getApplication();
			application.addApplicationListener(new MacAppListener(this));
		} else {
			AudioFileManager.sleep(2000L);
		}
		// The main window is brought forward as the last step, once all listeners and values are
		// in place.
		view.toFront();
	}

	/**
	 * This is reached from the exit menu, from window closing, and from the listener held by
	 * MacAppListener.
	 */
	public final void shutdown() {
		controller.shutdown();
	}
}
