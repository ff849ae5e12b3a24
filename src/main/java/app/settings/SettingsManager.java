/*
 * Reads and writes the program's settings in a "settings" folder under ItunesLocator's path:
 * settings.json or the older settings.properties, paths.json or paths.properties, and per profile
 * folder iSyncer.json or iSyncer.properties. One shared instance loads the properties file if it
 * exists and otherwise settings.json. getSettings turns the loaded JSON into a checked
 * SettingsData. Each public setter reads that snapshot, changes fields and writes the whole
 * snapshot back through saveSettings, which reloads from disk. While settings.properties exists,
 * only the properties are loaded and settingsJson stays unset, so migrateLegacySettings has to run
 * before getSettings or any setter.
 */
package app.settings;

import app.support.DateFormatter;
import app.support.ItunesLocator;
import app.support.LanguageTable;
import app.cache.MusicPathTemplates;
import app.playlist.LibraryEntry;
import app.playlist.PlaylistRef;
import app.playlist.PlaylistRefList;
import app.sync.Caption;
import app.tree.MainFrame;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import visible.model.playlist.PlaylistConfigSimpleElement;
import visible.model.settings.PathElement;
import visible.model.settings.PathJson;
import visible.model.settings.PathList;
import visible.model.settings.SettingsJson;
import visible.model.settings.SyncJson;

public final class SettingsManager {

	/* this class is a singleton
	*/

	private static SettingsManager instance = null;

	/**
	 * Chooses the properties file over settings.json in the same way reloadSettings does.
	 */
	private SettingsManager() {

		if (new File(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "settings.properties").exists()) {
			this.loadSettingsProperties();

			return;
		}

		this.loadSettingsJson();
	}

	/**
	 * Creates the instance on the first call, and that first call reads the settings files from
	 * disk.
	 */
	public static SettingsManager getInstance() {
		if (SettingsManager.instance == null) {
			SettingsManager.instance = new SettingsManager();
		}

		return SettingsManager.instance;
	}

	/**
	 * If settings.properties still exists, only the properties are reread, and settingsJson keeps
	 * whatever it held before.
	 */
	public final void reloadSettings() {
		if (new File(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "settings.properties").exists()) {
			this.loadSettingsProperties();

			return;
		}

		this.loadSettingsJson();
	}

	/**
	 * Builds the folder path from ItunesLocator. The folder may not exist yet; saveSettings
	 * creates it.
	 */
	public static String getSettingsFolder() {
		return ItunesLocator.getItunesPath() + ItunesLocator.getFileSeparator() + "settings";
	}

	/**
	 * Filled only from settings.properties. The *Property getters read it while
	 * migrateLegacySettings runs.
	 */
	private Properties settingsProperties;

	/**
	 * Any failure, whether a missing file, unreadable JSON or an I/O error, leaves a fresh
	 * SettingsJson with its own defaults; so does an empty file, which parses to null.
	 */
	private void loadSettingsJson() {
		try (InputStreamReader inputStreamReader = new InputStreamReader(
				new FileInputStream(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "settings.json"), "UTF-8")) {
			Gson gson = new Gson();
			this.settingsJson = gson.fromJson(inputStreamReader, SettingsJson.class);
			if (this.settingsJson == null) {
				this.settingsJson = new SettingsJson();
			}
		} catch (Exception ex) {
			this.settingsJson = new SettingsJson();
		}

	}

	private void loadSettingsProperties() {
		try {
			// The Properties object is replaced before reading, so a missing or unreadable file
			// leaves it empty, and every getter then falls back to its default.
			this.settingsProperties = new Properties();

			InputStreamReader inputStreamReader = new InputStreamReader(
					new FileInputStream(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "settings.properties"), "UTF-8");
			this.settingsProperties.load(inputStreamReader);
			inputStreamReader.close();
		} catch (Exception ex) {
		}
	}

	public final SettingsData getSettings() {
		String lastDir = this.settingsJson.getLastDir();

		// An empty stored folder becomes "/".
		if (lastDir.equals("")) {
			if (true) {
				lastDir = "/";
			} else {
				lastDir = "";
			}
		}

		String lastProfile = this.settingsJson.getLastProfile();
		String lastLanguage = this.settingsJson.getLastLanguage();

		boolean found = false;
		// The language is kept only if it equals one of LanguageTable.LANGUAGE_CODES; otherwise it
		// becomes "", for example "xx" gives "".
		for (int i = 0; i < LanguageTable.LANGUAGE_CODES.length; i++) {
			if (lastLanguage.equals(LanguageTable.LANGUAGE_CODES[i])) {
				found = true;
			}
		}
		if (!found) {
			lastLanguage = "";
		}

		String nextUpdateCheck = this.settingsJson.getNextUpdateCheck();
		// With no stored date, the current date from DateFormatter is used.
		if (nextUpdateCheck.equals("")) {
			nextUpdateCheck = DateFormatter.getInstance().getDate();
		}

		String lastConfig = MusicPathTemplates.matchTemplate(this.settingsJson.getLastConfig());
		boolean detailedLog = this.settingsJson.getDetailedLog();
		boolean clean = this.settingsJson.getClean();
		boolean simulation = this.settingsJson.getSimulation();
		boolean closeItunes = this.settingsJson.getCloseItunes();

		Dimension viewSyncDimension = new Dimension();
		double width = 0;
		double height = 0;

		// Parses "WIDTHxHEIGHT" as doubles, for example "800.0x600.0": x is 5, so width is 800.0
		// and height is 600.0. A missing "x" makes indexOf return -1, substring then throws, and
		// both values stay 0.
		try {
			String viewSyncDimStr = this.settingsJson.getViewSyncDimension();
			int x = viewSyncDimStr.indexOf("x");

			width = Double.parseDouble(viewSyncDimStr.substring(0, x));
			height = Double.parseDouble(viewSyncDimStr.substring(x + 1, viewSyncDimStr.length()));
		} catch (Exception e) {
		}

		// If either side is smaller than MainFrame's window size, both sides are replaced by that
		// size. So a stored size of 0x0, or one with only the height too small, ends up at the
		// main window's size.
		if (width < MainFrame.getWindowWidth() || height < MainFrame.getWindowHeight()) {
			width = MainFrame.getWindowWidth();
			height = MainFrame.getWindowHeight();
		}

		// Dimension.setSize(double, double) rounds each side up to an int.
		viewSyncDimension.setSize(width, height);

		Dimension viewProfileDimension = new Dimension();
		width = 0;
		height = 0;

		try {
			String viewProfileDimStr = this.settingsJson.getViewProfileDimension();
			int x = viewProfileDimStr.indexOf("x");

			width = Double.parseDouble(viewProfileDimStr.substring(0, x));
			height = Double.parseDouble(viewProfileDimStr.substring(x + 1, viewProfileDimStr.length()));
		} catch (Exception e) {
		}

		if (width < MainFrame.getWindowWidth() || height < MainFrame.getWindowHeight()) {
			width = MainFrame.getWindowWidth();
			height = MainFrame.getWindowHeight();
		}

		viewProfileDimension.setSize(width, height);

		int design = 0;

		try {
			design = this.settingsJson.getDesign();

			// Only 0 and 1 are kept; any other design number becomes 0.
			switch (design) {
				case 0:
					break;
				case 1:
					break;
				default:
					design = 0;
					break;

			}
		} catch (Exception ex) {
			design = 0;
		}

		SettingsData result = new SettingsData();

		result.setLastDir(lastDir);
		result.setLastProfile(lastProfile);
		result.setLastLanguage(lastLanguage);
		result.setNextUpdateCheck(nextUpdateCheck);
		result.setLastConfig(lastConfig);
		result.setDetailedLog(detailedLog);
		result.setClean(clean);
		result.setSimulation(simulation);
		result.setCloseItunes(closeItunes);
		result.setViewSyncDimension(viewSyncDimension);
		result.setViewProfileDimension(viewProfileDimension);
		result.setDesign(design);

		return result;
	}

	/**
	 * Unlike getSettings, only a missing key becomes "/" here; an empty stored value stays empty.
	 */
	private String getLastDirProperty() {
		String result = null;

		try {
			result = this.settingsProperties.getProperty("lastDir");
		} catch (Exception e) {
		}

		if (result == null) {
			if (true) {
				result = "/";
			} else {
				result = "";
			}
		}

		return result;
	}

	private String getLastProfileProperty() {
		String result = null;

		try {
			result = this.settingsProperties.getProperty("lastProfile");
		} catch (Exception e) {
		}

		if (result == null) {
			result = "";
		}

		return result;
	}

	/**
	 * A missing key leaves result null, result.equals throws, the catch swallows it and the null
	 * check below gives "". A code not in LanguageTable.LANGUAGE_CODES also gives "".
	 */
	private String getLastLanguageProperty() {
		String result = null;

		try {
			result = this.settingsProperties.getProperty("lastLanguage");

			boolean found = false;
			for (int i = 0; i < LanguageTable.LANGUAGE_CODES.length; i++) {
				if (result.equals(LanguageTable.LANGUAGE_CODES[i])) {
					found = true;
				}
			}

			if (!found) {
				result = "";
			}
		} catch (Exception e) {
		}

		if (result == null) {
			result = "";
		}

		return result;
	}

	/**
	 * A missing key falls back to the current date; an empty value is kept as it is.
	 */
	private String getNextUpdateCheckProperty() {
		String result = null;

		try {
			result = this.settingsProperties.getProperty("nextUpdateCheck");
		} catch (Exception e) {
		}

		if (result == null) {
			result = DateFormatter.getInstance().getDate();
		}

		return result;
	}

	/**
	 * Whatever matchTemplate throws or returns null for ends up as "".
	 */
	private String getLastConfigProperty() {
		String result = null;

		try {
			result = MusicPathTemplates.matchTemplate(this.settingsProperties.getProperty("lastConfig"));
		} catch (Exception e) {
		}

		if (result == null) {
			result = "";
		}

		return result;
	}

	/**
	 * True only for the exact value "true". A missing key throws inside the try and leaves false.
	 * The same holds for clean and simulation below.
	 */
	private boolean isDetailedLogProperty() {
		boolean result = false;

		try {
			if ((this.settingsProperties.getProperty("detailedLog")).equals("true")) {
				result = true;
			}
		} catch (Exception e) {
		}

		return result;
	}

	private boolean isCleanProperty() {
		boolean result = false;

		try {
			if ((this.settingsProperties.getProperty("clean")).equals("true")) {
				result = true;
			}
		} catch (Exception e) {
		}

		return result;
	}

	private boolean isSimulationProperty() {
		boolean result = false;

		try {
			if ((this.settingsProperties.getProperty("simulation")).equals("true")) {
				result = true;
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Reads the key "closeITunes" with capital letters. A missing key throws before result
	 * changes, so it stays true. Any value other than "true", including "True", gives false.
	 */
	private boolean isCloseItunesProperty() {
		boolean result = true;

		try {
			if (!(this.settingsProperties.getProperty("closeITunes").equals("true"))) {
				result = false;
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Same parsing and minimum size as the JSON path in getSettings; a missing key gives a null
	 * string, which throws and leaves 0x0, so the window size is used.
	 */
	private Dimension getViewSyncDimensionProperty() {
		Dimension result = new Dimension();
		double width = 0;
		double height = 0;

		try {
			String viewSyncDimStr = this.settingsProperties.getProperty("viewSyncDimension");
			int x = viewSyncDimStr.indexOf("x");

			width = Double.parseDouble(viewSyncDimStr.substring(0, x));
			height = Double.parseDouble(viewSyncDimStr.substring(x + 1, viewSyncDimStr.length()));
		} catch (Exception e) {
		}

		if (width < MainFrame.getWindowWidth() || height < MainFrame.getWindowHeight()) {
			width = MainFrame.getWindowWidth();
			height = MainFrame.getWindowHeight();
		}

		result.setSize(width, height);

		return result;
	}

	private Dimension getViewProfileDimensionProperty() {
		Dimension result = new Dimension();
		double width = 0;
		double height = 0;

		try {
			String viewProfileDimStr = this.settingsProperties.getProperty("viewProfileDimension");
			int x = viewProfileDimStr.indexOf("x");

			width = Double.parseDouble(viewProfileDimStr.substring(0, x));
			height = Double.parseDouble(viewProfileDimStr.substring(x + 1, viewProfileDimStr.length()));
		} catch (Exception e) {
		}

		if (width < MainFrame.getWindowWidth() || height < MainFrame.getWindowHeight()) {
			width = MainFrame.getWindowWidth();
			height = MainFrame.getWindowHeight();
		}

		result.setSize(width, height);

		return result;
	}

	/**
	 * A missing or non-numeric value throws in parseInt and gives 0, and numbers other than 0 and
	 * 1 also become 0.
	 */
	private int getDesignProperty() {
		int result = 0;

		try {
			result = Integer.parseInt(this.settingsProperties.getProperty("design"));

			switch (result) {
				case 0:
					break;
				case 1:
					break;
				default:
					result = 0;
					break;

			}
		} catch (Exception ex) {
			result = 0;
		}

		return result;
	}

	/**
	 * Read by getSettings; replaced by loadSettingsJson, which always leaves an object after it
	 * runs.
	 */
	private SettingsJson settingsJson;

	/**
	 * Writes every field of the given snapshot, so callers pass a complete one, normally from
	 * getSettings. Only FileNotFoundException and UnsupportedEncodingException are swallowed; the
	 * file is then left unwritten. Returns whether the file was written.
	 */
	private boolean saveSettings(SettingsData settings) {
		SettingsJson settingsJson = null;
		PrintWriter writer = null;
		boolean saved = false;

		try {
			settingsJson = new SettingsJson();

			settingsJson.setLastDir(settings.getLastDir());
			settingsJson.setLastProfile(settings.getLastProfile());

			settingsJson.setLastConfig(settings.getLastConfig());
			settingsJson.setLastLanguage(settings.getLastLanguage());
			settingsJson.setNextUpdateCheck(settings.getNextUpdateCheck());

			settingsJson.setDetailedLog(settings.isDetailedLog());
			settingsJson.setClean(settings.isClean());
			settingsJson.setSimulation(settings.isSimulation());
			settingsJson.setCloseItunes(settings.isCloseItunes());

			// Stored as doubles joined by "x", for example a width of 800 and a height of 600 give
			// "800.0x600.0", the format getSettings parses back.
			settingsJson.setViewSyncDimension(settings.getViewSyncDimension().getWidth() + "x" + settings.getViewSyncDimension().getHeight());
			settingsJson.setViewProfileDimension(settings.getViewProfileDimension().getWidth() + "x" + settings.getViewProfileDimension().getHeight());

			settingsJson.setDesign(settings.getDesign());

			String finalName = SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "settings.json";

			File settingsFolderTestDir = new File(SettingsManager.getSettingsFolder());
			// mkdir creates only the last folder level. If a parent is missing, the PrintWriter
			// below throws FileNotFoundException and nothing is written.
			if (!settingsFolderTestDir.exists()) {
				settingsFolderTestDir.mkdir();
			}

			File saveFile = new File(finalName);

			writer = new PrintWriter(saveFile, "UTF-8");
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			String json = gson.toJson(settingsJson);
			writer.println(json);
			writer.flush();
			// PrintWriter hides write errors, so checkError is the only sign that the output
			// failed.
			saved = !writer.checkError();
		} catch (FileNotFoundException fnf) {
		} catch (UnsupportedEncodingException ue) {
		} finally {
			if (writer != null) {
				writer.close();
			}
		}

		// Runs even when writing failed, so settingsJson then reflects whatever is on disk.
		this.reloadSettings();
		return saved;
	}

	/**
	 * Each setter reads a full snapshot with getSettings and writes the whole file, so values that
	 * getSettings corrected, such as an unknown language or too small a window, are saved in their
	 * corrected form too.
	 */
	public final void setDesign(int design) {
		SettingsData settings = this.getSettings();
		settings.setDesign(design);

		this.saveSettings(settings);
	}

	public final void setLastLanguage(String lastLanguage) {
		SettingsData settings = this.getSettings();
		settings.setLastLanguage(lastLanguage);

		this.saveSettings(settings);
	}

	public final void setLastConfig(String lastConfig) {
		SettingsData settings = this.getSettings();
		settings.setLastConfig(lastConfig);

		this.saveSettings(settings);
	}

	public final void setCloseItunes(boolean closeItunes) {
		SettingsData settings = this.getSettings();
		settings.setCloseItunes(closeItunes);

		this.saveSettings(settings);
	}

	public final void setNextUpdateCheck(String nextUpdateCheck) {
		SettingsData settings = this.getSettings();
		settings.setNextUpdateCheck(nextUpdateCheck);

		this.saveSettings(settings);
	}

	public final void setLastSelection(String lastDir, String lastProfile, boolean detailedLog, boolean clean, boolean simulation) {
		SettingsData settings = this.getSettings();

		settings.setLastDir(lastDir);
		settings.setLastProfile(lastProfile);
		settings.setDetailedLog(detailedLog);
		settings.setClean(clean);
		settings.setSimulation(simulation);

		this.saveSettings(settings);
	}

	public final void setViewSyncDimension(Dimension viewSyncDimension) {
		SettingsData settings = this.getSettings();

		// Skips the write when the size matches the stored one. The stored one has already been
		// raised to at least the main window size, so the comparison is against that value.
		if (viewSyncDimension.getWidth() == settings.getViewSyncDimension().getWidth() && viewSyncDimension.getHeight() == settings.getViewSyncDimension().getHeight()) {
			return;
		}

		// The caller's Dimension is stored as given; getSettings enforces the minimum again on the
		// next read.
		settings.setViewSyncDimension(viewSyncDimension);

		this.saveSettings(settings);
	}

	public final void setViewProfileDimension(Dimension viewProfileDimension) {
		SettingsData settings = this.getSettings();

		if (viewProfileDimension.getWidth() == settings.getViewProfileDimension().getWidth() && viewProfileDimension.getHeight() == settings.getViewProfileDimension().getHeight()) {
			return;
		}

		settings.setViewProfileDimension(viewProfileDimension);

		this.saveSettings(settings);
	}

	/**
	 * Copies every legacy key, with its fallback, into settings.json, then deletes
	 * settings.properties, unless settings.json could not be written.
	 */
	public final void migrateLegacySettings() {
		SettingsManager sm = this;

		File migFile = new File(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "settings.properties");
		if (migFile.exists()) {
			// A fresh snapshot filled only from the properties file, so it replaces whatever
			// settings.json held before.
			SettingsData settings = new SettingsData();

			settings.setLastDir(sm.getLastDirProperty());
			settings.setLastProfile(sm.getLastProfileProperty());

			settings.setLastLanguage(sm.getLastLanguageProperty());
			settings.setNextUpdateCheck(sm.getNextUpdateCheckProperty());
			settings.setLastConfig(sm.getLastConfigProperty());
			settings.setDetailedLog(sm.isDetailedLogProperty());
			settings.setClean(sm.isCleanProperty());
			settings.setSimulation(sm.isSimulationProperty());
			settings.setCloseItunes(sm.isCloseItunesProperty());
			settings.setViewSyncDimension(sm.getViewSyncDimensionProperty());
			settings.setViewProfileDimension(sm.getViewProfileDimensionProperty());

			settings.setDesign(sm.getDesignProperty());

			if (sm.saveSettings(settings)) {
				migFile.delete();
			}
		}

		// The reload inside saveSettings ran while settings.properties still existed and loaded it
		// again. Only this one, after the delete, loads the new settings.json. Without a legacy
		// file it simply reloads settings.json; if settings.json could not be written, the legacy
		// file stays for the next start and this run gets the defaults.
		this.loadSettingsJson();
	}

	/**
	 * Reads paths.json on every call; a failure or an empty file yields an empty PathJson.
	 * Entries with an empty path are dropped.
	 */
	public final PathList getPaths() {
		SettingsManager sm = this;

		try (InputStreamReader inputStreamReader = new InputStreamReader(
				new FileInputStream(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "paths.json"), "UTF-8")) {
			Gson gson = new Gson();
			sm.pathJson = gson.fromJson(inputStreamReader, PathJson.class);
			if (sm.pathJson == null) {
				sm.pathJson = new PathJson();
			}
		} catch (Exception ex) {
			sm.pathJson = new PathJson();
		}

		PathList library = new PathList();

		// Keeps the file's order and drops only empty paths; duplicates are not removed.
		for (PathElement path : sm.pathJson.getPathList()) {
			if (!path.getPath().equals("")) {
				library.add(path);
			}
		}

		return library;
	}

	/**
	 * Writes paths.json with the profile first when it is not empty, then the library entries
	 * whose path differs from it (ignoring case), capped at 15 entries in all. Example: profile
	 * "A" and library [B, A, C] give [A, B, C]. With a profile and 20 other entries, i starts at 2
	 * and the loop stops once i reaches 15, after 14 others. Without a profile, i starts at 1 and
	 * the loop stops after 15 entries. It does not create the settings folder and does not update
	 * the cached pathJson.
	 */
	public static void savePaths(PathList library, String profile) {
		PrintWriter writer = null;

		try {
			int i = 1;

			PathList saveLibrary = new PathList();

			if (!profile.equals("")) {
				saveLibrary.add(new PathElement(profile));
				i = 2;
			}

			for (PathElement path : library) {
				if (!(path.getPath()).equalsIgnoreCase(profile)) {
					saveLibrary.add(path);

					if (i == library.size() + 1 || i == 15) {
						break;
					} else {
						i++;
					}
				}
			}

			PathJson pathJson = new PathJson();

			pathJson.setPathList(saveLibrary);

			File file = new File(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "paths.json");
			writer = new PrintWriter(file, "UTF-8");

			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			String json = gson.toJson(pathJson);
			writer.println(json);
			writer.flush();
		} catch (FileNotFoundException fnf) {
		} catch (UnsupportedEncodingException ue) {
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 * Holds the last file read by getPaths.
	 */
	private PathJson pathJson;

	public final PathList getLegacyPaths() {
		SettingsManager sm = this;

		// A missing file leaves an empty Properties object, so the list below comes back empty.
		try {
			sm.pathsProperties = new Properties();

			InputStreamReader inputStreamReader = new InputStreamReader(
					new FileInputStream(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "paths.properties"), "UTF-8");
			sm.pathsProperties.load(inputStreamReader);
			inputStreamReader.close();
		} catch (Exception ex) {
		}

		PathList library = new PathList();

		try {
			// Reads the keys "1", "2" and so on up to the number of stored values. The first
			// missing key gives null, equals throws, and the list keeps the entries read so far.
			// For example, keys 1, 2 and 4 give a count of 3, so 1 and 2 are read, key 3 is
			// missing, and two entries are returned. Empty values are skipped.
			for (int i = 1; i <= sm.pathsProperties.values().size(); i++) {
				String value = sm.pathsProperties.getProperty(String.valueOf(i));

				if (!value.equals("")) {
					PathElement path = new PathElement(value);
					library.add(path);
				}
			}
		} catch (Exception ex) {
		}

		return library;
	}

	private Properties pathsProperties;

	/**
	 * Any failure, or an empty file, leaves an empty SyncJson.
	 */
	private void loadSyncJson(String profilePath) {
		try (InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(profilePath + ItunesLocator.getFileSeparator() + "iSyncer.json"),
				"UTF-8")) {
			Gson gson = new Gson();
			this.syncJson = gson.fromJson(inputStreamReader, SyncJson.class);
			if (this.syncJson == null) {
				this.syncJson = new SyncJson();
			}
		} catch (Exception ex) {
			this.syncJson = new SyncJson();
		}

	}

	/**
	 * Overwritten by each call to getPlaylists or getConversionSettings, so it holds the last
	 * profile read.
	 */
	private SyncJson syncJson;

	public final PlaylistRefList getPlaylists(String profilePath) {
		PlaylistRefList library = new PlaylistRefList();

		// The JSON file takes precedence; the properties file is read only when iSyncer.json is
		// absent.
		if (new File(profilePath + ItunesLocator.getFileSeparator() + "iSyncer.json").exists()) {
			this.loadSyncJson(profilePath);

			for (PlaylistConfigSimpleElement playlistConfig : this.syncJson.getPlaylistConfigList()) {
				// The playlist name is split by LibraryEntry.splitPath, and its parent folder is
				// the config passed through matchTemplate.
				PlaylistRef playlistRef = LibraryEntry.splitPath(playlistConfig.getPlaylistName());
				playlistRef.setParentDir(MusicPathTemplates.matchTemplate(playlistConfig.getConfig()));

				library.add(playlistRef);
			}

			return library;
		}

		if (new File(profilePath + ItunesLocator.getFileSeparator() + "iSyncer.properties").exists()) {
			this.loadSyncProperties(profilePath);

			try {
				// Only numeric keys count, so entries such as "conversion" are ignored. Sorting
				// the integers puts 2 before 10, which sorting the strings would not.
				Set<String> keys = this.syncProperties.stringPropertyNames();

				List<Integer> intList = new ArrayList<Integer>();

				for (String key : keys) {
					try {
						intList.add(Integer.parseInt(key));
					} catch (Exception ex) {
					}
				}

				Collections.sort(intList);

				for (int iList : intList) {
					String value = this.syncProperties.getProperty(String.valueOf(iList));

					String playlist = "";
					String config = "";

					String[] split = null;
					// The "~#~" separator takes precedence over ";". For example "Rock;X" gives
					// playlist "Rock" and config "X", while any parts after the second are
					// ignored. An empty value gives playlist "" and config "".
					if (value.contains("~#~")) {
						split = value.split("~#~");
					} else {
						split = value.split(";");
					}

					if (split != null) {
						if (split.length > 1) {
							playlist = split[0];
							config = split[1];
						} else if (split.length > 0) {
							playlist = split[0];
						}

						PlaylistRef playlistRef = LibraryEntry.splitPath(playlist);
						playlistRef.setParentDir(MusicPathTemplates.matchTemplate(config));

						library.add(playlistRef);
					}
				}

				// Any failure falls through to the return below, which keeps the entries already
				// added.
				return library;
			} catch (Exception ex) {
			}
		}

		return library;
	}

	/**
	 * The text is the conversion value and the subtitle the artwork dimension. When neither
	 * profile file exists, a new Caption is returned without either being set; missing keys in the
	 * properties file give "".
	 */
	public final Caption getConversionSettings(String profilePath) {
		Caption conversionSettings = new Caption();

		if (new File(profilePath + ItunesLocator.getFileSeparator() + "iSyncer.json").exists()) {
			this.loadSyncJson(profilePath);

			conversionSettings.setText(this.syncJson.getConversion());
			conversionSettings.setSubtitle(this.syncJson.getArtworkDimension());
		} else if (new File(profilePath + ItunesLocator.getFileSeparator() + "iSyncer.properties").exists()) {
			this.loadSyncProperties(profilePath);

			conversionSettings.setText(this.syncProperties.getProperty("conversion", ""));
			conversionSettings.setSubtitle(this.syncProperties.getProperty("artworkDimension", ""));
		}

		return conversionSettings;
	}

	/**
	 * Resolves the relative name "settings" against the working directory first. If the lookup
	 * next to the jar throws, the working-directory path is returned even though nothing exists
	 * there.
	 */
	public static String getSettingsAbsolutePath() {
		String settingsName = "settings";
		File settingsFile = new File(settingsName);

		// without a "settings" entry in the working directory, look next to the jar
		if (!settingsFile.exists()) {
			try {
				CodeSource cs = SettingsManager.class.getProtectionDomain().getCodeSource();

				File jarFile = new File(cs.getLocation().toURI().getPath());
				settingsFile = new File(jarFile.getParentFile().getPath() + ItunesLocator.getFileSeparator() + settingsName);
			} catch (Exception ex) {
			}
		}

		return settingsFile.getAbsolutePath();
	}

	private void loadSyncProperties(String profilePath) {
		try {
			// As with the other loaders, a failed read leaves an empty or partly loaded Properties
			// object rather than null.
			this.syncProperties = new Properties();

			InputStreamReader inputStreamReader = new InputStreamReader(
					new FileInputStream(profilePath + ItunesLocator.getFileSeparator() + "iSyncer.properties"), "UTF-8");
			this.syncProperties.load(inputStreamReader);
			inputStreamReader.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Read by getPlaylists and getConversionSettings right after loadSyncProperties refills it.
	 */
	private Properties syncProperties;
}
