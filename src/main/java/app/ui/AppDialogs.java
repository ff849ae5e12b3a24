package app.ui;

import app.support.ItunesLocator;
import app.settings.SettingsManager;
import app.tags.Partner;
import app.tags.PartnerList;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.SwingWorker.StateValue;

/**
 * Shows the application's message and option dialogs.
 */
public final class AppDialogs extends JFrame {

	/**
	 * Main App instance.
	 */
	private ItunesLocator app;

	/**
	 * Gets the app instance and applies the configured look and feel.
	 */
	public AppDialogs() {
		this.app = ItunesLocator.getInstance();
		// Set before any dialog is built so that all dialogs use the configured look and feel.
		ItunesLocator.setLookAndFeel(SettingsManager.getInstance().getSettings().getDesign());
		// The frame is never shown; it only serves as owner for the dialogs below.
		this.dispose();
	}

	/**
	 * Shows an error message for invalid iTunes settings file.
	 */
	public final void showItunesNotFound() {
		// Every message goes through buildMessagePane and is rendered as HTML, so line breaks must
		// be written as <br>.
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("base_iTunesNotFound").replace("{ITUNES}",
						ItunesLocator.getItunesLibraryName())),
				this.app.handler.getText("base_error"), JOptionPane.ERROR_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/error.png")));
	}

	/**
	 * Shows an error dialog for a unrecognized operating system.
	 */
	public final void showInvalidOs() {
		JOptionPane.showMessageDialog(this, this.buildMessagePane(this.app.handler.getText("base_invalidOS")),
				this.app.handler.getText("base_error"), JOptionPane.ERROR_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/error.png")));
	}

	/**
	 * Shows an error dialog.
	 *
	 * @param libraryPath path to the iTunes Library
	 */
	public final void showMissingLibrary(final String libraryPath) {
		// A null libraryPath makes String.replace throw a NullPointerException before anything is
		// shown.
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("base_missingLibrary").replace("{1}", libraryPath)),
				this.app.handler.getText("base_error"), JOptionPane.ERROR_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/error.png")));
	}

	/**
	 * Shows the help dialog.
	 */
	public final void showHelpFaq() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("base_messHelpFAQ") + "<br><br>"
						+ this.app.handler.getText("base_messHelpChangelog") + "<br><br>"
						+ this.app.handler.getText("base_messHelpDownload")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows the error dialog messages.
	 *
	 * @param exception The exception or null for a generic error and with a
	 *                  exception with a sepcified information.
	 */
	public final void showErrorDialog(final Exception exception) {
		// The generic text is used when there is no exception or its message is null or empty.
		// Otherwise toString() adds the class name and message after base_error2.
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane((exception == null || exception.getMessage() == null || exception.getMessage().equals("")) ? this.app.handler.getText("base_error")
						: this.app.handler.getText("base_error2") + "<br><br>" + exception.toString()),
				this.app.handler.getText("base_partner"), JOptionPane.ERROR_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/error.png")));
	}

	/**
	 * Shows a dialog with information about partner applications.
	 *
	 * @param partner The loaded partner information.
	 */
	public final void showPartners(final PartnerList partner) {
		String partnerMessage = "";
		// Each partner becomes a link handled by BrowserLinkListener, with name, URL and
		// description inserted into the HTML as they are. An empty list shows an empty pane.
		for (final Partner partnerInformation : partner) {
			partnerMessage = partnerMessage + "<a href=\"" + partnerInformation.getWebsite() + "\">"
					+ partnerInformation.getName() + "</a>: " + partnerInformation.getText() + "<br><br>";
		}

		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(partnerMessage), this.app.handler.getText("base_partner"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/partner.png")));
	}

	/**
	 * Shows a message dialog with conversion help information.
	 */
	public final void showConversionHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpConversion")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with playlist help information.
	 */
	public final void showPlaylistLevelHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpPlaylistLevel")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with playlist limit help information.
	 */
	public final void showPlaylistLimitHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpPlaylistLimit")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with artwork help information.
	 */
	public final void showArtworkDimensionHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpArtworkDimension")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with artist/album help information.
	 */
	public final void showArtistAlbumHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpArtistArtistAlbum")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with sort template help information.
	 */
	public final void showSortAttributeHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpSortAttribute")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with information about protected files.
	 */
	public final void showSkipCopyProtectedHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpSkipCopyProtectedMedia")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with help information about disabled files.
	 */
	public final void showSkipDisabledHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpSkipDisabledMedia")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog containing information about multithreading.
	 */
	public final void showMultithreadingHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpMultithreadingAudio")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with help information for the drive sorting feature.
	 */
	public final void showDriveSortHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpDriveSort")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with help information about the no-deletion option.
	 */
	public final void showNoDeletionHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpNoDeletion")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with information about the safe mode.
	 */
	public final void showSafeModeHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpSafeMode")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message dialog with help information about the folder structure.
	 */
	public final void showFolderStructureHelp() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_helpFolderStructure")),
				this.app.handler.getText("base_help"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows the version note dialog.
	 */
	public final void showVersionNote() {
		JOptionPane.showMessageDialog(this, this.buildMessagePane(this.app.handler.getAboutText()),
				this.app.handler.getText("base_versionNote"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/iSyncer72x72.png")));
	}

	/**
	 * Shows a confirm dialog to reset the language or not.
	 *
	 * @return The choice.
	 */
	public final int showLanguageResetDialog() {
		// Because an options array is passed, its entries replace the buttons implied by
		// OK_CANCEL_OPTION, and the first one is preselected. The result is the index of the
		// chosen option, or JOptionPane.CLOSED_OPTION if the dialog is closed.
		return JOptionPane.showOptionDialog(this, this
						.buildMessagePane(this.app.handler.getText("base_languageNotesHeadline") + "<br>" + this.app.handler.getText("base_languageNotes")),
				this.app.handler.getText("base_languageReset"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/reset.png")), this.app.handler.getResetAndExitOptions(), this.app.handler.getResetAndExitOptions()[0]);
	}

	/**
	 * Shows a confirm dialog to set the selected design.
	 *
	 * @return The choice.
	 */
	public final int showDesignChangeDialog() {
		// Returns an index into getExitOptions(), or JOptionPane.CLOSED_OPTION.
		return JOptionPane.showOptionDialog(this,
				this.buildMessagePane(this.app.handler.getText("base_designNotes")),
				this.app.handler.getText("base_designChange"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/design.png")), this.app.handler.getExitOptions(), this.app.handler.getExitOptions()[0]);
	}

	/**
	 * Shows the dialog to do a update check.
	 *
	 * @return The user selection.
	 */
	public final int showUpdateCheckDialog() {
		// Returns an index into getUpdateCheckOptions(), or JOptionPane.CLOSED_OPTION.
		return JOptionPane.showOptionDialog(this,
				this.buildMessagePane(this.app.handler.getUpdateCheckText()),
				this.app.handler.getText("base_updateCheckTitle"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/update.png")), this.app.handler.getUpdateCheckOptions(), this.app.handler.getUpdateCheckOptions()[0]);

	}

	/**
	 * Shows the confirm dialog for the delete operation.
	 *
	 * @return The user selection.
	 */
	public final int showDeleteConfirmDialog() {
		final int yesno = JOptionPane.showOptionDialog(this,
				this.buildMessagePane(this.app.handler.getText("base_dialogReallyDeleteText")),
				this.app.handler.getText("profile_dialogDeleteTitle"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/delete.png")), this.app.handler.getYesNoCancelOptions(), this.app.handler.getYesNoCancelOptions()[0]);
		return yesno;
	}

	/**
	 * Shows an error in case of errors.
	 *
	 * @param exception The occurred exception
	 */
	public final void showUpdateFailure(final Exception exception) {
		// base_updateFail is always shown; the exception text follows only when its message is
		// non-empty.
		JOptionPane.showMessageDialog(this, this.buildMessagePane((exception == null || exception.getMessage() == null || exception.getMessage().equals("")) ? this.app.handler.getText("base_updateFail")
						: this.app.handler.getText("base_updateFail") + "<br><br>" + exception.toString()),
				this.app.handler.getText("base_updateTitle"), JOptionPane.ERROR_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/error.png")));
	}

	/**
	 * Shows whether an update is available.
	 *
	 * @param state    The state if a update is available.
	 * @param newBuild The new build number.
	 */
	public final void showUpdateResult(final boolean state, final String newBuild) {
		// When state is true, newBuild replaces {1} and must not be null.
		JOptionPane.showMessageDialog(this, this.buildMessagePane(state
						? "<b><font size=\"4\">" + this.app.handler.getText("base_updateAvailable").replace("{1}", newBuild) + "</font></b>" + "<br><br>"
						+ this.app.handler.getText("base_checkUpdates") + "<br><br>" + this.app.handler.getText("base_updateNotesHeadline") + "<br>"
						+ this.app.handler.getText("base_updateNotes")
					: "<b><font size=\"4\">" + this.app.handler.getText("base_updateNotAvailable") + "</font></b>"),
				this.app.handler.getText("base_updateTitle"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/update.png")));
	}

	/**
	 * Shows a registration notice to the user.
	 */
	public final void showRegistrationNeeded() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("base_txtErrRegistrationNeededOption") + "<br><br>"
						+ this.app.handler.getText("base_txtErrRegistrationNeededOptionSimulation") + "<br><br>" + this.app.handler.getText("reg_messInfoRegistrationNotes")),
				this.app.handler.getText("base_titleNote"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message containing the registration notes.
	 */
	public final void showRegistrationNotes() {
		JOptionPane.showMessageDialog(this, this.buildMessagePane(this.app.handler.getText("reg_messInfoRegistrationNotes")),
				this.app.handler.getText("reg_Title"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/help.png")));
	}

	/**
	 * Shows a message about the successful registration
	 */
	public final void showRegistrationSuccess() {
		JOptionPane.showMessageDialog(this, this.buildMessagePane(this.app.handler.getText("reg_messInfoRegistrationSuccessfull")),
				this.app.handler.getText("reg_Title"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon(this.getClass().getResource("/gfx/regsuccess.png")));
	}

	/**
	 * Shows a message informing the user about an error during registration.
	 *
	 * @param state        Whether to add the contact note instead of the input check hint.
	 * @param errorMessage The error message.
	 */
	public final void showRegistrationFailure(final boolean state, final String errorMessage) {
		// errorMessage must not be null, since equals("") is called on it. state selects the
		// contact note (true) or the input check hint (false), and in both cases a non-empty
		// message is added after base_error2.
		JOptionPane.showMessageDialog(this, this.buildMessagePane(state
						? (errorMessage.equals("") ? this.app.handler.getText("reg_messInfoRegistrationFailed") + "<br><br>" + this.app.handler.getText("base_messInfoContact")
						: this.app.handler.getText("reg_messInfoRegistrationFailed") + "<br>" + this.app.handler.getText("base_error2") + " " + errorMessage + "<br><br>" + this.app.handler.getText("base_messInfoContact"))
						: (errorMessage.equals("") ? this.app.handler.getText("reg_messInfoRegistrationFailed") + "<br>" + this.app.handler.getText("base_dialogCheckInputText")
						: this.app.handler.getText("reg_messInfoRegistrationFailed") + "<br>" + this.app.handler.getText("base_dialogCheckInputText") + "<br>" + this.app.handler.getText("base_error2") + " " + errorMessage)),
				this.app.handler.getText("reg_Title"), JOptionPane.ERROR_MESSAGE, new ImageIcon(this.getClass().getResource("/gfx/error.png")));
	}

	/**
	 * Shows a message for too many devices active.
	 */
	public final void showTooManyDevices() {
		JOptionPane.showMessageDialog(this,
				this.buildMessagePane(this.app.handler.getText("reg_messInfoRegistrationFailed") + "<br><br>" + this.app.handler.getText("reg_messErrorTooManyDevices")),
				this.app.handler.getText("reg_Title"), JOptionPane.ERROR_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/error.png")));
	}

	/**
	 * Shows a message informing the user about an error during registration.
	 *
	 * @param state        Not evaluated; the contact note is always shown.
	 * @param errorMessage The error message.
	 */
	public final void showRegistrationError(final boolean state, final String errorMessage) {
		// the contact note is always included
		final boolean showContact = true;
		// errorMessage must not be null. Because showContact is fixed, only the first branch of
		// the outer choice is taken.
		JOptionPane.showMessageDialog(this, this.buildMessagePane(showContact
						? (errorMessage.equals("") ? this.app.handler.getText("base_messError") + "<br><br>" + this.app.handler.getText("base_messInfoContact")
						: this.app.handler.getText("base_messError") + "<br>" + this.app.handler.getText("base_error2") + " " + errorMessage + "<br><br>" + this.app.handler.getText("base_messInfoContact"))
						: (errorMessage.equals("") ? this.app.handler.getText("base_messError")
						: this.app.handler.getText("base_messError") + "<br>" + this.app.handler.getText("base_error2") + " " + errorMessage)),
				this.app.handler.getText("reg_Title"), JOptionPane.ERROR_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/error.png")));
	}

	/**
	 * Confirms the deletion of a profile with a dialog dialog
	 *
	 * @param selectedProfile The profile which should be deleted
	 * @return The selected option
	 */
	public final int confirmDelete(final String selectedProfile) {
		// A null selectedProfile makes replace throw before the dialog appears.
		return JOptionPane.showOptionDialog(this,
				this.buildMessagePane(this.app.handler.getText("profile_dialogDeleteText").replace("{1}", selectedProfile)),
				this.app.handler.getText("profile_dialogDeleteTitle"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/delete.png")), this.app.handler.getYesNoCancelPrompts(), this.app.handler.getYesNoCancelPrompts()[0]);
	}

	/**
	 * Shows a dialog to let the user decice if he wants to save the profile or not.
	 *
	 * @return The user choice
	 */
	public final int showSaveQuestion() {
		final JEditorPane pane = this.buildMessagePane(this.app.handler.getText("profile_messSaveQuestion"));
		String path;
		// Only license level 1 selects the dark icon; every other value, including unknown ones,
		// falls back to the default.
		switch (ItunesLocator.getLicenseLevel()) {
			case 1:
				path = "/gfx/save_disk_dark.png";
				break;
			default:
				path = "/gfx/save_disk.png";
				break;
		}
		// show
		return JOptionPane.showOptionDialog(this, pane,
				this.app.handler.getText("profile_dialogDeleteTitle"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
				new ImageIcon(this.getClass().getResource(path)), this.app.handler.getYesNoCancelChoices(), this.app.handler.getYesNoCancelChoices()[0]);
	}

	/**
	 * Shows an invalid input dialog.
	 */
	public final void showInputError() {
		JOptionPane.showMessageDialog(this, this.buildMessagePane(this.app.handler.getText("base_dialogCheckInputText")),
				this.app.handler.getText("base_error"), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/gfx/error.png")));
	}

	/**
	 * Wraps a message in a non-editable HTML pane styled like a label.
	 *
	 * @param message Message to embed into the panel.
	 * @return A customizable JEditorPane
	 */
	private JEditorPane buildMessagePane(final String message) {
		//get the label as the base element for further formatting
		final JLabel label = new JLabel();

		// use the label's font
		final Font font = label.getFont();

		// now some style
		final StringBuffer style = new StringBuffer("font-family:" + font.getFamily() + ";");
		// The size is taken from the label's font so that the pane matches plain label text.
		style.append("font-size:" + font.getSize() + "pt;");
		String updMessage;
		// Licensed mode uses white text and a light link colour. The link rewrite only matches the
		// exact spelling "<a href=", so links written any other way keep the default colour. Bold
		// is not applied in this branch.
		if (ItunesLocator.isLicensed()) {
			// add white color for use on dark background
			style.append("color:white;");
			updMessage = message.replace("<a href=", "<a style=\"color: #e8e8e8\" href=");
		} else {
			style.append("font-weight:" + (font.isBold() ? "bold" : "normal") + ";");
			updMessage = message;
		}

		// create editor pane
		final JEditorPane pane = new JEditorPane("text/html",
				"<html><body style=\"" + style + "\">" + updMessage + "</body></html>");
		// Link clicks go to BrowserLinkListener with this frame as owner.
		pane.addHyperlinkListener(new BrowserLinkListener(this));
		pane.setEditable(false); // disables modifications
		// Copying the label background makes the pane blend into the dialog instead of looking
		// like a text field.
		pane.setBackground(label.getBackground());
		return pane;
	}

	/**
	 * Creates a ProgressBar to visualize the workload.
	 *
	 * @param worker The SwingWorker thread which manages the long running
	 *               action.
	 */
	public final void showProgressDialog(final SwingWorker<?, Void> worker) {

		// create a modal dialog and progress bar
		final JDialog dialog = new JDialog(this, Dialog.ModalityType.APPLICATION_MODAL);
		// The bar shows no real progress; only the worker's DONE state is watched.
		final JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);

		// header "Please wait..."
		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(bar, BorderLayout.CENTER);
		final JLabel label = new JLabel(this.app.handler.getText("base_pleaseWait"));
		final Font font = label.getFont();
		label.setFont(new Font(font.getFontName(), Font.BOLD, 14));

		panel.add(label, BorderLayout.PAGE_START);
		// Only the Dimension object is reused here; the panel gets a fixed 300x50 size whatever
		// the bar prefers.
		final Dimension barSize = bar.getPreferredSize();
		barSize.height = 50;
		barSize.width = 300;
		panel.setPreferredSize(barSize);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));


		// Without decorations and with closing disabled, the user cannot dismiss the dialog; only
		// the DONE listener hides it.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.setUndecorated(true);
		dialog.add(panel);
		dialog.pack();
		dialog.setLocationRelativeTo(this);

		// handles the status events of the thread (finished or running)
		worker.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				// Other properties such as progress are ignored. The dialog closes on DONE whether
				// the worker succeeded, failed or was cancelled.
				if (evt.getPropertyName().equals("state")) {
					if (((StateValue) evt.getNewValue()).equals(StateValue.DONE)) {
						// swing thread has finished -> remove bar
						dialog.setVisible(false);
						dialog.dispose();
					}
				}
			}
		});

		// start and block
		worker.execute();
		// Blocks here until the listener hides the dialog. The listener is added before execute()
		// and state events arrive on the event dispatch thread. So when this runs on that thread,
		// even a worker that finishes at once closes the dialog only after it has appeared.
		dialog.setVisible(true);
	}
}
