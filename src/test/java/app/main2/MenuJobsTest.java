/*
 * Drives the main window of the running program through its buttons, menus and window events, and
 * checks what each action stores in the settings and which scripts reach the script engine.
 * startTheProgram starts the program once for the class and swaps the AppleScriptRunner's engine
 * for a proxy that records every eval argument in scripts and then forwards the call. Exits run
 * inside catchSystemExit, so the test JVM survives them, and showTheWindow shows the frame again
 * and empties scripts before each test. Settings are always read through settings(), which reloads
 * them from disk first, so each check sees what was written rather than what is held in memory.
 */
package app.main2;

import static app.Dialogs.answer;
import static app.Dialogs.assertChoicesPaintAlike;
import static app.main2.AppFixture.*;
import static com.github.stefanbirkner.systemlambda.SystemLambda.catchSystemExit;
import static org.junit.jupiter.api.Assertions.*;

import app.profile.ProfileManager;
import app.settings.SettingsData;
import app.settings.SettingsManager;
import app.style.StatusStyle;
import app.style.StyledTextPane;
import app.support.ItunesLocator;
import app.ui.record.RecordFrame;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import de.cytefen.script.AppleScriptRunner;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.script.ScriptEngine;
import javax.swing.AbstractButton;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start, the main window's choices, log, menus, reset and exit (jobs J0, J6, J10-J12, J15, J16), System.exit kept from ending the run. */
class MenuJobsTest {

	/**
	 * The exact script text that an exit is expected to send when the close box is on; tests look
	 * for it word for word in scripts.
	 */
	static final String QUIT = "tell application \"iTunes\" to quit";

	/**
	 * Static, so one folder serves the whole class, because the program started once in
	 * startTheProgram keeps using it across all tests.
	 */
	@TempDir
	static Path dir;

	/** The scripts the iTunes stand-in was sent. */
	static final List<String> scripts = Collections.synchronizedList(new ArrayList<>());

	@BeforeAll
	static void startTheProgram() throws Exception {
		// The program is started once, and every test shares its frame, settings and singletons,
		// so each test has to set the options it relies on.
		start(dir, LOW_WATER);
		AppleScriptRunner runner = AppleScriptRunner.getInstance();
		// Keeps the real engine so that the proxy can hand every call on to it and the program's
		// scripts still run.
		ScriptEngine engine = field(runner, "scriptEngine");
		// The field is private, so it is replaced by reflection after the program has created its
		// runner.
		Field f = AppleScriptRunner.class.getDeclaredField("scriptEngine");
		f.setAccessible(true);
		// The proxy implements only the ScriptEngine interface and forwards every method, eval or
		// not, to the saved engine; only eval's first argument is recorded.
		f.set(runner, Proxy.newProxyInstance(ScriptEngine.class.getClassLoader(), new Class<?>[] { ScriptEngine.class }, (p, m, args) -> {
			if (m.getName().equals("eval")) {
				// String.valueOf records a String script as its text; for an eval given a Reader
				// it records only the reader object's string form.
				scripts.add(String.valueOf(args[0]));
			}
			try {
				return m.invoke(engine, args);
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so that the caller gets the engine's own
				// exception, such as a ScriptException, and not an UndeclaredThrowableException.
				throw e.getCause();
			}
		}));
	}

	/** An exit only disposes the window here, so each test starts with it shown again. */
	@BeforeEach
	void showTheWindow() throws Exception {
		// invokeAndWait returns only after the frame is visible, so the test never acts on a
		// window that is still hidden.
		SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
		// Cleared here so that the checks for QUIT see only the scripts sent during this test.
		scripts.clear();
	}

	static SettingsData settings() {
		SettingsManager.getInstance().reloadSettings();
		return SettingsManager.getInstance().getSettings();
	}

	/** Runs the action on the event thread and returns the status it called System.exit with. */
	static int exit(Runnable action) throws Exception {
		// catchSystemExit returns the status passed to System.exit and fails the test with an
		// AssertionError if exit is never called.
		return catchSystemExit(() -> {
			try {
				SwingUtilities.invokeAndWait(action);
			} catch (InvocationTargetException e) {
				// The library blocks the exit by throwing a SecurityException on the event thread,
				// and invokeAndWait wraps it; only that case is swallowed, and any other failure
				// still fails the test.
				if (!(e.getCause() instanceof SecurityException)) {
					throw e;
				}
			}
		});
	}

	static int exitBy(String control) throws Exception {
		// Menu items are AbstractButtons too, so both buttons and menu entries can be named here;
		// doClick then runs on the event thread through exit.
		AbstractButton b = field(frame, control);
		return exit(b::doClick);
	}

	static void resize(int width, int height) throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.setSize(width, height));
	}

	static void close(Class<? extends Window> type) throws Exception {
		// Sends WINDOW_CLOSING instead of calling dispose, so the window's own close handling runs
		// as it would for a user; windows that are hidden or already closed are skipped.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing())
				.forEach(w -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING))));
	}

	@Test
	void theChosenProfileAndPathOutliveTheRegistrationWindowAfterTheProfileManager() throws Exception {
		save(profile("Trip", "Playlist/Song"));
		save(profile("Car", "Playlist/Song"));
		SwingUtilities.invokeAndWait(() -> {
			frame.setProfiles(ProfileManager.getInstance().getProfileNames());
			frame.selectProfile("Trip");
		});
		// The profile window is opened and closed first, so the check covers the registration
		// window that comes after it.
		click("browseButton");
		close(app.gui.ProfileWindow.class);
		String dest = Files.createTempDirectory(dir, "dest").toString();
		SwingUtilities.invokeAndWait(() -> {
			frame.selectProfile("Car");
			frame.setPath(dest);
		});
		click("registerItem");
		close(RecordFrame.class);
		assertEquals("Car", frame.getProfile());
		assertEquals(dest, frame.getPath());
	}

	@Test
	void theDesignIsStoredByTheViewMenusAnswer() throws Exception {
		// The cancel reply is set before the click that raises the dialog, so cancelling must
		// leave the stored design at its default of 0.
		answer(text("base_cancel"));
		click("darkViewItem");
		assertEquals(0, settings().getDesign());
		answer(text("base_exit"));
		// The exit reply stores design 1 and ends the program with status 0.
		assertEquals(0, exitBy("darkViewItem"));
		assertEquals(1, settings().getDesign());
	}

	@Test
	void theLanguageIsResetByTheInfoMenusAnswer() throws Exception {
		answer(text("base_cancel"));
		click("languageItem");
		assertEquals("EN", settings().getLastLanguage());
		// Reset-and-exit must clear the stored language to the empty string, not only leave it
		// unchanged.
		answer(text("base_resetAndExit"));
		assertEquals(0, exitBy("languageItem"));
		assertEquals("", settings().getLastLanguage());
	}

	@Test
	void exitSavesTheWindowSizeAndQuitsItunesWithTheBoxOn() throws Exception {
		option("optionFive", true);
		assertTrue(settings().isCloseItunes());
		// Each exit test uses a different size (1010, 1020, 1030), so a size saved by an earlier
		// test cannot make this check pass.
		resize(1010, 710);
		assertEquals(0, exitBy("exitItem"));
		assertEquals(new Dimension(1010, 710), settings().getViewSyncDimension());
		assertTrue(scripts.contains(QUIT), scripts::toString);
	}

	@Test
	void closingTheWindowSavesItsSizeAndLeavesItunesWithTheBoxOff() throws Exception {
		option("optionFive", false);
		assertFalse(settings().isCloseItunes());
		resize(1020, 720);
		assertEquals(0, exit(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING))));
		assertEquals(new Dimension(1020, 720), settings().getViewSyncDimension());
		assertFalse(scripts.contains(QUIT), scripts::toString);
	}

	@Test
	void theMacQuitExitsAsTheMenuDoes() throws Exception {
		option("optionFive", true);
		resize(1030, 730);
		// Reaches the private listener list of the eawt Application and calls the first adapter
		// directly, as the system quit command would; this assumes the program's adapter is at
		// index 0.
		List<ApplicationAdapter> listeners = field(Application.getApplication(), "listeners");
		assertEquals(0, exit(() -> listeners.get(0).handleQuit(new ApplicationEvent())));
		assertEquals(new Dimension(1030, 730), settings().getViewSyncDimension());
		assertTrue(scripts.contains(QUIT), scripts::toString);
	}

	@Test
	void theResetButtonClearsLogAndProgress() throws Exception {
		save(profile("Trip", "Playlist/Song"));
		sync("Trip", Files.createTempDirectory(dir, "dest").toFile());
		assertLogged(counted(1, 0, 0));
		// After the one-track sync, the overall bar stands at 100, so the reset below has a value
		// to clear.
		assertEquals(100, ((JProgressBar) field(frame, "syncProgress")).getValue());
		// When no sync is running, the stop button acts as reset: it empties the log and sets both
		// progress bars to 0.
		click("stopButton");
		assertEquals("", log());
		assertEquals(0, ((JProgressBar) field(frame, "syncProgress")).getValue());
		assertEquals(0, ((JProgressBar) field(frame, "fileProgress")).getValue());
	}

	@Test
	void startsOnAJvmThatDoesNotOpenTheCharsetToIt() throws Exception {
		Path plain = Files.createDirectories(dir.resolve("plain/iSyncer/settings"));
		Files.writeString(plain.resolve("settings.json"), "{\"lastLanguage\": \"EN\", \"nextUpdateCheck\": \"2999-01-01\"}");
		// A separate JVM is given only the classpath, not the test JVM's options; os.name and
		// user.home are set so it takes the Mac path with a home under dir, and its output goes to
		// plain.log.
		Process program = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dos.name=Linux-Mac OS X",
				"-Duser.home=" + dir.resolve("plain"), "-Ditunes.library=" + dir.resolve("library.json"), "-cp",
				System.getProperty("java.class.path"), "main.ISyncer").redirectErrorStream(true).redirectOutput(dir.resolve("plain.log").toFile()).start();
		// The temp folder is made after the charset reset, on the way to the main window.
		Path temp = plain.resolveSibling("temp");
		// Polls every 50 ms up to 600 times, which is about 30 seconds, and stops early once the
		// process dies or the temp folder appears.
		for (int i = 0; i < 600 && program.isAlive() && !Files.isDirectory(temp); i++) {
			Thread.sleep(50);
		}
		// The child is killed and then awaited whatever the outcome, so it never outlives the
		// test.
		program.destroy();
		program.waitFor();
		// On failure the child's own output is shown as the message.
		assertTrue(Files.isDirectory(temp), Files.readString(dir.resolve("plain.log")));
	}

	@Test
	void theLogStaysInTheMainWindowsPaneWhenAnotherPaneIsBuilt() throws Exception {
		// Clears the log first so that the expected text is exactly the one line added below.
		click("stopButton");
		SwingUtilities.invokeAndWait(() -> {
			// Building a second pane, here an anonymous subclass, must not take the frame's log
			// away: appendLog still has to write to the main window's pane.
			new StyledTextPane(ItunesLocator.getInstance()) { };
			frame.appendLog("Road Trip", new StatusStyle(ItunesLocator.getInstance()));
		});
		assertEquals("Road Trip\n", log());
	}

	@Test
	void theChoicesPaintTheirRowsWithoutChangingTheirLists() throws Exception {
		// Runs on the event thread because painting the rows through the combo boxes' renderers is
		// Swing work.
		SwingUtilities.invokeAndWait(() -> assertChoicesPaintAlike(frame));
	}

	@Test
	void theVersionDialogDatesTheReleaseInTheLanguageOnAMachineWestOfCet() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The default time zone is JVM-wide, so it is restored in finally to keep later tests from
		// seeing New York time.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			assertTrue(ItunesLocator.getInstance().handler.getAboutText().contains(text("base_date").replace("{1}", "05/02/2025")));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
