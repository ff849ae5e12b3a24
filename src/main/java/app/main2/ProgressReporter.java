/*
 * Writes styled lines into the main window's log, writes indented entries to the debug log, and
 * stores progress values in the SyncView model, refreshing the matching MainFrame progress display
 * after each change. There is one shared instance, and getInstance returns null until create has
 * been called. The depth field is the only state that changes across calls, and it carries the
 * debug-log nesting from one logEntry call to the next.
 */
package app.main2;

import app.convert.AudioFileManager;
import app.log.DebugLog;
import app.style.ButtonStyle;
import app.style.ErrorStyle;
import app.style.ItalicStyle;
import app.style.SmallStyle;
import app.style.StatusStyle;
import app.style.SuccessStyle;
import app.style.WarningStyle;
import app.support.DateFormatter;
import app.support.ItunesLocator;
import app.sync.Counter;
import app.sync.SyncView;
import app.tree.MainFrame;
import app.ui.AppDialogs;

/**
 * This class can be used for appending texts to the log of the main window, for writing to the debug log and for
 * setting and updating the progress values of the synchronization.
 * 
 * Implemented as Singleton per application.
 */
public final class ProgressReporter {

	/**
	 * This holds the single instance that create sets and getInstance returns.
	 */
	private static ProgressReporter frame;

	/**
	 * This field is package-visible so that ShowWindowActionListener can open the registration
	 * notes.
	 */
	AppDialogs frame2;

	private MainFrame view;

	private SyncView model;

	private ItunesLocator settings;

	/**
	 * This is the current nesting level for debug-log entries: a START entry raises it by one, and
	 * an END entry lowers it but never below zero.
	 */
	private int depth = 0;

	private ProgressReporter(AppDialogs p1, MainFrame p2, SyncView p3, ItunesLocator p4) {
		frame2 = p1;
		view = p2;
		model = p3;
		settings = p4;
	}

	/**
	 * Only the first call builds the instance; later calls ignore their arguments and return the
	 * existing one.
	 */
	public static ProgressReporter create(AppDialogs p1, MainFrame p2, SyncView p3, ItunesLocator p4) {
		if (frame == null) {
			frame = new ProgressReporter(p1, p2, p3, p4);
		}
		return frame;
	}

	public static ProgressReporter getInstance() {
		return frame;
	}

	public final void setStatus(String p1, boolean p2) {
		view.appendLog(p1, new StatusStyle(settings));
		if (p2) {
			// When the flag is set, a blank line in small style follows the status line as a
			// spacer.
			view.appendLog("", new SmallStyle(settings));
		}
		view.scrollLogToEnd();
	}

	public final void showCancelStatus(String p1, boolean p2) {
		ItunesLocator locator = settings;
		SyncView syncView = model;
		ButtonStyle infoButton;
		(infoButton = new ButtonStyle(locator, AudioFileManager.getInfoIconPath(ItunesLocator.getLicenseLevel()), syncView.getAdditionalInfoText())).addClickListener(new ShowWindowActionListener(this));
		view.appendLog(p1, new StatusStyle(settings));
		view.appendLog("", infoButton);
		view.appendLog("", new SmallStyle(settings));
		view.scrollLogToEnd();
	}

	public final void showSuccessStatus(String p1, boolean p2) {
		view.appendLog(p1, new SuccessStyle(settings));
		view.appendLog("", new SmallStyle(settings));
		view.scrollLogToEnd();
	}

	public final void showErrorStatus(String p1, boolean p2) {
		view.appendLog(p1, new ErrorStyle(settings));
		view.appendLog("", new SmallStyle(settings));
		view.scrollLogToEnd();
	}

	public final void showWarningStatus(String p1, boolean p2) {
		view.appendLog(p1, new WarningStyle(settings));
		view.appendLog("", new SmallStyle(settings));
		view.scrollLogToEnd();
	}

	public final void showInfoStatus(String p1) {
		view.appendLog(p1, new ItalicStyle(settings));
		view.scrollLogToEnd();
	}

	public final void logRun(String p1, String p2) {
		logEntry(false, p1, p2);
	}

	/**
	 * Nothing happens, not even a depth change, while the debug log is disabled. For example,
	 * START at depth 0 prints with no indent and sets depth to 1. A nested START prints with 2
	 * spaces and sets depth to 2. The matching END first drops to 1, prints with 2 spaces to line
	 * up with its START, and leaves depth at 1.
	 */
	public final void logEntry(boolean p1, String p2, String p3) {
		String text;
		if (DebugLog.getInstance().isEnabled()) {
			text = p3;
			int level = depth;
			if (p1) {
				text = new StringBuilder(String.valueOf(text)).append(" (SIMULATION)").toString();
			}
			if (p2.equals("START")) {
				text = "Start - " + text;
			} else if (p2.equals("END")) {
				(text) = "End - " + text;
				// The level is lowered before the indent is built, so an END line lines up with
				// its START.
				if (level > 0) {
					level--;
				}
			}
			// indent the entry by its nesting level
			for (int i = 0; i < level; i++) {
				text = "  " + text;
			}
			logMessage(new StringBuilder(String.valueOf(DateFormatter.getInstance().getTime())).append(" ").append(text).toString());
			// The level is raised after printing, so only the entries that follow are indented
			// further.
			if (p2.equals("START")) {
				level++;
			}
			depth = level;
		}
	}

	public final void logEntryIf(boolean p1, String p2, String p3, String p4) {
		// An entry is logged only when the mode matches the flag: ONLYSIMULATION while simulating,
		// or NOTINSIMULATION while not. Any other mode string logs nothing.
		if (DebugLog.getInstance().isEnabled() && (p1 && p4.equals("ONLYSIMULATION") || !p1 && p4.equals("NOTINSIMULATION"))) {
			logEntry(p1, p2, p3);
		}
	}

	/**
	 * This sets the model's total progress and refreshes the sync progress display.
	 */
	public final void setProgress(int p1) {
		setMaximumValue((float) p1);
	}

	/**
	 * This sets the model's file progress and refreshes the file progress display.
	 */
	public final void setMaximum(int p1) {
		setProgressValue((float) p1);
	}

	/**
	 * If the second counter is finished, file progress becomes 100 and total progress is set to
	 * the first counter's done times step. Otherwise file progress is done times step, so 3 done
	 * with a step of 25 gives 75, and the first counter's ratio is added to the total.
	 */
	public final void updateProgressFrom(Counter p1, Counter p2) {
		if (p2.getDone() >= p2.getCount()) {
			setProgressValue(100f);
			setMaximumValue(p1.getDone() * p1.getStep());
		} else {
			setProgressValue(p2.getDone() * p2.getStep());
			float ratio = p1.getRatio();
			model.addTotalProgress(ratio);
			view.updateSyncProgress();
		}
	}

	private void setProgressValue(float p1) {
		model.setProgress(p1);
		view.updateFileProgress();
	}

	private void setMaximumValue(float p1) {
		model.setTotalProgress(p1);
		view.updateSyncProgress();
	}

	private static void logMessage(String message) {
		if (!DebugLog.getInstance().isEnabled()) {
			return;
		}
		DebugLog.getInstance().write(message);
	}
}
