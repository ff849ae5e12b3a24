/*
 * Lists, loads, saves and migrates the profile settings files kept in a "profiles" folder under
 * the path ItunesLocator reports. Each current profile is a "<name>.json" file that Gson parses
 * into ProfileJson, which loadSettings turns into a ProfileSettings after passing its string
 * options through the AudioFileManager, PlaylistFormats and MusicPathTemplates normalizers.
 * saveProfile does the reverse, building a fresh ProfileJson from a ProfileSettings and
 * pretty-printing it. Older "<name>.txt" profiles hold "key=value" lines plus separator-split
 * playlist lines; the legacy readers parse them, migrateLegacyProfile writes them once as JSON and
 * then deletes the text file.
 */
package app.profile;

import app.cache.MusicPathTemplates;
import app.convert.AudioFileManager;
import app.playlist.PlaylistFormats;
import app.playlist.PlaylistRef;
import app.playlist.PlaylistRefList;
import app.support.ItunesLocator;
import app.sync.SyncEngine;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Arrays;

import visible.model.playlist.PlaylistConfigSimpleElement;
import visible.model.playlist.PlaylistConfigSimpleList;
import visible.model.profile.ProfileJson;

public final class ProfileManager {
	/**
	 * Created on the first getInstance call; the class keeps no other state, and most helpers are
	 * static.
	 */
	private static ProfileManager instance;

	private ProfileManager() {
	}

	public static ProfileManager getInstance() {
		if (instance == null) {
			instance = new ProfileManager();
		}
		return instance;
	}

	/**
	 * File.listFiles returns null when the folder is missing, is not a folder or cannot be read,
	 * so both callers check for null before iterating.
	 */
	private static File[] listProfileFiles() {
		File profileDirs = new File(getProfilesDirectory());
		return profileDirs.listFiles();
	}

	/**
	 * getProfileFilePath and getLegacyFilePath append "<name>.json" or "<name>.txt" to this path.
	 */
	public static String getProfilesDirectory() {
		return ItunesLocator.getItunesPath() + ItunesLocator.getFileSeparator() + "profiles";
	}

	/**
	 * Every entry in the folder is listed with its last extension cut off, so "Car.json" gives
	 * "Car", and a profile present as both ".json" and ".txt" is listed twice.
	 */
	public final ArrayList<String> getProfileNames() {
		ArrayList<String> strings = new ArrayList<>();
		File[] profileFiles = listProfileFiles();
		if (profileFiles == null) {
			return strings;
		}
		// File.compareTo orders by pathname, with case sensitivity decided by the platform.
		Arrays.sort(profileFiles);
		for (File profile : profileFiles) {
			try {
				// A name with no dot makes lastIndexOf return -1 and substring throw, so that
				// entry is silently skipped.
				strings.add(profile.getName().substring(0, profile.getName().lastIndexOf('.')));
			} catch (Exception ignored) {
			}
		}
		return strings;
	}

	/**
	 * True as soon as one entry's extension is exactly ".txt": for "Old.txt" the substring starts
	 * at index 3 and yields ".txt", while ".TXT" does not match and a name without a dot throws
	 * and is skipped.
	 */
	public final boolean hasLegacyProfiles() {
		File[] profileFiles = listProfileFiles();
		if (profileFiles == null) {
			return false;
		}
		for (File profile : profileFiles) {
			try {
				if (profile.getName().substring(profile.getName().lastIndexOf('.'), profile.getName().length()).equals(".txt")) {
					return true;
				}
			} catch (Exception ignored) {
			}
		}
		return false;
	}

	//	Returns true when the entries whose folder is one of the first two known folders do not all share the same config value.
	public static boolean hasConflictingEntries(PlaylistRefList entries) {
		// The reference value is the first non-empty parent dir among entries in folder 0, and it
		// carries over into the folder 1 pass, so two entries in folder 0 with "x" and one in
		// folder 1 with "y" give true. An empty list gives false, and folderNames must have at
		// least two elements.
		String biggestParentDir;
		biggestParentDir = "";
		for (int i = 0; i < 2; i++) {
			String folderName = MusicPathTemplates.folderNames[i];
			for (PlaylistRef refEntry : entries) {
				String parent = MusicPathTemplates.getFolder(refEntry.getParentDir());
				if (parent.equals(folderName)) {
					if (biggestParentDir.equals("")) {
						// While the reference is still empty, each matching entry replaces it, so
						// entries whose parent dir is "" never count as conflicting.
						biggestParentDir = refEntry.getParentDir();
					}
					if (!biggestParentDir.equals(refEntry.getParentDir())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The text file is parsed into settings and saved with both flags true, so its syncNew value
	 * is kept. The text file is deleted only after saveProfile returns, so a failing save, which
	 * rethrows, leaves the legacy file in place.
	 */
	public final void migrateLegacyProfile(String profileName, boolean fromDelete) throws FileNotFoundException, UnsupportedEncodingException {
		// Move old textfiles to new JSON files.
		if (new File(getLegacyFilePath(profileName)).exists()) {
			// Write in new profile format.
			saveProfile(readLegacySettings(profileName), true, true);
			// An empty name is never used for deletion, the same guard deleteProfileFile applies.
			if (!profileName.equals("")) {
				new File(getLegacyFilePath(profileName)).delete();
			}
		}
	}

	/**
	 * Checks only the JSON file, so a profile that still exists only as a ".txt" file reports
	 * false.
	 */
	public final boolean profileExists(String profileName) {
		return new File(getProfileFilePath(profileName)).exists();
	}

	/**
	 * Never fails on a bad or missing file: readProfileJson substitutes a default ProfileJson, and
	 * every option is then normalized, so the caller receives normalized values even for an
	 * unknown profile name.
	 */
	public final ProfileSettings loadSettings(String profileName) {
		ProfileJson profileJson = readProfileJson(profileName);
		PlaylistRefList entries;
		String conversion;
		String conversionRule;
		String playlistType;
		String playlistStorage;
		String playlistSorting;
		String playlistLevel;
		String playlistLimit;
		String artworkDimension;
		String internalLastConfig;
		entries = toPlaylistEntries(profileJson);
		conversion = AudioFileManager.normalizeBitrateOption(profileJson.getConversion());
		conversionRule = profileJson.getConversionRule();
		// A conversion rule that passes isBitrateSetting is replaced by "bitrate" before
		// normalizeConversionMode sees it.
		if (AudioFileManager.isBitrateSetting(conversionRule)) {
			conversionRule = "bitrate";
		}
		conversionRule = AudioFileManager.normalizeConversionMode(conversionRule);
		playlistType = PlaylistFormats.normalizeFormat(profileJson.getPlaylistType());
		playlistStorage = profileJson.getPlaylistStorage();
		// A stored storage value that passes isPlaylistFormat is forced to "2" before
		// normalizeTagOption.
		if (PlaylistFormats.isPlaylistFormat(playlistStorage)) {
			playlistStorage = "2";
		}
		playlistStorage = AudioFileManager.normalizeTagOption(playlistStorage);
		playlistSorting = profileJson.getPlaylistSorting();
		// A sorting value that passes isSortedFormat is forced to "ITUNES" before
		// normalizePlaylistType.
		if (PlaylistFormats.isSortedFormat(playlistSorting)) {
			playlistSorting = "ITUNES";
		}
		playlistSorting = AudioFileManager.normalizePlaylistType(playlistSorting);
		playlistLevel = AudioFileManager.normalizeSplitOption(profileJson.getPlaylistLevel());
		playlistLimit = AudioFileManager.trimLimit(profileJson.getPlaylistLimit());
		artworkDimension = AudioFileManager.normalizeArtworkSize(profileJson.getArtworkDimension());
		// lastConfig goes through the same matchTemplate step as each playlist entry's config in
		// toPlaylistEntries.
		internalLastConfig = MusicPathTemplates.matchTemplate(profileJson.getLastConfig());
		ProfileSettings settings = new ProfileSettings();
		settings.profileName = profileName;
		// The boolean options are copied exactly as stored, with no normalization.
		settings.syncNew = profileJson.isSyncNew();
		settings.conversion = conversion;
		settings.conversionRule = conversionRule;
		settings.playlistType = playlistType;
		settings.playlistSorting = playlistSorting;
		settings.playlistStorage = playlistStorage;
		settings.playlistLevel = playlistLevel;
		settings.playlistLimit = playlistLimit;
		settings.artworkDimension = artworkDimension;
		settings.lastConfig = internalLastConfig;
		settings.artistArtistAlbum = profileJson.getArtistArtistAlbum();
		settings.sortAttribute = profileJson.getSortAttribute();
		settings.skipCopyProtectedMedia = profileJson.getSkipCopyProtectedMedia();
		settings.skipDisabledMedia = profileJson.getSkipDisabledMedia();
		settings.multithreading = profileJson.getMultithreadingAudio();
		settings.driveSort = profileJson.getDriveSort();
		settings.noDeletion = profileJson.getNoDeletion();
		settings.safeMode = profileJson.getSafeMode();
		settings.folderStructure = profileJson.getFolderStructure();
		settings.playlistEntries = entries;
		return settings;
	}

	/**
	 * Each stored playlist config is matched to a template. The PlaylistRef constructor gets the
	 * playlist name and a value looked up from SyncEngine, and setParentDir then gets the matched
	 * config, which is what saveProfile later writes back as the entry's config. A null config
	 * list makes the for-each throw NullPointerException.
	 */
	private static PlaylistRefList toPlaylistEntries(ProfileJson profileJson) {
		PlaylistRefList entries = new PlaylistRefList();
		for (PlaylistConfigSimpleElement configEntry : profileJson.getPlaylistConfigList()) {
			String configValue;
			configValue = MusicPathTemplates.matchTemplate(configEntry.getConfig());
			String internalParentDir = "";
			// The SyncEngine lookup by playlist name runs only when folder structure is on and the
			// matched config has no folder; otherwise the constructor receives "".
			if (profileJson.getFolderStructure() && !MusicPathTemplates.hasFolder(configValue)) {
				//Add parent dir.
				internalParentDir = SyncEngine.getInstance().lookupValue(configEntry.getPlaylistName());
			}
			PlaylistRef item = new PlaylistRef(configEntry.getPlaylistName(), internalParentDir);
			item.setParentDir(configValue);
			entries.add(item);
		}
		return entries;
	}

	private ProfileJson readProfileJson(String profileName) {
		ProfileJson profileJson;
		// Any failure, such as a missing file or malformed JSON, yields a default ProfileJson
		// instead of an exception. An empty file, which parses to null, does too.
		try (InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(getProfileFilePath(profileName)), "UTF-8")) {
			// Gson maps JSON members to ProfileJson fields by name; members missing from the file
			// are left unset by the parse.
			Gson gson = new Gson();
			profileJson = gson.fromJson(inputStreamReader, ProfileJson.class);
			if (profileJson == null) {
				profileJson = new ProfileJson();
			}
		} catch (Exception ignored) {
			profileJson = new ProfileJson();
		}
		return profileJson;
	}

	/**
	 * Rewrites an existing profile with its own values after load-time normalization. With
	 * preserveValues true and trackSyncNew false, saveProfile's syncNew stays false, so this also
	 * clears the stored syncNew flag. Nothing happens when the JSON file is absent.
	 */
	public final void saveExistingProfile(String profileName) {
		File profile = new File(getProfileFilePath(profileName));
		if (profile.exists()) {
			saveProfile(loadSettings(profileName), true, false);
		}
	}

	/**
	 * The flags decide the written syncNew: trackSyncNew copies settings.syncNew; otherwise, when
	 * preserveValues is false, it is true if the stored file already had syncNew set or its
	 * normalized conversion or artwork size differs from the new value; in every other case it is
	 * false. All failures, checked ones included, escape unchanged through sneakyThrow.
	 */
	public final void saveProfile(ProfileSettings settings, boolean preserveValues, boolean trackSyncNew) {
		try {
			boolean syncNew;
			syncNew = false;
			if (trackSyncNew) {
				syncNew = settings.syncNew;
			} else if (!preserveValues && (readProfileJson(settings.profileName).isSyncNew() || !AudioFileManager.normalizeBitrateOption(readProfileJson(settings.profileName).getConversion()).equals(settings.conversion) || !AudioFileManager.normalizeArtworkSize(readProfileJson(settings.profileName).getArtworkDimension()).equals(settings.artworkDimension))) {
				syncNew = true;
			}
			PlaylistConfigSimpleList playlistConfigList = new PlaylistConfigSimpleList();
			for (PlaylistRef picker : settings.playlistEntries) {
				PlaylistConfigSimpleElement newEntry = new PlaylistConfigSimpleElement();
				// The playlist name is taken from the entry's path, and the config from its parent
				// dir.
				newEntry.setPlaylistName(picker.getEntry().getPath());
				newEntry.setConfig(picker.getParentDir());
				playlistConfigList.add(newEntry);
			}
			ProfileJson newProfile = new ProfileJson();
			// The name inside the JSON is the sanitized one, while the existing-file check below
			// uses the raw settings.profileName.
			newProfile.setProfileName(AudioFileManager.toSafeFileNameStrict(settings.profileName));
			newProfile.setPlaylistConfigList(playlistConfigList);
			newProfile.setPlaylistType(settings.playlistType);
			newProfile.setPlaylistStorage(settings.playlistStorage);
			newProfile.setPlaylistSorting(settings.playlistSorting);
			newProfile.setPlaylistLevel(settings.playlistLevel);
			newProfile.setPlaylistLimit(settings.playlistLimit);
			newProfile.setArtworkDimension(settings.artworkDimension);
			newProfile.setConversion(settings.conversion);
			newProfile.setConversionRule(settings.conversionRule);
			newProfile.setSyncNew(syncNew);
			newProfile.setArtistArtistAlbum(settings.artistArtistAlbum);
			newProfile.setSortAttribute(settings.sortAttribute);
			newProfile.setSkipCopyProtectedMedia(settings.skipCopyProtectedMedia);
			newProfile.setSkipDisabledMedia(settings.skipDisabledMedia);
			newProfile.setMultithreadingAudio(settings.multithreading);
			newProfile.setDriveSort(settings.driveSort);
			newProfile.setNoDeletion(settings.noDeletion);
			newProfile.setSafeMode(settings.safeMode);
			newProfile.setLastConfig(settings.lastConfig);
			newProfile.setFolderStructure(settings.folderStructure);
			File profile = new File(getProfileFilePath(settings.profileName));
			// The file exists under the raw name, so it is overwritten in place; PrintWriter
			// truncates it before writing.
			if (profile.exists()) {
				PrintWriter writer = new PrintWriter(profile, "UTF-8");
				Gson gson;
				// Pretty printing makes the file multi-line JSON; readProfileJson reads it back
				// the same way.
				gson = new GsonBuilder().setPrettyPrinting().create();
				writer.println(gson.toJson(newProfile));
				writer.flush();
				writer.close();
			} else if (!settings.profileName.equals("")) {
				File profileDir = new File(getProfilesDirectory());
				if (!profileDir.exists()) {
					// mkdir creates only the final folder, so the path above it must already
					// exist.
					profileDir.mkdir();
				}
				// A file already present under the sanitized name is not overwritten;
				// FileNotFoundException is thrown instead.
				if (!new File(getProfileFilePath(AudioFileManager.toSafeFileNameStrict(settings.profileName))).exists()) {
					PrintWriter writer = new PrintWriter(new File(getProfileFilePath(AudioFileManager.toSafeFileNameStrict(settings.profileName))), "UTF-8");
					Gson gson;
					gson = new GsonBuilder().setPrettyPrinting().create();
					writer.println(gson.toJson(newProfile));
					writer.flush();
					writer.close();
				} else {
					throw new FileNotFoundException();
				}
			} else {
				throw new FileNotFoundException();
			}
		} catch (Throwable thrown) {
			// sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
			// check that this path ends.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Only the JSON file is removed, and an empty name is skipped so the bare ".json" path is
	 * never targeted; the result of delete is not checked.
	 */
	public final void deleteProfileFile(String profileName) {
		if (!profileName.equals("")) {
			new File(getProfileFilePath(profileName)).delete();
		}
	}

	/**
	 * Same read and conversion as loadSettings, SyncEngine lookups included, but without building
	 * the other settings.
	 */
	public final PlaylistRefList loadEntries(String profileName) {
		ProfileJson profileJson;
		PlaylistRefList entries;
		profileJson = readProfileJson(profileName);
		entries = toPlaylistEntries(profileJson);
		return entries;
	}

	private static String getProfileFilePath(String profileName) {
		// The name is inserted unchanged: profile "Car" maps to "<profiles dir>/Car.json".
		return getProfilesDirectory() + ItunesLocator.getFileSeparator() + profileName + ".json";
	}

	/**
	 * Separate from getProfilesDirectory: it looks first for "profiles" relative to the working
	 * directory and otherwise beside the jar or class folder this class was loaded from.
	 */
	public static String getProfilesFolderPath() {
		String pathname = "profiles";
		File folder = new File(pathname);
		if (!folder.exists()) {
			CodeSource codeSource = ProfileManager.class.getProtectionDomain().getCodeSource();
			File jarFile;
			try {
				// URI.getPath decodes escapes, so a location ".../My%20Apps/app.jar" becomes
				// ".../My Apps/app.jar". Any failure, such as a null code source, keeps the
				// relative folder, and the absolute path is returned whether or not the folder
				// exists.
				jarFile = new File(codeSource.getLocation().toURI().getPath());
				folder = new File(jarFile.getParentFile().getPath() + ItunesLocator.getFileSeparator() + pathname);
			} catch (Exception ignored) {
			}
		}
		return folder.getAbsolutePath();
	}

	//	Legacy support
	private ProfileSettings readLegacySettings(String profileName) {
		// The file's lines are read once and handed to every reader so each scans the same list;
		// if reading fails, all fields, profileName included, keep their ProfileSettings defaults.
		ProfileSettings settings;
		settings = new ProfileSettings();
		try {
			ArrayList<String> configLines = readLines(profileName);
			settings.profileName = profileName;
			settings.syncNew = readSyncNew(profileName, configLines);
			settings.conversion = readConversion(profileName, configLines, false);
			// readConversionRule still rereads the file, because it calls readConversion with null
			// lines.
			settings.conversionRule = readConversionRule(profileName, configLines);
			settings.playlistType = readPlaylistTypeFromLines(profileName, configLines, false);
			settings.playlistSorting = readPlaylistSorting(profileName, configLines);
			settings.playlistStorage = readPlaylistStorage(profileName, configLines);
			settings.playlistLevel = readPlaylistLevel(profileName, configLines);
			settings.playlistLimit = readPlaylistLimit(profileName, configLines);
			settings.artworkDimension = readArtworkDimension(profileName, configLines, false);
			settings.lastConfig = readLastConfig(profileName, configLines, false);
			settings.artistArtistAlbum = readUseArtistForMissingArtistAlbum(profileName, configLines);
			settings.sortAttribute = readUseSortAttributes(profileName, configLines);
			settings.skipCopyProtectedMedia = readSkipCopyProtectedMedia(profileName, configLines);
			settings.skipDisabledMedia = readSkipDisabledMedia(profileName, configLines);
			settings.multithreading = readAudioMultithreading(profileName, configLines);
			settings.driveSort = readDriveSort(profileName, configLines);
			settings.noDeletion = readNoDeletion(profileName, configLines);
			// The text format has no safe-mode key, so migration always writes it as false.
			settings.safeMode = false;
			settings.folderStructure = readFolderStructure(profileName, configLines);
			settings.playlistEntries = readPlaylistEntries(profileName, configLines);
		} catch (IOException ignored) {
		}
		return settings;
	}

	/**
	 * Lines are decoded as UTF-8, and readLine strips their terminators before they are stored.
	 */
	private ArrayList<String> readLines(String profileName) throws IOException {
		ArrayList<String> configLines = new ArrayList<>();
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(getLegacyFilePath(profileName)), "UTF-8"));
		String line;
		while ((line = br.readLine()) != null) {
			configLines.add(line);
		}
		br.close();
		return configLines;
	}

	/**
	 * Legacy files sit in the same folder as the JSON ones: "Car" maps to "<profiles
	 * dir>/Car.txt".
	 */
	private static String getLegacyFilePath(String profileName) {
		return getProfilesDirectory() + ItunesLocator.getFileSeparator() + profileName + ".txt";
	}

	/**
	 * Each legacy reader follows this pattern: null configLines means read the file, the first
	 * line containing the key anywhere wins, and the value is that line with "key=" removed.
	 * Boolean.valueOf accepts "true" in any case and gives false for everything else, so
	 * "syncNew=TRUE" gives true.
	 */
	private boolean readSyncNew(String profileName, ArrayList<String> configLines) {
		boolean syncNew;
		syncNew = false;
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("syncNew")) {
					syncNew = Boolean.valueOf(line.replace("syncNew=", ""));
					break;
				}
			}
		} catch (IOException ignored) {
		}
		return syncNew;
	}

	/**
	 * With fromLast true the raw text is returned; readConversionRule needs it raw for its bitrate
	 * check.
	 */
	private String readConversion(String profileName, ArrayList<String> configLines, boolean fromLast) {
		String valueOfConversion;
		valueOfConversion = "";
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("conversion")) {
					valueOfConversion = line.replace("conversion=", "");
					break;
				}
			}
		} catch (IOException ignored) {
		}
		if (fromLast) {
			return valueOfConversion;
		} else {
			return AudioFileManager.normalizeBitrateOption(valueOfConversion);
		}
	}

	private String readConversionRule(String profileName, ArrayList<String> configLines) {
		String valueOfConversionRule;
		valueOfConversionRule = "";
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("conversionRule")) {
					valueOfConversionRule = line.replace("conversionRule=", "");
					break;
				}
			}
		} catch (IOException ignored) {
		}
		// When the raw conversion value passes isBitrateSetting, the rule is forced to "bitrate",
		// the same rule loadSettings applies.
		if (AudioFileManager.isBitrateSetting(readConversion(profileName, null, true))) {
			valueOfConversionRule = "bitrate";
		}
		return AudioFileManager.normalizeConversionMode(valueOfConversionRule);
	}

	/**
	 * fromLast true returns the raw text that the sorting and storage checks test.
	 */
	private String readPlaylistTypeFromLines(String profileName, ArrayList<String> configLines, boolean fromLast) {
		String valueOfPlaylistType;
		valueOfPlaylistType = "";
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("playlistType")) {
					valueOfPlaylistType = line.replace("playlistType=", "");
					break;
				}
			}
		} catch (IOException ignored) {
		}
		if (fromLast) {
			return valueOfPlaylistType;
		}
		return PlaylistFormats.normalizeFormat(valueOfPlaylistType);
	}

	private String readPlaylistSorting(String profileName, ArrayList<String> configLines) {
		String valueOfPlaylistSorting;
		valueOfPlaylistSorting = "";
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("playlistSorting")) {
					valueOfPlaylistSorting = line.replace("playlistSorting=", "");
					break;
				}
			}
		} catch (IOException ignored) {
		}
		// configLines is already loaded here, so the raw type lookup reuses it instead of
		// rereading the file.
		if (PlaylistFormats.isSortedFormat(readPlaylistTypeFromLines(profileName, configLines, true))) {
			valueOfPlaylistSorting = "ITUNES";
		}
		return AudioFileManager.normalizePlaylistType(valueOfPlaylistSorting);
	}

	private String readPlaylistStorage(String profileName, ArrayList<String> configLines) {
		String valueOfPlaylistStorage;
		valueOfPlaylistStorage = "";
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("playlistStorage")) {
					valueOfPlaylistStorage = line.replace("playlistStorage=", "");
					break;
				}
			}
		} catch (IOException ignored) {
		}
		// The same raw type check as for sorting decides whether storage is forced to "2".
		if (PlaylistFormats.isPlaylistFormat(readPlaylistTypeFromLines(profileName, configLines, true))) {
			valueOfPlaylistStorage = "2";
		}
		return AudioFileManager.normalizeTagOption(valueOfPlaylistStorage);
	}

	private String readPlaylistLevel(String profileName, ArrayList<String> configLines) {
		String valueOfPlaylistLevel;
		valueOfPlaylistLevel = "";
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("playlistLevel")) {
					valueOfPlaylistLevel = line.replace("playlistLevel=", "");
					break;
				}
			}
		} catch (IOException ignored) {
		}
		// The level is normalized with normalizeSplitOption, as in loadSettings.
		return AudioFileManager.normalizeSplitOption(valueOfPlaylistLevel);
	}

	private String readPlaylistLimit(String profileName, ArrayList<String> configLines) {
		String valueOfPlaylistLimit;
		valueOfPlaylistLimit = "";
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("playlistLimit")) {
					valueOfPlaylistLimit = line.replace("playlistLimit=", "");
					break;
				}
			}
		} catch (IOException ignored) {
		}
		// The limit is passed through trimLimit, as in loadSettings.
		return AudioFileManager.trimLimit(valueOfPlaylistLimit);
	}

	private String readArtworkDimension(String profileName, ArrayList<String> configLines, boolean fromLast) {
		String valueOfArtwork;
		valueOfArtwork = "";
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("artworkDimension")) {
					valueOfArtwork = line.replace("artworkDimension=", "");
					break;
				}
			}
		} catch (IOException ignored) {
		}
		// The artwork value is normalized with normalizeArtworkSize, as in loadSettings.
		return AudioFileManager.normalizeArtworkSize(valueOfArtwork);
	}

	private String readLastConfig(String profileName, ArrayList<String> configLines, boolean fromLast) {
		String valueOfLastConfig;
		valueOfLastConfig = "";
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("lastConfig")) {
					valueOfLastConfig = line.replace("lastConfig=", "");
					break;
				}
			}
		} catch (IOException ignored) {
		}
		// The last config is matched to a template, as loadSettings does.
		return MusicPathTemplates.matchTemplate(valueOfLastConfig);
	}

	/**
	 * Defaults to false and becomes true only when the remaining text is exactly "true",
	 * case-sensitive, so "useArtistForMissingArtistAlbum=TRUE" stays false; a key line with
	 * another value does not stop the scan.
	 */
	private boolean readUseArtistForMissingArtistAlbum(String profileName, ArrayList<String> configLines) {
		boolean valueOfStore;
		valueOfStore = false;
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("useArtistForMissingArtistAlbum") && line.replace("useArtistForMissingArtistAlbum=", "").equals("true")) {
					valueOfStore = true;
					break;
				}
			}
		} catch (IOException ignored) {
		}
		return valueOfStore;
	}

	/**
	 * Same exact-"true" rule as the reader above.
	 */
	private boolean readUseSortAttributes(String profileName, ArrayList<String> configLines) {
		boolean valueOfStore;
		valueOfStore = false;
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("useSortAttributes") && line.replace("useSortAttributes=", "").equals("true")) {
					valueOfStore = true;
					break;
				}
			}
		} catch (IOException ignored) {
		}
		return valueOfStore;
	}

	/**
	 * Inverse default: true unless a line's value is exactly "false". A read failure, possible
	 * only when configLines is null, gives false instead.
	 */
	private boolean readSkipCopyProtectedMedia(String profileName, ArrayList<String> configLines) {
		boolean valueOfStore;
		valueOfStore = true;
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("skipCopyProtectedMedia") && line.replace("skipCopyProtectedMedia=", "").equals("false")) {
					valueOfStore = false;
					break;
				}
			}
		} catch (IOException ignored) {
			valueOfStore = false;
		}
		return valueOfStore;
	}

	/**
	 * Exact-"true" rule with a false default.
	 */
	private boolean readSkipDisabledMedia(String profileName, ArrayList<String> configLines) {
		boolean valueOfStore;
		valueOfStore = false;
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("skipDisabledMedia") && line.replace("skipDisabledMedia=", "").equals("true")) {
					valueOfStore = true;
					break;
				}
			}
		} catch (IOException ignored) {
		}
		return valueOfStore;
	}

	/**
	 * Default true unless the value is exactly "false"; the result goes into
	 * settings.multithreading.
	 */
	private boolean readAudioMultithreading(String profileName, ArrayList<String> configLines) {
		boolean valueOfStore;
		valueOfStore = true;
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("audioMultithreading") && line.replace("audioMultithreading=", "").equals("false")) {
					valueOfStore = false;
					break;
				}
			}
		} catch (IOException ignored) {
			valueOfStore = false;
		}
		return valueOfStore;
	}

	/**
	 * Exact-"true" rule with a false default.
	 */
	private boolean readDriveSort(String profileName, ArrayList<String> configLines) {
		boolean valueOfStore;
		valueOfStore = false;
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("driveSort") && line.replace("driveSort=", "").equals("true")) {
					valueOfStore = true;
					break;
				}
			}
		} catch (IOException ignored) {
		}
		return valueOfStore;
	}

	/**
	 * Exact-"true" rule with a false default.
	 */
	private boolean readNoDeletion(String profileName, ArrayList<String> configLines) {
		boolean valueOfStore;
		valueOfStore = false;
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("noDeletion") && line.replace("noDeletion=", "").equals("true")) {
					valueOfStore = true;
					break;
				}
			}
		} catch (IOException ignored) {
		}
		return valueOfStore;
	}

	/**
	 * readPlaylistEntries calls this again for every playlist line, scanning the whole list each
	 * time.
	 */
	private boolean readFolderStructure(String profileName, ArrayList<String> configLines) {
		boolean valueOfStore;
		valueOfStore = false;
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				if (line.contains("folderStructure") && line.replace("folderStructure=", "").equals("true")) {
					valueOfStore = true;
					break;
				}
			}
		} catch (IOException ignored) {
		}
		return valueOfStore;
	}

	/**
	 * Any line containing "~#~" is split on it, otherwise any line containing ";" is split on
	 * that; neither separator is a regex metacharacter. "Road Trip~#~cfg" gives name "Road Trip"
	 * and config "cfg", and parts after the second are ignored.
	 */
	private PlaylistRefList readPlaylistEntries(String profileName, ArrayList<String> configLines) {
		PlaylistRefList entries;
		entries = new PlaylistRefList();
		try {
			if (configLines == null) {
				configLines = readLines(profileName);
			}
			for (String line : configLines) {
				String splitBy = null;
				if (line.contains("~#~")) {
					splitBy = "~#~";
				} else if (line.contains(";")) {
					splitBy = ";";
				}
				if (splitBy != null) {
					String[] configs = null;
					configs = line.split(splitBy);
					String playlistName;
					String configValue;
					playlistName = "";
					configValue = "";
					// ";" alone splits to an empty array, so an entry with an empty name and
					// config is still added.
					if (configs.length > 1) {
						playlistName = configs[0];
						configValue = configs[1];
					} else if (configs.length > 0) {
						playlistName = configs[0];
					}
					configValue = MusicPathTemplates.matchTemplate(configValue);
					String internalParentDir = "";
					// Same lookup rule as toPlaylistEntries, so text and JSON profiles produce the
					// same PlaylistRef.
					if (readFolderStructure(profileName, configLines) && (!MusicPathTemplates.hasFolder(configValue))) {
						//Add parent dir.
						internalParentDir = SyncEngine.getInstance().lookupValue(playlistName);
					}
					PlaylistRef item = new PlaylistRef(playlistName, internalParentDir);
					item.setParentDir(configValue);
					entries.add(item);
				}
			}
		} catch (IOException ignored) {
		}
		return entries;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic erasure removes the cast to T, so the original throwable propagates unchanged;
		// the declared return type lets callers write "throw sneakyThrow(x)".
		throw (T) thrown;
	}
}
