/*
 * Builds the profile window on the event thread before each test, in a fresh temporary home, with
 * itunes.library pointing at the library file under stubs. Each test then drives the window
 * through its own tree, setters and buttons and checks what ProfileManager stores. Controls are
 * found by type or caption with Dialogs.find. pressAndAnswer handles buttons whose action blocks
 * in a modal dialog by answering that dialog from another thread. After each test every open
 * window is disposed, so no dialog or frame carries over into the next test.
 */
package app.main;

import static app.Dialogs.answer;
import static app.Dialogs.assertChoicesPaintAlike;
import static app.Dialogs.find;
import static org.junit.jupiter.api.Assertions.*;

import app.convert.AudioFileManager;
import app.events.EventDispatcher;
import app.profile.ProfileManager;
import app.profile.ProfileModel;
import app.profile.ProfileSettings;
import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.ui.AppDialogs;

import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The profile window built as SyncManager.openProfileDialog builds it, over the iTunes stand-in's
 * example library: a profile made in it is saved and loads back, deleting removes it, an empty
 * name is refused, and its choices paint their rows alike.
 */
class ProfileWindowTest {

	@TempDir
	Path home;

	private ProfileModel model;

	private app.gui.ProfileWindow window;

	@BeforeEach
	void openProfileDialog() throws Exception {
		// The temporary folder is new for each test, and user.home is set before detectItunesPath
		// and the settings folder are created.
		System.setProperty("user.home", home.toString());
		System.setProperty("itunes.library", Path.of("stubs/itunes/library/library.json").toAbsolutePath().toString());
		ItunesLocator.detectItunesPath();
		new File(SettingsManager.getSettingsFolder()).mkdirs();
		AudioFileManager.getInstance();
		// All Swing construction runs on the event thread; invokeAndWait returns only once the
		// window is visible.
		SwingUtilities.invokeAndWait(() -> {
			model = new ProfileModel();
			window = new app.gui.ProfileWindow(model);
			// An empty name selects no profile, and the window's source item is set to match it.
			model.setSelectedProfile("");
			window.selectSourceItem(model.getSelectedProfile());
			new ProfileWindowSetup(model, new AppDialogs(), window).setCallback(new EventDispatcher());
			window.setVisible(true);
		});
	}

	@AfterEach
	void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// This also disposes dialogs that a failing test left open.
			for (Window open : Window.getWindows()) {
				open.dispose();
			}
		});
	}

	private void click(String caption) {
		find(window, AbstractButton.class, caption).doClick();
	}

	/**
	 * Selects every tree row whose last path component equals one of the names, sets the layout
	 * with fillListCombo, then presses Add. A name that matches no row is skipped without error.
	 * For example, "Road Trip" and "Quiet Evening" under "Music/Artist/Song" add two entries with
	 * that parent dir.
	 */
	private void addPlaylists(String layout, String... names) {
		JTree tree = find(window, JTree.class, null);
		// Clearing first keeps rows selected by an earlier call out of this add.
		tree.clearSelection();
		for (int row = 0; row < tree.getRowCount(); row++) {
			for (String name : names) {
				if (tree.getPathForRow(row).getLastPathComponent().toString().equals(name)) {
					tree.addSelectionRow(row);
				}
			}
		}
		window.fillListCombo(layout);
		click(model.getAddItemButtonText());
	}

	/** Presses a button of the window whose action waits in a dialog, and answers the dialog. */
	private void pressAndAnswer(String caption, String answer) throws Exception {
		// The watcher starts polling before the click, so it is already looking when the dialog
		// appears.
		CompletableFuture<Void> answered = answer(answer);
		// The click is queued with invokeLater rather than invokeAndWait: the modal dialog keeps
		// the click from returning until the dialog is answered, and invokeAndWait would block
		// this thread before it could wait on the answer.
		SwingUtilities.invokeLater(() -> click(caption));
		// Returns once the dialog's button has been pressed, or throws if no such dialog showed
		// within the time Dialogs.answer allows.
		answered.get();
		// Waits until the button's action has returned
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void profileMadeInTheWindowIsSavedAndLoadsBack() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			addPlaylists("Music/Artist/Song", "Road Trip", "Quiet Evening");
			// This second add uses another layout, so the saved entries carry two different parent
			// dirs.
			addPlaylists("Playlist/# - Song", "Morning");
			window.setConversion("m4a_192");
			window.setConversionRule("format_m4a");
			window.setPlaylistFormat("m3u8_win");
			window.setPlaylistTarget("2");
			window.setPlaylistSort("ITUNES");
			window.setPlaylistLevel("1 + 3");
			window.setPathText("25");
			window.setArtworkSize("500x500");
			click(model.getArtistTypeLabelText());
			click(model.getSortAttributeLabelText());
			click(model.getCopyProtectedLabelText());
			click(model.getDriveSortLabelText());
			click(model.getFolderStructureLabelText());
			window.setProfileName("Car");
			click(model.getSaveButtonText());
		});

		// The settings are read back through ProfileManager rather than from the window, so they
		// are the values stored under "Car".
		ProfileSettings saved = ProfileManager.getInstance().loadSettings("Car");
		assertEquals("m4a_192", saved.getConversion());
		assertEquals("format_m4a", saved.getConversionRule());
		assertEquals("m3u8_win", saved.getPlaylistType());
		assertEquals("2", saved.getPlaylistStorage());
		assertEquals("ITUNES", saved.getPlaylistSorting());
		assertEquals("1 + 3", saved.getPlaylistLevel());
		assertEquals("25", saved.getPlaylistLimit());
		assertEquals("500x500", saved.getArtworkDimension());
		// The last config equals the layout of the most recent addPlaylists call.
		assertEquals("Playlist/# - Song", saved.getLastConfig());
		assertTrue(saved.isArtistArtistAlbum() && saved.isSortAttribute() && saved.isDriveSort() && saved.isFolderStructure());
		assertFalse(saved.isSkipCopyProtectedMedia() || saved.isSkipDisabledMedia() || saved.isMultithreading() || saved.isNoDeletion()
				|| saved.isSafeMode());
		// Three entries ordered by name (Morning, Quiet Evening, Road Trip), each keeping the
		// layout it was added with as its parent dir.
		assertEquals(3, saved.getPlaylistEntries().size());
		assertEquals("Morning", saved.getPlaylistEntries().get(0).getEntry().getPath());
		assertEquals("Playlist/# - Song", saved.getPlaylistEntries().get(0).getParentDir());
		assertEquals("Quiet Evening", saved.getPlaylistEntries().get(1).getEntry().getPath());
		assertEquals("Music/Artist/Song", saved.getPlaylistEntries().get(1).getParentDir());
		assertEquals("Road Trip", saved.getPlaylistEntries().get(2).getEntry().getPath());
		assertEquals("Music/Artist/Song", saved.getPlaylistEntries().get(2).getParentDir());
		// Saving also makes the new profile the one selected in the model.
		assertEquals("Car", model.getSelectedProfile());
	}

	@Test
	void deletingAProfileRemovesIt() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			addPlaylists("Playlist/Song", "Road Trip");
			window.setProfileName("Walk");
			click(model.getSaveButtonText());
		});
		assertTrue(ProfileManager.getInstance().profileExists("Walk"));

		// The confirmation is answered with the caption handler.getText gives for "base_yes", so
		// the button is found in whatever language is loaded.
		pressAndAnswer(model.getDeleteButtonText(), ItunesLocator.getInstance().handler.getText("base_yes"));

		assertFalse(ProfileManager.getInstance().profileExists("Walk"));
		assertFalse(ProfileManager.getInstance().getProfileNames().contains("Walk"));
		// After deletion the window's selection has moved off the removed profile.
		assertNotEquals("Walk", window.getSelectedProfile());
	}

	@Test
	void theChoicesPaintTheirRowsWithoutChangingTheirLists() throws Exception {
		// Runs on the event thread, since it calls Swing renderers and creates a JList.
		SwingUtilities.invokeAndWait(() -> assertChoicesPaintAlike(window));
	}

	@Test
	void emptyNameIsRefused() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			addPlaylists("Playlist/Song", "Morning");
			// A single space as the name, which the assertion at 873 shows is refused like an
			// empty one.
			window.setProfileName(" ");
		});

		// The refusal shows a dialog, which must be dismissed with OK before the action returns.
		pressAndAnswer(model.getSaveButtonText(), "OK");

		assertTrue(ProfileManager.getInstance().getProfileNames().isEmpty());
	}
}
