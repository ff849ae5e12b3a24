package app.playlist;

import app.support.ItunesLocator;
import app.cache.MusicPathTemplates;
import app.file.FileIndex;
import app.file.ItemMap;
import app.file.TreeItem;
import app.profile.ProfileSettings;
import app.sync.NodeIndex;
import app.sync.PlaylistNameFormatter;
import app.convert.AudioFileManager;
import app.main2.ProgressReporter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Generates playlists
 */
public final class PlaylistBuilder {

  /**
   * Platform support
   */
  private PlaylistFormats platformInfo = new PlaylistFormats();

  /**
   * Delete playlists that already exist in the target directory
   *
   * @param dir the directory to remove playlists from
   */
  public final void deletePlaylists(final String dir) {
    // playlists subdirectory
    String targetDir = new StringBuilder(String.valueOf(dir)).append(ItunesLocator.getFileSeparator()).append("Playlists")
        .toString();

    // playlist formats to remove
    ArrayList userDefinedExtensions = new ArrayList();
    // Extensions are compared against the lower-cased file name with a leading dot, so they must
    // be lower case; "A.M3U" matches "m3u".
    userDefinedExtensions.add("m3u");
    userDefinedExtensions.add("m3u8");
    userDefinedExtensions.add("pls");
    userDefinedExtensions.add("wpl");
    userDefinedExtensions.add("xspf");

    // get list of playlists
    File targetDirFiles = new File(dir);
    // listFiles returns null when the path is missing or not a directory, hence the null checks
    // below. The top folder and the Playlists subfolder are scanned separately, and neither scan
    // is recursive.
    File[] playlistFiles = targetDirFiles.listFiles(new PlaylistFilter(this, userDefinedExtensions));
    File targetSubdirFiles = new File(targetDir);
    File[] playlistSubdirFiles = targetSubdirFiles.listFiles(new PlaylistFilterAlt(this, userDefinedExtensions));

    if (playlistFiles != null) {
      for (File playlistFile : playlistFiles) {
        // The delete result is ignored; a file that stays behind keeps the Playlists folder from
        // being removed below.
        playlistFile.delete();
      }
    }
    if (playlistSubdirFiles != null) {
      for (File playlistFile : playlistSubdirFiles) {
        playlistFile.delete();
      }
    }

    // delete the playlist directory if it is empty
    File playlistDir = new File(targetDir);
    // Listed after the deletions, so any remaining file or subfolder, playlist or not, keeps the
    // directory. A missing directory lists as null, and exists() stops the delete.
    File[] playlistDirFiles = playlistDir.listFiles();
    int playlistDirFileCount = 0;
    if (playlistDirFiles != null) {
      playlistDirFileCount = playlistDirFiles.length;
    }
    if (playlistDir.exists() && playlistDirFileCount == 0) {
      playlistDir.delete();
    }
  }

  /**
   * Generate playlists for each format in a music hierarchy of subfolders
   *
   * @param entry                music hierarchy entry
   * @param myResourcesFolder    resources folder
   * @param myResourcesSubfolder subdirectory in resources folder
   * @param tracks               track list
   * @param preview              preview mode (no file writes)
   * @param currentPreset        preset for generating playlists
   * @return generated playlists
   * @throws IOException if a playlist cannot be written
   */
  public final TrackList generateFormatPlaylists(final LibraryEntry entry, final String myResourcesFolder,
                                                 final String myResourcesSubfolder, final NodeIndex tracks, final boolean preview,
                                                 final ProfileSettings currentPreset) throws IOException {
    // playlist items
    TrackList pg = new TrackList();

    // only for organization options that include 1
    if (!currentPreset.getPlaylistLevel().equals("1") && !currentPreset.getPlaylistLevel().equals("1 + 2")
        && !currentPreset.getPlaylistLevel().equals("1 + 3")
        && !currentPreset.getPlaylistLevel().equals("1 + 4")
        && !currentPreset.getPlaylistLevel().equals("1 + 5")) {
      // Only these exact strings continue; any other value returns an empty list without touching
      // disk.
      return pg;
    }

    String resourcesDir = myResourcesFolder;
    String resourcesSubDir = entry.getParentKey();
    String resourcesPlaylistName = entry.getSortAlt();
    // Relative prefix for save names, while resourcesDir becomes the absolute output folder below;
    // both gain Playlists only for the alternative tag option.
    String updatedPlaylistBaseDir = "";
    if (AudioFileManager.isAlternativeTagOption(currentPreset.getPlaylistStorage())) {
      updatedPlaylistBaseDir = "Playlists";
    }

    File myResourcesFiles;

    // source folder
    if (MusicPathTemplates.hasFolder(myResourcesSubfolder)) {
      // A template folder known for the subfolder replaces the entry's parent key as the source
      // folder.
      myResourcesFiles = new File(new StringBuilder(String.valueOf(resourcesDir)).append(ItunesLocator.getFileSeparator())
          .append(MusicPathTemplates.getFolder(myResourcesSubfolder)).toString());
    } else {
      myResourcesFiles = new File(new StringBuilder(String.valueOf(resourcesDir)).append(ItunesLocator.getFileSeparator())
          .append(resourcesSubDir).toString());
    }

    // make sure the playlists folder exists
    if (AudioFileManager.isAlternativeTagOption(currentPreset.getPlaylistStorage())) {
      resourcesDir = new StringBuilder(String.valueOf(resourcesDir)).append(ItunesLocator.getFileSeparator())
          .append("Playlists").toString();
      File playlistsDir = new File(resourcesDir);
      // Preview never creates the folder. mkdir makes only the last level, and its result is not
      // checked.
      if (!playlistsDir.exists() && !preview) {
        playlistsDir.mkdir();
      }
    }

    // set playlist request
    PlaylistRequest req = new PlaylistRequest();
    req.setTracks(tracks);
    req.setBaseName(resourcesPlaylistName);
    req.setDirectory(updatedPlaylistBaseDir);
    req.setPreset(currentPreset);
    req.setFormatName(resourcesDir);
    // Not combined, so an iTunes-type suffix routes this request to the track-number path.
    req.setCombined(false);
    req.setPreview(preview);

    // get subtree
    ItemMap myMap = new ItemMap();
    myMap = AudioFileManager.buildFileTree(myResourcesFiles, tracks);
    // With no level-0 item the source entry stays unset, and the sequential path then returns an
    // empty list.
    TreeItem firstFile = findFirstFileEntry(myMap);
    if (firstFile != null) {
      req.setSourceEntry(firstFile);
    }

    // generate playlists
    TrackList myPlaylistList;
    ProgressReporter.getInstance().logEntry(preview, "START",
        new StringBuilder("Generate playlist format => ").append(entry.getKeyWithPath()).toString());
    // The generator's list is returned as is; pg above only serves the early return.
    myPlaylistList = generatePlaylists(req);
    ProgressReporter.getInstance().logEntry(preview, "END",
        new StringBuilder("Generate playlist format => ").append(entry.getKeyWithPath()).toString());

    return myPlaylistList;
  }

  /**
   * Find first file entry
   *
   * @param myMap hashmap of treeitems
   * @return the first file entry
   */
  private static TreeItem findFirstFileEntry(ItemMap myMap) {

    // iterate music library
    Collection collection = myMap.values();
    // Takes the first level-0 item in the map's value iteration order; null for an empty map or
    // when no item is at level 0.
    Iterator<TreeItem> iterator = collection.iterator();
    while (iterator.hasNext()) {
      TreeItem item = iterator.next();
      switch (item.getLevel()) {
        case 0:
          return item;
        default:
          break;
      }
    }

    return null;
  }

  /**
   * Generate playlists for the entire music hierarchy by hierarchy level and
   * folder kind
   *
   * @param entry                music hierarchy entry
   * @param myResourcesFolder    resources folder
   * @param myResourcesSubfolder subdirectory in resources folder
   * @param tracks               track list
   * @param preview              preview mode (no file writes)
   * @param currentPreset        preset for generating playlists
   * @return generated playlists
   * @throws IOException if a playlist cannot be written
   */
  public final TrackList generateTypedPlaylists(LibraryEntry entry, final String myResourcesFolder,
                                                final String myResourcesSubfolder, final NodeIndex tracks, final boolean preview,
                                                final ProfileSettings currentPreset) throws IOException {

    // playlist items
    TrackList pg = new TrackList();

    // nothing to do for option 1 alone
    if (currentPreset.getPlaylistLevel().equals("1")) {
      // Only the exact "1" returns early; values matching no case below still walk the tree but
      // produce nothing.
      return pg;
    }

    // set variables
    String resourcesDir = myResourcesFolder;
    String resourcesPlaylistName = "";
    // A null entry leaves the name empty unless a template folder supplies it.
    if (entry != null) {
      resourcesPlaylistName = entry.getSortAlt();
    }
    File myResourcesFiles;

    // source folder
    if (MusicPathTemplates.hasFolder(myResourcesSubfolder)) {
      myResourcesFiles = new File(new StringBuilder(String.valueOf(resourcesDir)).append(ItunesLocator.getFileSeparator())
          .append(MusicPathTemplates.getFolder(myResourcesSubfolder)).toString());
      // The template folder name also becomes the suffix appended to every playlist name.
      resourcesPlaylistName = MusicPathTemplates.getFolder(myResourcesSubfolder);
    } else {
      myResourcesFiles = new File(resourcesDir + ItunesLocator.getFileSeparator() + resourcesPlaylistName);

    }

    // make sure the playlists folder exists
    if (AudioFileManager.isAlternativeTagOption(currentPreset.getPlaylistStorage())) {
      resourcesDir = resourcesDir + ItunesLocator.getFileSeparator() + "Playlists";
      File playlistsDir = new File(resourcesDir);
      if (!playlistsDir.exists() && !preview) {
        playlistsDir.mkdir();
      }
    }

    // playlist request
    PlaylistRequest req = new PlaylistRequest();
    req.setTracks(tracks);
    req.setPreset(currentPreset);
    req.setFormatName(resourcesDir);
    // Combined requests always take the sequential path, sizing playlists from each item's own
    // files.
    req.setCombined(true);
    req.setPreview(preview);

    // get subtree
    ItemMap myMap = new ItemMap();
    myMap = AudioFileManager.buildFileTree(myResourcesFiles, tracks);
    Collection collection = myMap.values();

    // iterate music library
    String filePath = "";
    Iterator<TreeItem> iterator = collection.iterator();
    while (iterator.hasNext()) {
      TreeItem item = iterator.next();
      filePath = "";
      // The item level must be the option number minus one. The name joins the item path and its
      // ancestors, innermost first, with "~~": a level-2 item "Album" under "Artist" gives
      // "Album~~Artist", then "Album~~Artist~~Rock" when the name is "Rock". A level-n item needs
      // n-1 non-null ancestors.
      switch (item.getLevel()) {
        case 1:
          switch (currentPreset.getPlaylistLevel()) {
            case "2":
            case "1 + 2":
              filePath = item.getPath();
              break;
            default:
              break;
          }
          break;
        case 2:
          switch (currentPreset.getPlaylistLevel()) {
            case "3":
            case "1 + 3":
              filePath = item.getPath() + "~~" + item.getParent().getPath();
              break;
            default:
              break;
          }
          break;
        case 3:
          switch (currentPreset.getPlaylistLevel()) {
            case "4":
            case "1 + 4":
              filePath = item.getPath() + "~~" + item.getParent().getPath() + "~~"
                  + item.getParent().getParent().getPath();
              break;
            default:
              break;
          }
          break;
        case 4:
          switch (currentPreset.getPlaylistLevel()) {
            case "5":
            case "1 + 5":
              filePath = item.getPath() + "~~" + item.getParent().getPath() + "~~"
                  + item.getParent().getParent().getPath() + "~~"
                  + item.getParent().getParent().getParent().getPath();
              break;
            default:
              break;
          }
          break;
        default:
          break;
      }

      // Items at levels the option does not select get no playlist.
      if (filePath.equals("")) {
        continue;
      }

      if (!resourcesPlaylistName.equals("")) {
        filePath = filePath + "~~" + resourcesPlaylistName;
      }

      // playlist name
      String updatedPlaylistBaseDir = "";
      if (AudioFileManager.isAlternativeTagOption(currentPreset.getPlaylistStorage())) {
        updatedPlaylistBaseDir = "Playlists";
      }
      // update request
      req.setSourceEntry(item);
      req.setBaseName(filePath);
      req.setDirectory(updatedPlaylistBaseDir);

      // generate playlists
      TrackList myPlaylistList;
      ProgressReporter.getInstance().logEntry(preview, "START", "Generate playlist format => " + filePath);
      myPlaylistList = generatePlaylists(req);
      ProgressReporter.getInstance().logEntry(preview, "END", "Generate playlist format => " + filePath);
      // Collects every item's playlists into one list.
      pg.addAll(myPlaylistList);
    }

    return pg;
  }

  /**
   * Generate playlists
   *
   * @param req request
   * @return generated playlists
   * @throws IOException if a playlist cannot be written
   */
  private TrackList generatePlaylists(final PlaylistRequest req) throws IOException {
    // per song itunes playlist
    if (!req.isCombined() && AudioFileManager.isItunesType(req.getPreset().getPlaylistSorting())) {
      // Only non-combined requests with an iTunes-type suffix use track-number ordering; all
      // others follow the files' order.
      return generateIndexedPlaylists(req);
    }

    return generateSequentialPlaylists(req);
  }

  /**
   * Generate itunes playlists ordered by track number
   *
   * @param req request
   * @return generated playlists
   * @throws IOException if a playlist cannot be written
   */
  private TrackList generateIndexedPlaylists(final PlaylistRequest req) throws IOException {
    // retval
    TrackList myTrackList = new TrackList();

    int songCount = 0; // tracks per playlist
    int openCount = 0; // number of playlists
    int maxMember = 0; // maximum track number
    PlaylistWriter myWriter = null; // playlist writer

    // tracks per playlist
    try {
      // Tracks per playlist. A non-numeric value leaves 0, and 0 or a negative count means one
      // playlist with no size limit.
      songCount = Integer.parseInt(req.getPreset().getPlaylistLimit());
    } catch (NumberFormatException nfe) {
      // expected
    }

    // add current files to index
    FileIndex fileIndex = new FileIndex();
    Iterator iterator = req.getTracks().getValues().iterator();
    while (iterator.hasNext()) {
      PlaylistNameFormatter trackName = (PlaylistNameFormatter) iterator.next();
      for (String fileName : trackName.getNames()) {

        // remove prefixing zeros
        String updatedFileName = fileName.replaceFirst("^0+(?!$)", "");
        fileIndex.register(updatedFileName, trackName.getTargetFile());

        // find maximum track number
        int newFileName = 0;
        try {
          // Names that are not integers count as 0 and never raise the maximum; the loop below
          // only looks up "1" to maxMember.
          newFileName = Integer.parseInt(updatedFileName);
        } catch (Exception ioe) {
          // expected
        }
        if (maxMember < newFileName) {
          maxMember = newFileName;
        }
      }
    }

    // initialize playlist sequencing
    if (songCount > 0) {
      // number of playlists, rounded up
      openCount = maxMember / songCount;
      if (maxMember % songCount > 0) {
        openCount++;
      }
    }

    // no direction: presume one
    if (openCount == 0) {
      // With no size limit, or no numeric name, everything goes into one playlist.
      openCount = 1;
    }

    // make sure the file index is not empty
    if (fileIndex.isEmpty()) {
      // Checked before any writer opens, so an empty index writes no file and returns an empty
      // list.
      return myTrackList;
    }

    // start counting raw files from one
    int fileLimit = 1;

    // write per-file playlists
    for (int j = 1; j <= openCount; j++) {
      // name and array list
      String playlistName = req.getBaseName();
      if (openCount > 1) {
        // Suffix width is the digit count of openCount, so 12 playlists give width 2.
        playlistName = new StringBuilder(String.valueOf(req.getBaseName())).append("_")
            .append(ItunesLocator.padInt(j, Integer.toString(openCount).length())).toString();
      }

      String playlistFileName = new StringBuilder(String.valueOf(playlistName)).append(".")
          .append(PlaylistFormats.toBaseFormat(req.getPreset().getPlaylistType())).toString();
      String saveName = playlistFileName;
      if (!req.getDirectory().equals("")) {
        saveName = new StringBuilder(String.valueOf(req.getDirectory())).append(ItunesLocator.getFileSeparator()).append(saveName)
            .toString();
      }

      // playlist descriptor
      Track myTrack = new Track();
      // The Track fields carry the playlist descriptor for the writer: name, file name, save path,
      // directory, format and output folder.
      myTrack.setTitle(playlistName);
      myTrack.setArtist(playlistFileName);
      myTrack.setAlbum(saveName);
      myTrack.setGenre(req.getDirectory());
      myTrack.setYear(req.getPreset().getPlaylistType());
      myTrack.setComment(req.getFormatName());
      myTrack.source = req.getTracks();
      myTrackList.add(myTrack);

      ProgressReporter.getInstance().logEntry(req.isPreview(), "MESSAGE", "Playlist name: " + playlistFileName);

      // open playlist
      if (!req.isPreview()) {
        // Preview opens no writer, and entries are only written outside preview.
        myWriter = AudioFileManager.createPlaylistWriter(myTrack);
        myWriter.writeHeader();
      }

      // write playlist entries for the remaining track numbers
      for (int i = fileLimit; i <= maxMember; i++) {
        // Counted before the gap check, so missing track numbers still use up quota: with
        // songCount 10 the first playlist covers numbers 1 to 10, however many of them exist.
        fileLimit++;

        // calculate current file name
        String fileName = i + "";

        // source file
        File currentFile = fileIndex.lookup(fileName);
        if (currentFile == null) {
          // no file with this track number
          continue;
        }

        // add to existing playlist?
        boolean inPlaylist = isInPlaylist(currentFile, req.getTracks());
        ProgressReporter.getInstance().logEntry(req.isPreview(), "MESSAGE",
            "Is file in playlist? " + currentFile.getName() + " => " + inPlaylist);
        boolean playlistable = isPlaylistable(currentFile, req.getTracks());
        ProgressReporter.getInstance().logEntry(req.isPreview(), "MESSAGE",
            "Is file playlistable? " + currentFile.getName() + " => " + playlistable);

        // write playlist entry
        if (inPlaylist && playlistable) {
          if (!req.isPreview()) {
            myWriter.writeEntry(currentFile);
          }
        }

        // open new playlist if current is filled
        if (songCount > 0 && (fileLimit - 1) % songCount == 0.0D) {
          if (myWriter != null) {
            myWriter.save();
          }
          break;
        }
      }

      // Runs for every playlist, both those ended by the break and the last partial one.
      if (myWriter != null) {
        myWriter.writeFooter();
        myWriter.save();
      }
    }

    return myTrackList;
  }

  /**
   * Generate sequential playlists from the files of the source entry
   *
   * @param req request
   * @return generated playlists
   * @throws IOException if a playlist cannot be written
   */
  private TrackList generateSequentialPlaylists(final PlaylistRequest req) throws IOException {
    TrackList myTrackList = new TrackList();

    // playlist track numbering
    int songCount = 0; // tracks per playlist
    int occupiedRun = 0; // occupied tracks
    int playlistNumber = 1; // playlist number
    int myOpenPlaylists = 0; // number of playlists
    PlaylistWriter myWriter = null; // playlist writer
    ArrayList<File> iVec = null; // files of the source entry

    // tracks per playlist
    try {
      // Same parsing as the indexed path: 0 or a negative count means no size limit.
      songCount = Integer.parseInt(req.getPreset().getPlaylistLimit());
    } catch (NumberFormatException nfe) {
      // expected
    }

    // add current files to playlist vector
    TreeItem subtree = req.getSourceEntry();
    // Without a source entry nothing is generated and an empty list is returned.
    if (subtree != null) {
      iVec = new ArrayList<File>();
      for (Iterator<File> iterator = subtree.getCache().getFiles().iterator(); iterator.hasNext();) {
        File currentFile = (File) iterator.next();
        iVec.add(currentFile);
      }
    }

    // generate playlists
    if (iVec != null && iVec.size() > 0) {
      // number of playlists, rounded up
      if (songCount > 0) {
        if (!req.isCombined()) {
          // Non-combined counts divide the whole track index, combined ones only this entry's
          // files; the remainder always comes from the file count. Combined example: 25 files at
          // 10 per playlist give 3.
          myOpenPlaylists = req.getTracks().getSize() / songCount;
        } else {
          myOpenPlaylists = iVec.size() / songCount;
        }
        if (iVec.size() % songCount > 0) {
          myOpenPlaylists++;
        }
      }

      // guard rails
      if (myOpenPlaylists == 0) {
        myOpenPlaylists = 1;
      }

      // name and array list
      String playlistName = req.getBaseName();
      // The suffix and its padding width depend on the estimated playlist count.
      if (myOpenPlaylists > 1) {
        playlistName = new StringBuilder(String.valueOf(req.getBaseName())).append("_")
            .append(ItunesLocator.padInt(playlistNumber, Integer.toString(myOpenPlaylists).length())).toString();
      }

      // playlist name
      String playlistFileName = new StringBuilder(String.valueOf(playlistName)).append(".")
          .append(PlaylistFormats.toBaseFormat(req.getPreset().getPlaylistType())).toString();
      String saveName = playlistFileName;
      if (!req.getDirectory().equals("")) {
        saveName = new StringBuilder(String.valueOf(req.getDirectory())).append(ItunesLocator.getFileSeparator()).append(saveName)
            .toString();
      }

      // playlist descriptor
      Track myTrack = new Track();
      myTrack.setTitle(playlistName);
      myTrack.setArtist(playlistFileName);
      myTrack.setAlbum(saveName);
      myTrack.setGenre(req.getDirectory());
      myTrack.setYear(req.getPreset().getPlaylistType());
      myTrack.setComment(req.getFormatName());
      myTrack.source = req.getTracks();
      myTrackList.add(myTrack);

      ProgressReporter.getInstance().logEntry(req.isPreview(), "MESSAGE", "Playlist name: " + playlistFileName);

      // open playlist
      if (!req.isPreview()) {
        myWriter = AudioFileManager.createPlaylistWriter(myTrack);
        myWriter.writeHeader();
      }

      // write playlist entries for the files
      boolean newPlaylist = false;
      for (Iterator<File> iterator = iVec.iterator(); iterator.hasNext();) {
        File currentFile = (File) iterator.next();

        // open new playlist
        if (newPlaylist == true) {
          newPlaylist = false;
          playlistNumber++;

          // playlist name
          String myName = req.getBaseName();
          if (myOpenPlaylists > 1) {
            myName = new StringBuilder(String.valueOf(req.getBaseName())).append("_").append(ItunesLocator
                .padInt(playlistNumber, Integer.toString(myOpenPlaylists).length())).toString();
          }

          // file name
          String myFileName = new StringBuilder(String.valueOf(myName)).append(".").append(PlaylistFormats
              .toBaseFormat(req.getPreset().getPlaylistType())).toString();
          String mySaveName = myFileName;
          if (!req.getDirectory().equals("")) {
            mySaveName = new StringBuilder(String.valueOf(req.getDirectory())).append(ItunesLocator.getFileSeparator()).append(mySaveName)
                .toString();
          }

          ProgressReporter.getInstance().logEntry(req.isPreview(), "MESSAGE", "Playlist name: " + myFileName);

          // The previous playlist is finished before the next descriptor opens its writer.
          if (myWriter != null) {
            myWriter.writeFooter();
            myWriter.save();
          }

          // playlist descriptor
          myTrack = new Track();
          myTrack.setTitle(myName);
          myTrack.setArtist(myFileName);
          myTrack.setAlbum(mySaveName);
          myTrack.setGenre(req.getDirectory());
          myTrack.setYear(req.getPreset().getPlaylistType());
          myTrack.setComment(req.getFormatName());
          myTrack.source = req.getTracks();
          myTrackList.add(myTrack);

          if (!req.isPreview()) {
            myWriter = AudioFileManager.createPlaylistWriter(myTrack);
            myWriter.writeHeader();
          }
        }

        // add to existing playlist?
        boolean inPlaylist = isInPlaylist(currentFile, req.getTracks());
        ProgressReporter.getInstance().logEntry(req.isPreview(), "MESSAGE",
            "Is file in playlist? " + currentFile.getName() + " => " + inPlaylist);
        boolean playlistable = isPlaylistable(currentFile, req.getTracks());
        ProgressReporter.getInstance().logEntry(req.isPreview(), "MESSAGE",
            "Is file playlistable? " + currentFile.getName() + " => " + playlistable);

        // write playlist entry
        if (inPlaylist && playlistable) {
          // Only written entries count toward the quota, unlike the indexed path, where skipped
          // numbers count too.
          occupiedRun++;
          if (!req.isPreview()) {
            myWriter.writeEntry(currentFile);
          }

          // open new playlist if current is filled
          if (songCount > 0 && occupiedRun % songCount == 0) {
            newPlaylist = true;
          }
        }
      }

      // Closes the last playlist, which the loop never finishes.
      if (myWriter != null) {
        myWriter.writeFooter();
        myWriter.save();
      }
    }

    return myTrackList;
  }

  /**
   * Normalize path separators
   *
   * @param os   operating system identifier
   * @param path path to normalize
   * @return normalized pathname
   */
  public static String normalizeSeparators(final String os, String path) {
    // platform
    String myPlat = PlaylistFormats.platformOf(os);

    // Windows gets backslashes, every other platform forward slashes: "a/b\c" becomes "a\b\c" or
    // "a/b/c".
    if (myPlat.equals("Windows")) {
      path = path.replace("/", "\\");
    } else {
      path = path.replace("\\", "/");
    }

    return path;
  }

  /**
   * Check whether file is playlistable
   *
   * @param file    file to check
   * @param mp      track metadata index
   * @return true if playlistable
   */
  private static boolean isPlaylistable(final File file, NodeIndex mp) {
    // tag duration
    String tagTime = readTagValue(file, mp);

    // no tag
    if (tagTime.equals("-1")) {
      // Fails for every case readTagValue reports as "-1": no node, no duration, an empty index,
      // or a stored duration of "-1".
      return false;
    }

    // playlistable
    return true;
  }

  /**
   * Check if file is currently in playlist
   *
   * @param file       file to check in playlist
   * @param myItunesXM track metadata index
   * @return true if file is in playlist
   */
  private static boolean isInPlaylist(final File file, NodeIndex myItunesXM) {
    // look up the file's node
    if (myItunesXM.getNode(file.getAbsolutePath()) == null) {
      return false;
    }

    return true;
  }

  /**
   * Read the duration tag of a track
   *
   * @param file filename
   * @param mp   track metadata index
   * @return tag value, or "-1" if there is none
   */
  public static String readTagValue(final File file, NodeIndex mp) {
    String musicTag = "";

    // read time value
    if (!mp.isEmpty()) {
      // An empty index skips the lookup; a missing node throws NullPointerException, caught here,
      // and leaves the tag empty.
      try {
        musicTag = mp.getNode(file.getAbsolutePath()).getDuration();
      } catch (NullPointerException npe) {
        // expected
      }
    }

    // no track data
    if (musicTag == null || musicTag.equals("")) {
      // Null and empty both map to "-1", the marker isPlaylistable tests.
      musicTag = "-1";
    }

    return musicTag;
  }
}
