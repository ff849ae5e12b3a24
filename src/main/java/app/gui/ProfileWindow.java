package app.gui;

import app.cache.MusicPathTemplates;
import app.convert.AudioFileManager;
import app.device2.LabeledValue;
import app.playlist.PlaylistFormats;
import app.profile.ProfileManager;
import app.profile.ProfileModel;
import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.ui.render.ArtworkSizeEntryRenderer;
import app.ui.render.ConversionEntryRenderer;
import app.ui.render.ConversionRuleEntryRenderer;
import app.ui.render.FolderTemplateRenderer;
import app.ui.render.PlainStringRenderer;
import app.ui.render.PlaylistFormatEntryRenderer;
import app.ui.render.PlaylistLevelEntryRenderer;
import app.ui.render.PlaylistSortingEntryRenderer;
import app.ui.render.PlaylistTargetEntryRenderer;
import app.ui.render.TreeNodeIconRenderer;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The profile manager window: the library's playlists as a tree, the profile box, the profile's
 * playlists with their layouts, its settings and its nine options. Captions and choices come from
 * the model; app.main.ProfileController reads and writes the controls.
 */
public final class ProfileWindow extends JFrame {
	/**
	 * Read by ColoredTable. Declared here, because java.awt.Component has a package-private field
	 * of the same name.
	 */
	ItunesLocator appContext = ItunesLocator.getInstance();
	/** GFX classes */
	private JPanel rootPanel, treePanel, profilePanel, selectionPanel, configPanel, morePanel,
			optionsPanel;
	private JLabel playlistLabel, profileLabel, nameLabel, selectionLabel, configLabel,
			conversionTitle, conversionLabel, ruleLabel, playlistTitle, formatLabel, targetLabel,
			sortLabel, levelLabel, limitLabel, artworkTitle, artworkLabel, moreLabel;
	private JTree playlistTree;
	private JTextField filterField, nameField, limitField;
	private JComboBox<String> profileBox, listBox;
	private JComboBox<LabeledValue<String>> conversionBox, ruleBox, formatBox, targetBox, sortBox,
			levelBox, artworkBox;
	/** The nine options, in the order of the model's captions (artist … folder structure) */
	private JCheckBox[] options = new JCheckBox[9];
	private JButton[] optionButtons = new JButton[9];
	private JButton filterButton, refreshButton, deleteButton, saveButton, addButton, removeButton,
			resetButton, conversionButton, levelButton, limitButton, artworkButton, arrowDown,
			arrowUp;
	private ColoredTable table;
	/** GFX Menus */
	private JMenuBar menuBar;
	private JMenu dataMenu, infoMenu;
	private JMenuItem closeItem, helpItem, versionItem;
	/** Other classes */
	private ProfileModel model;

	/**
	 * Builds the window from the model's captions; the choices are the value lists of
	 * AudioFileManager, PlaylistFormats and MusicPathTemplates.
	 *
	 * @param newModel
	 *            the profile model
	 */
	public ProfileWindow(final ProfileModel newModel) {
		model = newModel;
		ItunesLocator.setLookAndFeel(SettingsManager.getInstance().getSettings().getDesign());
		setTitle(model.getWindowTitle());
		// Closing goes through the listener given to addWindowListener, which may keep the window
		// open when the save question is cancelled.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setIconImage(new ImageIcon(getClass().getResource("/gfx/iSyncer.png")).getImage());
		playlistLabel = new JLabel(model.getPlaylistLabelText());
		profileLabel = new JLabel(model.getProfileLabelText());
		nameLabel = new JLabel(model.getProfileNameLabelText());
		selectionLabel = new JLabel(model.getSelectionLabelText());
		configLabel = new JLabel(model.getConfigLabelText());
		conversionTitle = new JLabel(model.getConversionLabelText());
		conversionLabel = new JLabel(model.getConversion2LabelText());
		ruleLabel = new JLabel(model.getRuleLabelText());
		playlistTitle = new JLabel(model.getPlaylistType2LabelText());
		formatLabel = new JLabel(model.getPlaylistTypeFormatLabelText());
		targetLabel = new JLabel(model.getPlaylistTargetLabelText());
		sortLabel = new JLabel(model.getPlaylistTypeSortLabelText());
		levelLabel = new JLabel(model.getHierarchyLabelText());
		limitLabel = new JLabel(model.getLimitLabelText());
		artworkTitle = new JLabel(model.getArtworkLabelText());
		artworkLabel = new JLabel(model.getArtworkDimensionLabelText());
		moreLabel = new JLabel(model.getMoreSettingsLabelText());
		filterField = new JTextField();
		nameField = new JTextField();
		limitField = new JTextField();
		filterButton = new JButton(model.getFilterButtonText());
		refreshButton = new JButton(model.getRefreshButtonText());
		deleteButton = new JButton(model.getDeleteButtonText());
		saveButton = new JButton(model.getSaveButtonText());
		addButton = new JButton(model.getAddItemButtonText());
		removeButton = new JButton(model.getRemoveItemButtonText());
		resetButton = new JButton(model.getResetItemButtonText());
		conversionButton = createHelpButton();
		levelButton = createHelpButton();
		limitButton = createHelpButton();
		artworkButton = createHelpButton();
		arrowDown = new BasicArrowButton(SwingConstants.SOUTH);
		arrowUp = new BasicArrowButton(SwingConstants.NORTH);
		String[] optionTexts = { model.getArtistTypeLabelText(), model.getSortAttributeLabelText(),
				model.getCopyProtectedLabelText(), model.getDisabledMediaLabelText(),
				model.getMultithreadingLabelText(), model.getDriveSortLabelText(),
				model.getNoDeletionLabelText(), model.getSafeModeLabelText(),
				model.getFolderStructureLabelText() };
		for (int i = 0; i < options.length; i++) {
			options[i] = new JCheckBox(optionTexts[i]);
			optionButtons[i] = createHelpButton();
		}
		/** Choices, each with the renderer that marks its premium values */
		profileBox = new JComboBox<String>();
		profileBox.setRenderer(new PlainStringRenderer(appContext));
		setProfiles(ProfileManager.getInstance().getProfileNames(), "");
		listBox = new JComboBox<String>();
		listBox.setRenderer(new FolderTemplateRenderer(appContext));
		conversionBox = createChoice(AudioFileManager.getBitrateOptions());
		conversionBox.setRenderer(new ConversionEntryRenderer(appContext));
		ruleBox = createChoice(AudioFileManager.getConversionModes());
		ruleBox.setRenderer(new ConversionRuleEntryRenderer(appContext));
		formatBox = createChoice(PlaylistFormats.listFormats());
		formatBox.setRenderer(new PlaylistFormatEntryRenderer(appContext));
		targetBox = createChoice(AudioFileManager.getTagOptions());
		targetBox.setRenderer(new PlaylistTargetEntryRenderer(appContext));
		sortBox = createChoice(AudioFileManager.getPlaylistTypes());
		sortBox.setRenderer(new PlaylistSortingEntryRenderer(appContext));
		levelBox = createChoice(AudioFileManager.getSplitOptions());
		levelBox.setRenderer(new PlaylistLevelEntryRenderer(appContext));
		artworkBox = createChoice(AudioFileManager.getArtworkSizeOptions());
		artworkBox.setRenderer(new ArtworkSizeEntryRenderer(appContext));
		playlistTree = new JTree(new DefaultMutableTreeNode(""));
		playlistTree.setCellRenderer(new TreeNodeIconRenderer(appContext, model));
		table = new ColoredTable(this, model.getTableModel());
		/** Init menus */
		menuBar = new JMenuBar();
		dataMenu = new JMenu(appContext.handler.getText("base_data"));
		infoMenu = new JMenu(appContext.handler.getText("base_info"));
		closeItem = new JMenuItem(appContext.handler.getText("base_close"));
		helpItem = new JMenuItem(appContext.handler.getText("base_help"));
		versionItem = new JMenuItem(appContext.handler.getText("base_version"));
		menuBar.add(dataMenu);
		menuBar.add(infoMenu);
		dataMenu.add(closeItem);
		infoMenu.add(helpItem);
		infoMenu.add(versionItem);
		this.setJMenuBar(menuBar);
		CellConstraints cc = new CellConstraints();
		/** Left: the library's playlists with filter and refresh */
		PanelBuilder treeBuilder = new PanelBuilder(new FormLayout("5px,fill:0:grow,5px,pref,5px",
				"5px,pref,5px,pref,5px,fill:0:grow,5px"));
		treeBuilder.add(playlistLabel, cc.xy(2, 2));
		treeBuilder.add(refreshButton, cc.xy(4, 2));
		treeBuilder.add(filterField, cc.xy(2, 4));
		treeBuilder.add(filterButton, cc.xy(4, 4));
		treeBuilder.add(new JScrollPane(playlistTree), cc.xyw(2, 6, 3));
		treePanel = treeBuilder.getPanel();
		/** Right: profile box and name */
		PanelBuilder profileBuilder = new PanelBuilder(new FormLayout(
				"5px,90dlu,5px,fill:0:grow,5px,pref,5px", "5px,pref,5px,pref,5px"));
		profileBuilder.add(profileLabel, cc.xy(2, 2));
		profileBuilder.add(profileBox, cc.xy(4, 2));
		profileBuilder.add(deleteButton, cc.xy(6, 2));
		profileBuilder.add(nameLabel, cc.xy(2, 4));
		profileBuilder.add(nameField, cc.xy(4, 4));
		profileBuilder.add(saveButton, cc.xy(6, 4));
		profilePanel = profileBuilder.getPanel();
		/** Right: the profile's playlists and the layout they are added with */
		PanelBuilder selectionBuilder = new PanelBuilder(new FormLayout(
				"5px,pref,5px,fill:0:grow,5px,pref,5px,pref,5px,pref,5px",
				"5px,pref,5px,fill:0:grow,5px,pref,5px"));
		selectionBuilder.add(selectionLabel, cc.xyw(2, 2, 9));
		selectionBuilder.add(new JScrollPane(table), cc.xyw(2, 4, 9));
		selectionBuilder.add(configLabel, cc.xy(2, 6));
		selectionBuilder.add(listBox, cc.xy(4, 6));
		selectionBuilder.add(addButton, cc.xy(6, 6));
		selectionBuilder.add(removeButton, cc.xy(8, 6));
		selectionBuilder.add(resetButton, cc.xy(10, 6));
		selectionPanel = selectionBuilder.getPanel();
		/** Below: conversion and artwork beside the playlist files */
		PanelBuilder configBuilder = new PanelBuilder(new FormLayout(
				"5px,pref,5px,fill:0:grow,2px,pref,15px,pref,5px,fill:0:grow,2px,pref,5px",
				"5px,pref,5px,pref,5px,pref,5px,pref,5px,pref,5px,pref,5px"));
		configBuilder.add(conversionTitle, cc.xyw(2, 2, 5));
		configBuilder.add(conversionLabel, cc.xy(2, 4));
		configBuilder.add(conversionBox, cc.xy(4, 4));
		configBuilder.add(conversionButton, cc.xy(6, 4));
		configBuilder.add(ruleLabel, cc.xy(2, 6));
		configBuilder.add(ruleBox, cc.xy(4, 6));
		configBuilder.add(artworkTitle, cc.xyw(2, 10, 5));
		configBuilder.add(artworkLabel, cc.xy(2, 12));
		configBuilder.add(artworkBox, cc.xy(4, 12));
		configBuilder.add(artworkButton, cc.xy(6, 12));
		configBuilder.add(playlistTitle, cc.xyw(8, 2, 5));
		configBuilder.add(formatLabel, cc.xy(8, 4));
		configBuilder.add(formatBox, cc.xy(10, 4));
		configBuilder.add(targetLabel, cc.xy(8, 6));
		configBuilder.add(targetBox, cc.xy(10, 6));
		configBuilder.add(sortLabel, cc.xy(8, 8));
		configBuilder.add(sortBox, cc.xy(10, 8));
		configBuilder.add(levelLabel, cc.xy(8, 10));
		configBuilder.add(levelBox, cc.xy(10, 10));
		configBuilder.add(levelButton, cc.xy(12, 10));
		configBuilder.add(limitLabel, cc.xy(8, 12));
		configBuilder.add(limitField, cc.xy(10, 12));
		configBuilder.add(limitButton, cc.xy(12, 12));
		configPanel = configBuilder.getPanel();
		/** Bottom: the nine options in three columns, shown and hidden by the arrows */
		PanelBuilder optionsBuilder = new PanelBuilder(new FormLayout(
				"5px,pref:grow,2px,pref,15px,pref:grow,2px,pref,15px,pref:grow,2px,pref,5px",
				"5px,pref,5px,pref,5px,pref,5px"));
		for (int i = 0; i < options.length; i++) {
			optionsBuilder.add(options[i], cc.xy(2 + (i % 3) * 4, 2 + (i / 3) * 2));
			optionsBuilder.add(optionButtons[i], cc.xy(4 + (i % 3) * 4, 2 + (i / 3) * 2));
		}
		optionsPanel = optionsBuilder.getPanel();
		PanelBuilder moreBuilder = new PanelBuilder(new FormLayout("5px,pref,2px,pref,5px,fill:0:grow",
				"pref,5px,pref"));
		moreBuilder.add(arrowDown, cc.xy(2, 1));
		moreBuilder.add(arrowUp, cc.xy(2, 1));
		moreBuilder.add(moreLabel, cc.xy(4, 1));
		moreBuilder.add(optionsPanel, cc.xyw(1, 3, 6));
		morePanel = moreBuilder.getPanel();
		setFilterPanelVisible(false);
		/** Set up borders */
		treePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		profilePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		selectionPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		configPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), model.getConfigurationLabelText()));
		optionsPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		/** Assemble everything */
		PanelBuilder mainBuilder = new PanelBuilder(new FormLayout("10px,150dlu,10px,fill:0:grow,10px",
				"10px,pref,10px,fill:0:grow,10px,pref,10px,pref,10px"));
		mainBuilder.add(treePanel, cc.xywh(2, 2, 1, 3));
		mainBuilder.add(profilePanel, cc.xy(4, 2));
		mainBuilder.add(selectionPanel, cc.xy(4, 4));
		mainBuilder.add(configPanel, cc.xyw(2, 6, 3));
		mainBuilder.add(morePanel, cc.xyw(2, 8, 3));
		rootPanel = mainBuilder.getPanel();
		this.setContentPane(rootPanel);
		/** Set window size */
		this.setSize(SettingsManager.getInstance().getSettings().getViewProfileDimension());
		this.setLocationRelativeTo(null);
	}

	/** A "?" button that opens a help dialog. */
	private JButton createHelpButton() {
		JButton button = new JButton("?");
		button.setToolTipText(model.getAdditionalInformationText());
		return button;
	}

	/** A choice box over a value list; it shows the labels and is read by value. */
	private static JComboBox<LabeledValue<String>> createChoice(final ArrayList<LabeledValue<String>> values) {
		return new JComboBox<LabeledValue<String>>(new Vector<LabeledValue<String>>(values));
	}

	private static String getValue(final JComboBox<LabeledValue<String>> box) {
		// Every value list has entries, and the box is not editable, so something is selected.
		return ((LabeledValue<String>) box.getSelectedItem()).getValue();
	}

	private static void setValue(final JComboBox<LabeledValue<String>> box, final String value) {
		// LabeledValue compares by value, so the box selects its own entry of that value. A value
		// the list lacks leaves the selection as it is.
		box.setSelectedItem(new LabeledValue<String>(value, ""));
	}

	/**
	 * Selects a profile in the profile box; as a user's choice, this fires its listeners.
	 */
	public final void selectSourceItem(final String name) {
		profileBox.setSelectedItem(name);
	}

	/**
	 * Puts the names into the profile box with one of them selected, without firing its listeners.
	 */
	public final void setProfiles(final ArrayList<String> names, final String selected) {
		DefaultComboBoxModel<String> profiles = new DefaultComboBoxModel<String>(new Vector<String>(names));
		profiles.setSelectedItem(names.contains(selected) ? selected : null);
		profileBox.setModel(profiles);
	}

	/** The profile selected in the profile box, or "" when there is none. */
	public final String getSelectedProfile() {
		return profileBox.getSelectedItem() == null ? "" : profileBox.getSelectedItem().toString();
	}

	public final String getProfileName() {
		return nameField.getText();
	}

	public final void setProfileName(final String name) {
		nameField.setText(name);
	}

	/** The tracks-per-playlist field. */
	public final String getPathText() {
		return limitField.getText();
	}

	public final void setPathText(final String text) {
		limitField.setText(text);
	}

	public final String getFilterText() {
		return filterField.getText();
	}

	/**
	 * Fills the layout box with the templates and selects the given one, or the first when it is
	 * not among them.
	 */
	public final void fillListCombo(final String selected) {
		listBox.setModel(new DefaultComboBoxModel<String>(new Vector<String>(MusicPathTemplates.getTemplates())));
		listBox.setSelectedItem(selected);
	}

	/** The layout selected in the layout box. */
	public final String getListItem() {
		return listBox.getSelectedItem() == null ? "" : listBox.getSelectedItem().toString();
	}

	public final String getConversion() {
		return getValue(conversionBox);
	}

	public final void setConversion(final String value) {
		setValue(conversionBox, value);
	}

	public final String getConversionRule() {
		return getValue(ruleBox);
	}

	public final void setConversionRule(final String value) {
		setValue(ruleBox, value);
	}

	public final String getPlaylistFormat() {
		return getValue(formatBox);
	}

	public final void setPlaylistFormat(final String value) {
		setValue(formatBox, value);
	}

	public final String getPlaylistTarget() {
		return getValue(targetBox);
	}

	public final void setPlaylistTarget(final String value) {
		setValue(targetBox, value);
	}

	public final String getPlaylistSort() {
		return getValue(sortBox);
	}

	public final void setPlaylistSort(final String value) {
		setValue(sortBox, value);
	}

	public final String getPlaylistLevel() {
		return getValue(levelBox);
	}

	public final void setPlaylistLevel(final String value) {
		setValue(levelBox, value);
	}

	public final String getArtworkSize() {
		return getValue(artworkBox);
	}

	public final void setArtworkSize(final String value) {
		setValue(artworkBox, value);
	}

	/**
	 * Checks one of the nine options.
	 *
	 * @param index
	 *            0 for the first option (artist) … 8 for the last (folder structure)
	 */
	public final boolean isOptionSelected(final int index) {
		return options[index].isSelected();
	}

	/** Sets one of the nine options; this fires no action listener. */
	public final void setOptionSelected(final int index, final boolean flag) {
		options[index].setSelected(flag);
	}

	/**
	 * Shows the tree with all its folders open.
	 */
	public final void setTree(final DefaultMutableTreeNode root) {
		playlistTree.setModel(new DefaultTreeModel(root));
		for (int row = 0; row < playlistTree.getRowCount(); row++) {
			playlistTree.expandRow(row);
		}
	}

	/** The names of the selected playlists and folders; the root is not one of them. */
	public final ArrayList<String> getSelectedPlaylists() {
		ArrayList<String> names = new ArrayList<String>();
		if (playlistTree.getSelectionPaths() != null) {
			for (TreePath path : playlistTree.getSelectionPaths()) {
				if (path.getPathCount() > 1) {
					names.add(path.getLastPathComponent().toString());
				}
			}
		}
		return names;
	}

	/**
	 * The selected rows of the playlist table, largest first, so that removing them one by one
	 * keeps the indexes still to come valid.
	 */
	public final ArrayList<Integer> getSelectedRows() {
		ArrayList<Integer> rows = new ArrayList<Integer>();
		for (int row : table.getSelectedRows()) {
			rows.add(row);
		}
		Collections.sort(rows, new DescendingIntComparator(this));
		return rows;
	}

	/**
	 * Shows or hides the nine options; the arrow shown points the way the next click goes.
	 */
	public final void setFilterPanelVisible(final boolean visible) {
		optionsPanel.setVisible(visible);
		arrowDown.setVisible(!visible);
		arrowUp.setVisible(visible);
		morePanel.revalidate();
	}

	/** The "?" beside the conversion. */
	public final void addSourceBrowseListener(final ActionListener listener) {
		conversionButton.addActionListener(listener);
	}

	/** The "?" beside the playlist level. */
	public final void addModeBrowseListener(final ActionListener listener) {
		levelButton.addActionListener(listener);
	}

	/** The "?" beside the playlist limit. */
	public final void addTypeBrowseListener(final ActionListener listener) {
		limitButton.addActionListener(listener);
	}

	/** The "?" beside the artwork size. */
	public final void addEncodingBrowseListener(final ActionListener listener) {
		artworkButton.addActionListener(listener);
	}

	public final void addOptionOneButtonListener(final ActionListener listener) {
		optionButtons[0].addActionListener(listener);
	}

	public final void addOptionTwoButtonListener(final ActionListener listener) {
		optionButtons[1].addActionListener(listener);
	}

	public final void addOptionThreeButtonListener(final ActionListener listener) {
		optionButtons[2].addActionListener(listener);
	}

	public final void addOptionFourButtonListener(final ActionListener listener) {
		optionButtons[3].addActionListener(listener);
	}

	public final void addOptionFiveButtonListener(final ActionListener listener) {
		optionButtons[4].addActionListener(listener);
	}

	public final void addOptionSixButtonListener(final ActionListener listener) {
		optionButtons[5].addActionListener(listener);
	}

	public final void addOptionSevenButtonListener(final ActionListener listener) {
		optionButtons[6].addActionListener(listener);
	}

	public final void addOptionEightButtonListener(final ActionListener listener) {
		optionButtons[7].addActionListener(listener);
	}

	public final void addOptionNineButtonListener(final ActionListener listener) {
		optionButtons[8].addActionListener(listener);
	}

	public final void addArrowDownListener(final ActionListener listener) {
		arrowDown.addActionListener(listener);
	}

	public final void addArrowUpListener(final ActionListener listener) {
		arrowUp.addActionListener(listener);
	}

	/** Choosing a profile in the profile box. */
	public final void addSourceDocumentListener(final ActionListener listener) {
		profileBox.addActionListener(listener);
	}

	/*
	 * Option one and option three name both an option box and a text field: action listeners go
	 * to the box, the field listeners to the limit field (one) and the filter field (three).
	 */

	public final void addOptionOneListener(final ActionListener listener) {
		options[0].addActionListener(listener);
	}

	public final void addOptionOneListener(final DocumentListener listener) {
		limitField.getDocument().addDocumentListener(listener);
	}

	public final void addOptionOneListener(final FocusListener listener) {
		limitField.addFocusListener(listener);
	}

	public final void addOptionOneListener(final KeyListener listener) {
		limitField.addKeyListener(listener);
	}

	public final void addOptionThreeListener(final ActionListener listener) {
		options[2].addActionListener(listener);
	}

	public final void addOptionThreeListener(final DocumentListener listener) {
		filterField.getDocument().addDocumentListener(listener);
	}

	public final void addOptionThreeListener(final KeyListener listener) {
		filterField.addKeyListener(listener);
	}

	public final void addOptionThreeListener(final FocusListener listener) {
		filterField.addFocusListener(listener);
	}

	/** Option two's box; ProfileWindowSetup wires it as the source. */
	public final void addSourceListener(final ActionListener listener) {
		options[1].addActionListener(listener);
	}

	public final void addOptionFourListener(final ActionListener listener) {
		options[3].addActionListener(listener);
	}

	public final void addOptionFiveListener(final ActionListener listener) {
		options[4].addActionListener(listener);
	}

	public final void addOptionSixListener(final ActionListener listener) {
		options[5].addActionListener(listener);
	}

	public final void addOptionSevenListener(final ActionListener listener) {
		options[6].addActionListener(listener);
	}

	public final void addOptionEightListener(final ActionListener listener) {
		options[7].addActionListener(listener);
	}

	public final void addOptionNineListener(final ActionListener listener) {
		options[8].addActionListener(listener);
	}

	/** The add button. */
	public final void addRefreshListener(final ActionListener listener) {
		addButton.addActionListener(listener);
	}

	/** The save button. */
	public final void addSaveListener(final ActionListener listener) {
		saveButton.addActionListener(listener);
	}

	/** The delete button. */
	public final void addOkListener(final ActionListener listener) {
		deleteButton.addActionListener(listener);
	}

	/** The remove button. */
	public final void addApplyListener(final ActionListener listener) {
		removeButton.addActionListener(listener);
	}

	/** The reset button. */
	public final void addCancelListener(final ActionListener listener) {
		resetButton.addActionListener(listener);
	}

	/** The refresh button. */
	public final void addReloadListener(final ActionListener listener) {
		refreshButton.addActionListener(listener);
	}

	/** The filter button. */
	public final void addHelpListener(final ActionListener listener) {
		filterButton.addActionListener(listener);
	}

	/** The playlist level. */
	public final void addModeListener(final ActionListener listener) {
		levelBox.addActionListener(listener);
	}

	/** The playlist format. */
	public final void addTypeListener(final ActionListener listener) {
		formatBox.addActionListener(listener);
	}

	/** The artwork size. */
	public final void addEncodingListener(final ActionListener listener) {
		artworkBox.addActionListener(listener);
	}

	/** The playlist order (file system or library). */
	public final void addFsListener(final ActionListener listener) {
		sortBox.addActionListener(listener);
	}

	/** The conversion the profile converts to. */
	public final void addProfileListener(final ActionListener listener) {
		conversionBox.addActionListener(listener);
	}

	/** The conversion rule, which tracks are converted. */
	public final void addScopeListener(final ActionListener listener) {
		ruleBox.addActionListener(listener);
	}

	/** The playlist location. */
	public final void addTargetComboListener(final ActionListener listener) {
		targetBox.addActionListener(listener);
	}

	/** The layout. */
	public final void addListComboListener(final ActionListener listener) {
		listBox.addActionListener(listener);
	}

	public final void addHelpItemListener(final ActionListener listener) {
		helpItem.addActionListener(listener);
	}

	public final void addVersionItemListener(final ActionListener listener) {
		versionItem.addActionListener(listener);
	}

	public final void addCloseItemListener(final ActionListener listener) {
		closeItem.addActionListener(listener);
	}
}
