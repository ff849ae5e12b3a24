package app.tree;

import app.log.DebugLog;
import app.profile.ProfileManager;
import app.settings.SettingsManager;
import app.style.StyleSpec;
import app.style.StyledTextPane;
import app.support.ItunesLocator;
import app.sync.SyncView;
import app.ui.renderer.AltPlaylistCellRenderer;
import app.ui.renderer.PlaylistCellRenderer;

import com.apple.eawt.Application;
import com.apple.eawt.FullScreenUtilities;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import visible.model.settings.PathElement;
import visible.model.settings.PathList;

/**
 * The Class MainFrame is used to display main components.
 */
public final class MainFrame extends JFrame {
	/** Platform this build was made for */
	private static final String BUILD_PLATFORM = "MACOSX";
	/**
	 * Derived from BUILD_PLATFORM, so with "MACOSX" this is false and every Windows branch below
	 * is skipped.
	 */
	private static final boolean IS_WINDOWS = "WINDOWS".equals(BUILD_PLATFORM);
	/**
	 * Fixed to true, not derived from BUILD_PLATFORM; the full-screen, chooser start folder and
	 * default width branches test only this flag.
	 */
	private static final boolean IS_MAC = true;
	/** GFX classes */
	private JPanel rootPanel, //
			headerPanel, optionsPanel, buttonPanel, progressPanel;
	private JLabel profileLabel, pathLabel, fileLabel, fileSizeLabel, optionsLabel, syncLabel,
			timeLabel;
	private JComboBox<String> profileBox, pathBox;
	private JCheckBox optionOne, optionTwo, optionThree, optionFour, optionFive;
	private StyledTextPane logArea;
	private JScrollPane logScroll;
	private JFileChooser fileChooser;
	private JProgressBar syncProgress, fileProgress;
	private JButton startButton, stopButton, cancelButton, settingsButton, browseButton;
	/** GFX Menus */
	private JMenuBar menuBar;
	private JMenuItem exitItem, versionItem, registerItem, languageItem, updateItem, helpItem,
			classicViewItem, darkViewItem;
	private JMenu dataMenu, viewMenu, infoMenu, partnerMenu;
	/** Styles */
	private Border loweredBorder, titledBorder;
	/** Other classes */
	private ItunesLocator settings = ItunesLocator.getInstance();
	private SyncView presenter;

	/**
	 * Instantiates a new main frame.
	 * 
	 * @param front
	 *            the presenter supplying texts and state
	 */
	public MainFrame(final SyncView front) {
		/** Create classes */
		presenter = front;
		// The look and feel must be set before any component is created, because Swing components
		// take their UI delegate when constructed.
		ItunesLocator.setLookAndFeel(SettingsManager.getInstance().getSettings().getDesign());
		setTitle(DebugLog.getInstance().isEnabled() ? "iSyncer - in debug mode" : "iSyncer");
		// The close button does nothing by itself; the window only goes away through a handler
		// registered from outside, such as the one given to addExitListener.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// The icon must be on the classpath; a missing resource gives a null URL and the ImageIcon
		// constructor then throws.
		setIconImage(new ImageIcon(getClass().getResource("/gfx/iSyncer.png")).getImage());
		// These five panels are replaced by the builders' panels further down; only the later
		// instances end up on screen.
		rootPanel = new JPanel();
		headerPanel = new JPanel();
		optionsPanel = new JPanel();
		buttonPanel = new JPanel();
		progressPanel = new JPanel();
		startButton = new JButton(presenter.getSyncButtonText());
		stopButton = new JButton(presenter.getResetButtonText());
		cancelButton = new JButton(presenter.getSimulationButtonText());
		settingsButton = new JButton(presenter.getDirSelectionText());
		browseButton = new JButton(presenter.getProfileManagerText());
		profileLabel = new JLabel(presenter.getProfileLabelText());
		pathLabel = new JLabel(presenter.getDestPathLabelText());
		fileLabel = new JLabel(presenter.getDetailLogLabelText());
		fileSizeLabel = new JLabel(presenter.getAutoScrollLabelText());
		optionsLabel = new JLabel(presenter.getCleanerOptionLabelText());
		syncLabel = new JLabel(presenter.getSimulationLabelText());
		timeLabel = new JLabel(presenter.getCloseItunesText());
		profileBox = new JComboBox<String>();
		optionOne = new JCheckBox();
		optionTwo = new JCheckBox();
		optionThree = new JCheckBox();
		optionFour = new JCheckBox();
		optionFive = new JCheckBox();
		pathBox = new JComboBox<String>();
		// Editable so a path that is not in the list can be typed; getPath then returns the typed
		// text.
		pathBox.setEditable(true);
		optionOne.setSelected(presenter.isDetailedLog());
		optionTwo.setSelected(presenter.isAutoScroll());
		optionThree.setSelected(presenter.isCleaner());
		optionFour.setSelected(presenter.isSimulation());
		optionFive.setSelected(presenter.isCloseItunes());
		// Cancel stays hidden until a caller shows it through setCancelVisible.
		setCancelVisible(false);
		// Filled before any profile listener can be added, so the initial selection reaches no
		// outside listener.
		setProfiles(ProfileManager.getInstance().getProfileNames());
		profileBox.setRenderer(new AltPlaylistCellRenderer(settings));
		pathBox.setRenderer(new PlaylistCellRenderer(settings));
		logArea = new LogTextArea(this, settings);
		// The vertical bar is always shown; a horizontal bar appears only when a line is wider
		// than the view, since LogTextArea never wraps.
		logScroll = new JScrollPane(logArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		syncProgress = new JProgressBar();
		fileProgress = new JProgressBar();
		/** Init menus */
		menuBar = new JMenuBar();
		dataMenu = new JMenu(settings.handler.getText("base_data"));
		viewMenu = new JMenu(settings.handler.getText("base_view"));
		infoMenu = new JMenu(settings.handler.getText("base_info"));
		partnerMenu = new JMenu(settings.handler.getText("base_partner"));
		classicViewItem = new JMenuItem(settings.handler.getText("base_view_classic"));
		darkViewItem = new JMenuItem(settings.handler.getText("base_view_dark"));
		exitItem = new JMenuItem(settings.handler.getText("base_exit"));
		versionItem = new JMenuItem(settings.handler.getText("base_version"));
		helpItem = new JMenuItem(settings.handler.getText("base_help"));
		registerItem = new JMenuItem(settings.handler.getText("reg_Title"));
		languageItem = new JMenuItem(settings.handler.getText("base_language"));
		updateItem = new JMenuItem(settings.handler.getText("base_update"));
		/** Init menu tree */
		menuBar.add(dataMenu);
		menuBar.add(viewMenu);
		menuBar.add(infoMenu);
		menuBar.add(partnerMenu);
		dataMenu.add(exitItem);
		viewMenu.add(classicViewItem);
		viewMenu.add(darkViewItem);
		infoMenu.add(helpItem);
		infoMenu.add(versionItem);
		infoMenu.add(registerItem);
		infoMenu.add(languageItem);
		infoMenu.add(updateItem);
		// The mnemonic letters are fixed and do not follow the translated menu texts.
		classicViewItem.setMnemonic('C');
		darkViewItem.setMnemonic('D');
		exitItem.setMnemonic('E');
		helpItem.setMnemonic('H');
		versionItem.setMnemonic('V');
		registerItem.setMnemonic('R');
		languageItem.setMnemonic('S');
		updateItem.setMnemonic('U');
		this.setJMenuBar(menuBar);
		/** Init values */
		logArea.setEditable(false);
		logArea.setMargin(new Insets(5, 5, 5, 5));
		logScroll.setBorder(new EmptyBorder(0, 0, 0, 0));
		// The bars get their initial value and caption from the presenter, so they must already
		// exist at this point.
		updateFileProgress();
		updateSyncProgress();
		/** Set Main Layout */
		FormLayout mainForm = new FormLayout("10px,fill:pref:grow,10px",
				"10px,pref,10px,pref,10px,pref,10px,fill:pref:grow,10px");
		PanelBuilder mainBuilder = new PanelBuilder(mainForm);
		/** Set Header Layout */
		FormLayout headerForm = new FormLayout(
				"5px,115dlu,10px,fill:0:grow,10px,pref,5px", "5px,pref,5px,pref,5px");
		PanelBuilder headerBuilder = new PanelBuilder(headerForm);
		CellConstraints headerCons = new CellConstraints();
		headerBuilder.add(profileLabel, headerCons.xy(2, 2));
		headerBuilder.add(profileBox, headerCons.xy(4, 2));
		headerBuilder.add(browseButton, headerCons.xy(6, 2));
		headerBuilder.add(pathLabel, headerCons.xy(2, 4));
		headerBuilder.add(pathBox, headerCons.xy(4, 4));
		headerBuilder.add(settingsButton, headerCons.xy(6, 4));
		headerPanel = headerBuilder.getPanel();
		/** Set Options Layout */
		FormLayout optionsForm = null;
		// The options grid places its label and checkbox pairs in columns 2/4, 7/9 and 12/14; the
		// Windows form has one row fewer and a narrower column 12.
		if (IS_WINDOWS) {
			optionsForm = new FormLayout(
					"5px,115dlu,5px,pref,5px,fill:0:grow,115dlu,5px,pref,5px,fill:0:grow,150dlu,5px,pref,5px",
					"5px,pref,5px,pref,5px");
		}
		else {
			optionsForm = new FormLayout(
					"5px,115dlu,5px,pref,5px,fill:0:grow,115dlu,5px,pref,5px,fill:0:grow,155dlu,5px,pref,5px",
					"5px,pref,5px,pref,5px,pref,5px");
		}
		PanelBuilder headerRight = new PanelBuilder(optionsForm);
		CellConstraints optionsCons = new CellConstraints();
		headerRight.add(syncLabel, optionsCons.xy(2, 2));
		headerRight.add(optionFour, optionsCons.xy(4, 2));
		headerRight.add(fileLabel, optionsCons.xy(7, 2));
		headerRight.add(optionOne, optionsCons.xy(9, 2));
		headerRight.add(timeLabel, optionsCons.xy(12, 2));
		headerRight.add(optionFive, optionsCons.xy(14, 2));
		// On Windows, optionThree and its label are never placed in the panel, so that checkbox
		// only keeps the presenter's initial value.
		if (!IS_WINDOWS) {
			headerRight.add(optionsLabel, optionsCons.xy(2, 4));
			headerRight.add(optionThree, optionsCons.xy(4, 4));
		}
		headerRight.add(fileSizeLabel, optionsCons.xy(7, 4));
		headerRight.add(optionTwo, optionsCons.xy(9, 4));
		optionsPanel = headerRight.getPanel();
		/** Set button Layout */
		FormLayout mainButton = new FormLayout("110dlu,5px,110dlu,5px,110dlu", "pref,");
		PanelBuilder buttonLeft = new PanelBuilder(mainButton);
		CellConstraints buttonCons = new CellConstraints();
		buttonLeft.add(startButton, buttonCons.xy(1, 1));
		buttonLeft.add(stopButton, buttonCons.xy(3, 1));
		buttonLeft.add(cancelButton, buttonCons.xy(5, 1));
		buttonPanel = buttonLeft.getPanel();
		/** Set bottom Layout */
		FormLayout bottomForm = new FormLayout("fill:0:grow", "fill:0:grow,5px,25px,2px,25px");
		PanelBuilder bottomBuilder = new PanelBuilder(bottomForm);
		CellConstraints bottomCons = new CellConstraints();
		bottomBuilder.add(logScroll, bottomCons.xy(1, 1));
		bottomBuilder.add(fileProgress, bottomCons.xy(1, 3));
		bottomBuilder.add(syncProgress, bottomCons.xy(1, 5));
		progressPanel = bottomBuilder.getPanel();
		/** Set up borders */
		headerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		optionsPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		loweredBorder = BorderFactory.createLoweredBevelBorder();
		titledBorder = BorderFactory.createTitledBorder(loweredBorder, presenter.getStatusLabelText(),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP);
		progressPanel.setBorder(titledBorder);
		/** Assemble everything */
		CellConstraints mainCons = new CellConstraints();
		mainBuilder.add(headerPanel, mainCons.xy(2, 2));
		mainBuilder.add(optionsPanel, mainCons.xy(2, 4));
		mainBuilder.add(buttonPanel, mainCons.xy(2, 6));
		mainBuilder.add(progressPanel, mainCons.xy(2, 8));
		rootPanel = mainBuilder.getPanel();
		this.setContentPane(rootPanel);
		/** Set window size */
		pack();
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getDefaultScreenDevice();
		Dimension dim = SettingsManager.getInstance().getSettings().getViewSyncDimension();
		// Full screen is used only if the device supports it and the stored size exceeds the
		// default screen in either direction, e.g. 2000x1000 on 1920x1080 goes full screen,
		// 1600x900 does not.
		if (gd.isFullScreenSupported()
				&& ((dim.getWidth() > gd.getDisplayMode().getWidth()) || (dim.getHeight() > gd
						.getDisplayMode().getHeight()))) {
			if (IS_MAC) {
				// The window must be marked as able to go full screen before the toggle is
				// requested. The toggle runs while the window is still being built, so it switches
				// full screen on rather than off.
				FullScreenUtilities.setWindowCanFullScreen(this, true);
				Application.getApplication().requestToggleFullScreen(this);
			}
			else {
				this.setExtendedState(JFrame.MAXIMIZED_BOTH);
			}
		}
		else {
			this.setSize(dim);
			// Passing null centres the window on the screen.
			this.setLocationRelativeTo(null);
		}
	}

	/**
	 * Adds the browse listener.
	 * 
	 * @param actionListenerForBrowse
	 *            the action listener for browse
	 */
	public final void addBrowseListener(final ActionListener actionListenerForBrowse) {
		browseButton.addActionListener(actionListenerForBrowse);
	}

	/**
	 * Adds the profile listener.
	 * 
	 * @param actionListenerForProfile
	 *            the action listener for profile
	 */
	public final void addProfileListener(final ActionListener actionListenerForProfile) {
		profileBox.addActionListener(actionListenerForProfile);
	}

	/**
	 * Adds the option one listener.
	 * 
	 * @param actionListenerForOption
	 *            the action listener for option
	 */
	public final void addOptionOneListener(final ActionListener actionListenerForOption) {
		optionOne.addActionListener(actionListenerForOption);
	}

	/**
	 * Adds the option two listener.
	 * 
	 * @param actionListenerForOption
	 *            the action listener for option
	 */
	public final void addOptionTwoListener(final ActionListener actionListenerForOption) {
		optionTwo.addActionListener(actionListenerForOption);
	}

	/**
	 * Adds the option three listener.
	 * 
	 * @param actionListenerForOption
	 *            the action listener for option
	 */
	public final void addOptionThreeListener(final ActionListener actionListenerForOption) {
		optionThree.addActionListener(actionListenerForOption);
	}

	/**
	 * Adds the option four listener.
	 * 
	 * @param actionListenerForOption
	 *            the action listener for option
	 */
	public final void addOptionFourListener(final ActionListener actionListenerForOption) {
		optionFour.addActionListener(actionListenerForOption);
	}

	/**
	 * Adds the option five listener.
	 * 
	 * @param actionListenerForOption
	 *            the action listener for option
	 */
	public final void addOptionFiveListener(final ActionListener actionListenerForOption) {
		optionFive.addActionListener(actionListenerForOption);
	}

	/**
	 * Adds the start listener.
	 * 
	 * @param actionListenerForStart
	 *            the action listener for start
	 */
	public final void addStartListener(final ActionListener actionListenerForStart) {
		startButton.addActionListener(actionListenerForStart);
	}

	/**
	 * Adds the stop listener.
	 * 
	 * @param actionListenerForStop
	 *            the action listener for stop
	 */
	public final void addStopListener(final ActionListener actionListenerForStop) {
		stopButton.addActionListener(actionListenerForStop);
	}

	/**
	 * Adds the cancel listener.
	 * 
	 * @param actionListenerForCancel
	 *            the action listener for cancel
	 */
	public final void addCancelListener(final ActionListener actionListenerForCancel) {
		cancelButton.addActionListener(actionListenerForCancel);
	}

	/**
	 * Adds the exit listener.
	 * 
	 * @param actionListenerForExit
	 *            the action listener for exit
	 */
	public final void addExitListener(final ActionListener actionListenerForExit) {
		exitItem.addActionListener(actionListenerForExit);
	}

	/**
	 * Adds the classic view listener.
	 * 
	 * @param actionListenerForClassic
	 *            the action listener for classic
	 */
	public final void addClassicViewListener(final ActionListener actionListenerForClassic) {
		classicViewItem.addActionListener(actionListenerForClassic);
	}

	/**
	 * Adds the dark view listener.
	 * 
	 * @param actionListenerForDark
	 *            the action listener for dark
	 */
	public final void addDarkViewListener(final ActionListener actionListenerForDark) {
		darkViewItem.addActionListener(actionListenerForDark);
	}

	/**
	 * Adds the partner listener.
	 * 
	 * @param mouseListenerForPartner
	 *            the mouse listener for partner
	 */
	public final void addPartnerMouseListener(final MouseListener mouseListenerForPartner) {
		partnerMenu.addMouseListener(mouseListenerForPartner);
	}

	/**
	 * Adds the version listener.
	 * 
	 * @param actionListenerForVersion
	 *            the action listener for version
	 */
	public final void addVersionListener(final ActionListener actionListenerForVersion) {
		versionItem.addActionListener(actionListenerForVersion);
	}

	/**
	 * Adds the help listener.
	 * 
	 * @param actionListener
	 *            the action listener
	 */
	public final void addHelpListener(final ActionListener actionListener) {
		helpItem.addActionListener(actionListener);
	}

	/**
	 * Adds the register listener.
	 * 
	 * @param actionListener
	 *            the action listener
	 */
	public final void addRegisterListener(final ActionListener actionListener) {
		registerItem.addActionListener(actionListener);
	}

	/**
	 * Adds the language listener.
	 * 
	 * @param actionListener
	 *            the action listener
	 */
	public final void addLanguageListener(final ActionListener actionListener) {
		languageItem.addActionListener(actionListener);
	}

	/**
	 * Adds the update listener.
	 * 
	 * @param actionListenerForUpdate
	 *            the action listener for update
	 */
	public final void addUpdateListener(final ActionListener actionListenerForUpdate) {
		updateItem.addActionListener(actionListenerForUpdate);
	}

	/**
	 * Adds the settings listener.
	 * 
	 * @param actionListenerForSettings
	 *            the action listener for settings
	 */
	public final void addSettingsListener(final ActionListener actionListenerForSettings) {
		settingsButton.addActionListener(actionListenerForSettings);
	}

	/**
	 * Sets the profiles.
	 * 
	 * @param names
	 *            the new profiles
	 */
	public final void setProfiles(final ArrayList<String> names) {
		// Clearing the box and adding the first name each change the selection, so listeners added
		// through addProfileListener fire while the list is rebuilt.
		profileBox.removeAllItems();
		for (String name : names) {
			profileBox.addItem(name);
		}
		// With an empty list nothing is selected and getProfile returns the empty string.
		if (this.profileBox.getItemCount() > 0) {
			this.profileBox.setSelectedIndex(0);
		}
	}

	/**
	 * Gets the profile.
	 * 
	 * @return the profile
	 */
	public final String getProfile() {
		// Empty string, not null, when nothing is selected.
		String profile = "";
		if (this.profileBox.getSelectedItem() != null) {
			profile = this.profileBox.getSelectedItem().toString();
		}
		return profile;
	}

	/**
	 * Select profile.
	 * 
	 * @param name
	 *            the name
	 */
	public final void selectProfile(final String name) {
		/** Walk through profile list, try to find name */
		int position = -1;
		// The match is exact and case-sensitive; a null name matches nothing.
		for (int count = 0; count < profileBox.getItemCount(); count++) {
			/** Get current item */
			String current = profileBox.getItemAt(count);
			/** Compare with given name */
			if (current.equals(name)) {
				/** Success, set to current position */
				position = count;
				break;
			}
		}
		/** Still no position? Set to first entry if available */
		if (position <= 0) {
			if (profileBox.getItemCount() > 0) {
				position = 0;
			}
		}
		if (position >= 0) {
			profileBox.setSelectedIndex(position);
		}
	}

	/**
	 * Sets the paths.
	 * 
	 * @param list
	 *            the new paths
	 */
	public final void setPaths(final PathList list) {
		// As with profiles, the first path added becomes the selection, and an empty list leaves
		// none.
		pathBox.removeAllItems();
		for (PathElement el : list) {
			pathBox.addItem(el.getPath());
		}
	}

	/**
	 * Gets the path.
	 * 
	 * @return the path
	 */
	public final String getPath() {
		String path = "";
		// A null selection, or any other exception, yields the empty string.
		try {
			path = pathBox.getSelectedItem().toString();
		}
		catch (Exception ex) {
		}
		return path;
	}

	/**
	 * Sets the path.
	 * 
	 * @param path
	 *            the new path
	 */
	public final void setPath(final String path) {
		// Because the box is editable, a path not in the list is shown as the selection without
		// being added to the list.
		pathBox.setSelectedItem(path);
	}

	/**
	 * Checks if is option one.
	 * 
	 * @return true, if is option one
	 */
	public final boolean isOptionOne() {
		return optionOne.isSelected();
	}

	/**
	 * Sets the option one.
	 */
	public final void setOptionOne(final boolean flag) {
		optionOne.setSelected(flag);
	}

	/**
	 * Checks if is option two.
	 * 
	 * @return true, if is option two
	 */
	public final boolean isOptionTwo() {
		return optionTwo.isSelected();
	}

	/**
	 * Sets the option two.
	 */
	public final void setOptionTwo(final boolean flag) {
		optionTwo.setSelected(flag);
	}

	/**
	 * Checks if is option three.
	 * 
	 * @return true, if is option three
	 */
	public final boolean isOptionThree() {
		return optionThree.isSelected();
	}

	/**
	 * Sets the option three.
	 */
	public final void setOptionThree(final boolean flag) {
		optionThree.setSelected(flag);
	}

	/**
	 * Checks if is option four.
	 * 
	 * @return true, if is option four
	 */
	public final boolean isOptionFour() {
		return optionFour.isSelected();
	}

	/**
	 * Sets the option four.
	 */
	public final void setOptionFour(final boolean flag) {
		optionFour.setSelected(flag);
	}

	/**
	 * Checks if is option five.
	 * 
	 * @return true, if is option five
	 */
	public final boolean isOptionFive() {
		return optionFive.isSelected();
	}

	/**
	 * Sets the option five.
	 */
	public final void setOptionFive(final boolean flag) {
		optionFive.setSelected(flag);
	}

	/**
	 * Append a styled log message.
	 * 
	 * @param message
	 *            the message
	 * @param spec
	 *            the style of the message
	 */
	public final void appendLog(final String message, final StyleSpec spec) {
		appendLogText(message, spec, true);
	}

	/**
	 * Append log.
	 * 
	 * @param message
	 *            the message
	 * @param spec
	 *            the style of the message
	 * @param scrollToEnd
	 *            the scroll to end
	 */
	private void appendLogText(final String message, final StyleSpec spec,
			final boolean scrollToEnd) {
		logArea.appendStyled(message, spec, true);
	}

	/**
	 * Clear log text area
	 */
	public final void clearLog() {
		logArea.setText("");
	}

	/**
	 * Scrolls the log window to end.
	 */
	public final void scrollLogToEnd() {
		// This reads the presenter's option two, not this frame's checkbox. Moving the caret to
		// the document end brings the last line into view.
		if (presenter.isAutoScroll()) {
			logArea.setCaretPosition(logArea.getDocument().getLength());
		}
	}

	/**
	 * Choose folder.
	 * 
	 * @return the string
	 */
	public final String chooseFolder() {
		// If the dialog is cancelled, the current path is returned unchanged.
		String path = getPath();
		/** Init chooser */
		if (fileChooser == null) {
			fileChooser = new JFileChooser();
			fileChooser.setLocale(new Locale(settings.getLanguage()));
			fileChooser.updateUI();
		}
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (IS_MAC) {
			// On macOS, browsing starts in /Volumes/, where mounted drives are listed.
			fileChooser.setCurrentDirectory(new File("/Volumes/"));
		}
		else {
			fileChooser.setCurrentDirectory(fileChooser.getFileSystemView().getParentDirectory(
					new File("C:\\")));
		}
		/** Show file browser and return selected file */
		setAlwaysOnTop(true);
		int result = fileChooser.showOpenDialog(this);
		if (result == JFileChooser.APPROVE_OPTION) {
			File f = fileChooser.getSelectedFile();
			path = f.getAbsolutePath();
		}
		setAlwaysOnTop(false);
		return path;
	}

	/**
	 * Sets the cancel visible.
	 * 
	 * @param arg
	 *            true or false
	 */
	public final void setCancelVisible(final boolean arg) {
		cancelButton.setVisible(arg);
	}

	/**
	 * Refresh start button with sync action.
	 */
	public final void refreshStartButton() {
		// The caption reflects whether a sync is running at the time of the call.
		if (!presenter.isAborting()) {
			startButton.setText(presenter.getSyncButtonText());
		}
		else {
			startButton.setText(presenter.getCancelButtonText());
		}
	}

	/**
	 * Sets the start button to default.
	 */
	public final void resetStartButton() {
		startButton.setText(presenter.getAbortingText());
	}

	/**
	 * Update file progress.
	 */
	public final void updateFileProgress() {
		// The cast truncates, e.g. 42.9 becomes 42 and the caption shows "<text> 42%". The bar's
		// default 0 to 100 range clamps the value, but the caption still shows the raw number,
		// e.g. 120%.
		fileProgress.setValue((int) presenter.getProgress());
		fileProgress.setString(presenter.getPlaylistProgressText() + " "
				+ (int) presenter.getProgress() + "%");
		fileProgress.setStringPainted(true);
	}

	/**
	 * Update sync progress.
	 */
	public final void updateSyncProgress() {
		// Same truncation and clamping as the file bar.
		syncProgress.setValue((int) presenter.getTotalProgress());
		syncProgress.setString(presenter.getTotalProgressText() + " "
				+ (int) presenter.getTotalProgress() + "%");
		syncProgress.setStringPainted(true);
	}

	/**
	 * Sets the start enabled.
	 * 
	 * @param arg
	 *            true or false
	 */
	public final void setStartEnabled(final boolean arg) {
		startButton.setEnabled(arg);
	}

	/**
	 * Turns the profile and path boxes, the buttons beside them and the option boxes on or off,
	 * so that nothing a run reads is changed while it runs.
	 * 
	 * @param arg
	 *            true to enable
	 */
	public final void setInputEnabled(final boolean arg) {
		for (JComponent c : new JComponent[] { profileBox, pathBox, browseButton, settingsButton, optionOne,
				optionTwo, optionThree, optionFour, optionFive }) {
			c.setEnabled(arg);
		}
	}

	/**
	 * Get default window width.
	 * 
	 * @return the window width
	 */
	public static int getWindowWidth() {
		// Default width is 950 on macOS and 850 elsewhere; the height is 600 in both cases.
		if (IS_MAC) {
			return 950;
		}
		else {
			return 850;
		}
	}

	/**
	 * Get default window height.
	 * 
	 * @return the window height
	 */
	public static int getWindowHeight() {
		if (IS_MAC) {
			return 600;
		}
		else {
			return 600;
		}
	}
}
