package app.convert;

import app.main2.ProgressReporter;

import app.artwork.ArtworkSize;
import app.device2.LabeledValue;
import app.file.FileException;
import app.file.FileIndex;
import app.file.ItemMap;
import app.file.Pair;
import app.file.TreeItem;
import app.playlist.M3uWriter;
import app.playlist.PlaylistFormats;
import app.playlist.PlaylistWriter;
import app.playlist.PlsWriter;
import app.playlist.Track;
import app.playlist.WplWriter;
import app.playlist.XspfWriter;
import app.support.ItunesLocator;
import app.sync.NodeIndex;
import app.sync.PlaylistNameFormatter;
import app.sync.PlaylistSyncer;

import de.zentador.audio.main.AudioConverter;
import de.zentador.audio.model.ArtworkException;
import de.zentador.audio.model.EncoderException;
import de.zentador.audio.model.MetadataException;
import de.zentador.audio.model.NotEnoughSpaceException;
import de.zentador.audio.model.PermissionDeniedException;
import de.zentador.audio.model.UnsupportedFormatException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;

import me.xuender.unidecode.Unidecode;

public class AudioFileManager
{
  /**
   * Built once, when the single instance is created, pointing at getFfmpegPath("").
   * needsConversionFor, getAudioDuration and isArtworkBigger use it, while convertFileIndexed
   * creates its own converter for each call.
   */
  private AudioConverter converter = new AudioConverter(getFfmpegPath(""));
  private static AudioFileManager instance = null;
  private AudioFileManager() {}
  
  /**
   * Creates the instance on the first call, and every later call returns that same object.
   */
  public static AudioFileManager getInstance()
  {
    if (instance == null) { instance = new AudioFileManager();
    }
    return instance;
  }
  
  /**
   * Copies a classpath resource, found relative to this class, byte for byte into target in
   * 1024-byte chunks. When the resource does not exist, nothing is written and target is left as
   * it was.
   */
  public final void copyResource(String resource, File target)
    throws IOException
  {
    InputStream in = null;
    OutputStream out = null;
    try
    {
      in = getClass().getResourceAsStream(resource);
      if (in != null)
      {
        out = new FileOutputStream(target);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1)
        {
          out.write(buf, 0, len);
        }
      }
    } catch (IOException ioe) {
      // A read or write failure during the copy becomes a RuntimeException naming the target path,
      // so callers see an unchecked error instead of the declared IOException.
      throw new RuntimeException("Cannot write file " + target.getAbsolutePath());
    } finally
    {
      // The streams are closed in finally so the file handle is released even after a failure. An
      // IOException while closing is passed on as the declared IOException.
      if (out != null) { out.close();
      }
      if (in != null) { in.close();
      }
    }
    // in is non-null only when the resource was found, so the target's time stamp is set to the
    // resource's last-modified time only after a real copy.
    if (in != null)
    {
      target.setLastModified(getClass().getResource(resource).openConnection().getLastModified());
    }
  }
  
  /**
   * Judges a change only by comparing available() on the resource stream with available() on the
   * target file. Example: 2048 and 2048 give false, 2048 and 1900 give true.
   */
  public final boolean isResourceChanged(String resource, File target)
  {
    boolean changed = false;
    InputStream in = null;
    InputStream out = null;
    try
    {
      in = getClass().getResourceAsStream(resource);
      out = new FileInputStream(target);
      // A missing resource gives in == null and so counts as changed. A target that cannot be
      // opened throws, and the catch also reports it as changed.
      if ((in != null) && (in.available() == out.available())) {
        changed = false;
      } else {
        changed = true;
      }
    } catch (IOException ioe) {
      changed = true;
    } finally
    {
      if (out != null) { try {
          out.close();
        }
        catch (IOException ioex) {}
      }
      if (in != null) { try {
          in.close();
        }
        catch (IOException ioex) {}
      }
    }
    return changed;
  }
  
  /**
   * Copies a tree recursively, creating each target directory with mkdirs before its entries.
   * Files go through copyFile, so a file fails with NotEnoughSpaceException before it is written
   * when there is too little room.
   */
  public final void copyDirectory(File source, File target)
    throws NotEnoughSpaceException, PermissionDeniedException, IOException
  {
    // listFiles returns null when source is not a directory or cannot be read; then only the empty
    // target directory is created.
    File[] sourceFiles = source.listFiles();
    target.mkdirs();
    if (sourceFiles != null)
    {
      // Sorting makes the copy order follow names, so repeated runs write entries in the same
      // order.
      Arrays.sort(sourceFiles);
      for (File srcFile : sourceFiles)
      {
        if (srcFile.isDirectory()) {
          copyDirectory(srcFile, new File(target.getAbsolutePath() + ItunesLocator.getFileSeparator() + srcFile.getName()));
        } else {
          copyFile(srcFile, new File(target.getAbsolutePath() + ItunesLocator.getFileSeparator() + srcFile.getName()));
        }
      }
    }
  }
  
  /**
   * When contentsOnly is true, only the contents are removed and source itself is kept.
   * Subdirectories are always removed. Failed deletes are ignored.
   */
  public final void deleteDirectory(File source, boolean contentsOnly)
  {
    File[] sourceFiles;
    if ((sourceFiles = source.listFiles()) != null)
    {
      Arrays.sort(sourceFiles);
      for (File srcFile : sourceFiles)
      {
        if (srcFile.isDirectory()) {
          // Children are deleted before their parent, so each directory is already empty by the
          // time its own delete runs.
          deleteDirectory(srcFile, false);
        } else {
          srcFile.delete();
        }
      }
    }
    if (!contentsOnly) {
      source.delete();
    }
  }
  
  /**
   * Checks first that the target's parent directory has at least source.length() bytes free, and
   * throws before the target is opened when it does not.
   */
  private static void copyFile(File source, File target)
    throws NotEnoughSpaceException, PermissionDeniedException, IOException
  {
    FileInputStream fis = null;
    FileOutputStream fos = null;
    FileChannel sourceChannel = null;
    FileChannel targetChannel = null;
    if (source.length() > new File(target.getParent()).getFreeSpace()) {
      throw new NotEnoughSpaceException("There is not enough disk space available.");
    }
    try
    {
      // Files.copy with REPLACE_EXISTING is tried first. Any IOException from it switches to a
      // channel transfer, and a failure there is reported as PermissionDeniedException.
      Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    catch (IOException e)
    {
      try
      {
        fis = new FileInputStream(source);
        fos = new FileOutputStream(target);
        
        sourceChannel = fis.getChannel();
        targetChannel = fos.getChannel();
        sourceChannel.transferTo(0L, sourceChannel.size(), targetChannel);
      }
      catch (IOException ioe)
      {
        throw new PermissionDeniedException(ioe);
      }
      finally
      {
        if (targetChannel != null) { targetChannel.close();
        }
        if (sourceChannel != null) { sourceChannel.close();
        }
        if (fos != null) { fos.close();
        }
        if (fis != null) { fis.close();
        }
      }
    }
    // The source's modification time is copied so isFileChanged later finds source and target
    // within its two-second tolerance.
    target.setLastModified(source.lastModified());
  }
  
  public final void convertFile(PlaylistNameFormatter ptd, String compress, boolean convert, String artWork, boolean converterArtwork)
    throws IOException, EncoderException, UnsupportedFormatException, MetadataException, ArtworkException, NotEnoughSpaceException, PermissionDeniedException, FileException
  {
    // run 0 makes getTempFile use the target's plain name with no numeric prefix.
    convertFileIndexed(ptd, compress, convert, artWork, converterArtwork, 0);
  }
  
  /**
   * run prefixes the temp file name so that different runs use different temp files. When convert
   * is false, the source is copied unchanged and only the artwork step can alter it.
   */
  public final void convertFileIndexed(PlaylistNameFormatter ptd, String compress, boolean convert, String artWork, boolean converterArtwork, int run)
    throws IOException, EncoderException, UnsupportedFormatException, MetadataException, ArtworkException, NotEnoughSpaceException, PermissionDeniedException, FileException
  {
    try
    {
      AudioConverter conv = null;
      
      File source = ptd.getFile();
      File target = ptd.getTargetFile();
      String sourceBitrate = ptd.getBitrate();
      String sourceKind = ptd.getKind();
      // compressTarget is the kbps value for the option code, such as 256 for "mp3_256", and 0 for
      // "wav", "flac" or unknown codes.
      int compressTarget = getBitrateValue(compress);
      String ext = source.getAbsolutePath();
      // Takes the lowercased extension with its dot. Example: "/music/Song.FLAC" gives ".flac". A
      // path without a dot makes substring throw, and the catch below passes that on.
      String formatSourceExt = ext.substring(ext.lastIndexOf('.'), ext.length()).toLowerCase();
      
      String formatTargetExt = "";
      String formatTargetName = "";
      if (convert)
      {
        // When convert is true, an option code with no known extension, such as "NONE", still
        // leaves formatTargetExt empty, and the file is copied unchanged.
        formatTargetName = compress;
        formatTargetExt = getFileExtension(compress, true);
      }
      else
      {
        formatTargetExt = "";
      }
      // If mkdirs fails but the directory exists when checked again, for example because it was
      // created in the meantime, the call goes on. FileException is thrown only when the directory
      // is still missing.
      if (!new File(ptd.getDirectory()).exists()) {
        if (!new File(ptd.getDirectory()).mkdirs()) {
          if (!new File(ptd.getDirectory()).exists()) {
            throw new FileException(ptd.getDirectory());
          }
        }
      }
      // The converter is created only when a format is set or artwork will be resized, so a plain
      // copy with no artwork step never builds one.
      if ((converterArtwork) || (!formatTargetExt.equals(""))) {
        conv = new AudioConverter(getFfmpegPath(""));
      }
      if (formatTargetExt.equals(""))
      {
        copyFile(source, target);
      }
      else
      {
        File tmp = null;
        // FLAC and WAV targets are always re-encoded. Each branch writes to a temp file, gives it
        // the source's time stamp, copies it onto the target and deletes the temp file.
        if (formatTargetExt.equals(".flac"))
        {
          tmp = getTempFile(target, run);
          conv.convertToFLAC(source, tmp);
          tmp.setLastModified(source.lastModified());
          copyFile(tmp, target);
          tmp.delete();
        }
        else if (formatTargetExt.equals(".wav"))
        {
          tmp = getTempFile(target, run);
          conv.convertToWAV(source, tmp);
          tmp.setLastModified(source.lastModified());
          copyFile(tmp, target);
          tmp.delete();
        }
        else if (formatTargetExt.equals(".mp3"))
        {
          // An MP3 target is re-encoded when the source extension is not ".mp3" or when the
          // converter's bitrate check on sourceBitrate and compressTarget returns true. Otherwise
          // the source is copied as is.
          if ((!formatSourceExt.equals(formatTargetExt)) || (conv.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)))
          {
            tmp = getTempFile(target, run);
            conv.convertToMP3(source, tmp, compressTarget, true);
            tmp.setLastModified(source.lastModified());
            copyFile(tmp, target);
            tmp.delete();
          }
          else
          {
            copyFile(source, target);
          }
        }
        else if (formatTargetExt.equals(".m4a"))
        {
          // For M4A there is one more trigger: a source whose kind text lacks "AAC" is re-encoded
          // even when it already ends in ".m4a".
          if ((!formatSourceExt.equals(formatTargetExt)) || (!sourceKind.contains("AAC")) || (conv.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)))
          {
            tmp = getTempFile(target, run);
            conv.convertToM4A(source, tmp, compressTarget, true);
            tmp.setLastModified(source.lastModified());
            copyFile(tmp, target);
            tmp.delete();
          }
          else
          {
            copyFile(source, target);
          }
        }
        else if (formatTargetExt.equals(".ogg"))
        {
          if ((!formatSourceExt.equals(formatTargetExt)) || (conv.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)))
          {
            tmp = getTempFile(target, run);
            conv.convertToOGG(source, tmp, compressTarget);
            tmp.setLastModified(source.lastModified());
            copyFile(tmp, target);
            tmp.delete();
          }
          else
          {
            copyFile(source, target);
          }
        }
      }
      // Artwork resizing works on the finished target, whether it was converted or copied. The
      // time stamp is then reset to the source's because the resize rewrites the file.
      if (converterArtwork)
      {
        ArtworkSize spec = createArtworkSpec(artWork);
        conv.resizeArtwork(target, spec.getHeight(), spec.getWidth());
        target.setLastModified(source.lastModified());
      }
    }
    catch (Throwable t)
    {
      // Checked exceptions from the converter or from copying pass through unwrapped.
      throw sneakyThrow(t);
    }
  }
  
  public final boolean needsConversion(PlaylistNameFormatter ptd, String compress, String mode)
  {
    // Passes the file path, bitrate and kind from the formatter, so this and convertFileIndexed
    // judge the same track data.
    return needsConversionFor(ptd.getFile().getAbsolutePath(), ptd.getBitrate(), ptd.getKind(), compress, mode);
  }
  
  /**
   * The source path must contain a dot, because otherwise substring starts at -1 and throws.
   */
  public final boolean needsConversionFor(String fileName, String sourceBitrate, String sourceKind, String compress, String mode)
  {
    String ext = fileName;
    String formatSourceExt = ext.substring(ext.lastIndexOf('.'), ext.length()).toLowerCase();
    // compressTarget and formatTargetExt come from the same lookups convertFileIndexed uses, so an
    // option code is read the same way in both.
    int compressTarget = getBitrateValue(compress);
    String formatTargetExt = getFileExtension(compress, true);
    // "bitrate" mode ignores the source extension: FLAC and WAV targets always convert, and lossy
    // targets convert only when the converter's bitrate check returns true.
    if (isBitrateMode(mode))
    {
      if (formatTargetExt.equals(".flac")) { return true;
      }
      if (formatTargetExt.equals(".wav")) { return true;
      }
      if (formatTargetExt.equals(".mp3"))
      {
        if (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)) {
          return true;
        }
      }
      else if (formatTargetExt.equals(".m4a"))
      {
        if (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)) {
          return true;
        }
      }
      else if ((formatTargetExt.equals(".ogg")) && 
        (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)))
      {
        return true;
      }
    }
    else if (isFormatMode(mode))
    {
      // "format" mode ignores bitrate: FLAC and WAV targets always convert, and lossy targets
      // convert only when the source extension differs from the target's.
      if (formatTargetExt.equals(".flac")) { return true;
      }
      if (formatTargetExt.equals(".wav")) { return true;
      }
      if (formatTargetExt.equals(".mp3"))
      {
        if (!formatSourceExt.equals(formatTargetExt)) {
          return true;
        }
      }
      else if (formatTargetExt.equals(".m4a"))
      {
        if (!formatSourceExt.equals(formatTargetExt)) {
          return true;
        }
      }
      else if ((formatTargetExt.equals(".ogg")) && (!formatSourceExt.equals(formatTargetExt)))
      {
        return true;
      }
    }
    else if (isFormatM4aMode(mode))
    {
      // "format_m4a" returns true for every ".m4a" source, whatever the target. Example: compress
      // "NONE" gives an empty target extension, and an ".m4a" source still gives true.
      if (formatSourceExt.equals(".m4a")) {
        return true;
      }
    }
    else if (isFormatM4aAifMode(mode))
    {
      // "format_m4a_aif" works the same way, but also accepts ".aif" and ".aiff" sources.
      if ((formatSourceExt.equals(".m4a")) || (formatSourceExt.equals(".aif")) || (formatSourceExt.equals(".aiff"))) {
        return true;
      }
    }
    else if (isBitrateM4aMode(mode))
    {
      // "bitrate_m4a" applies the bitrate-mode rules, but only to ".m4a" sources; every other
      // source falls through to false.
      if (formatSourceExt.equals(".m4a"))
      {
        if (formatTargetExt.equals(".flac")) { return true;
        }
        if (formatTargetExt.equals(".wav")) { return true;
        }
        if (formatTargetExt.equals(".mp3"))
        {
          if (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)) {
            return true;
          }
        }
        else if (formatTargetExt.equals(".m4a"))
        {
          if (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)) {
            return true;
          }
        }
        else if ((formatTargetExt.equals(".ogg")) && 
          (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)))
        {
          return true;
        }
      }
    }
    else if (isBitrateM4aAifMode(mode))
    {
      // "bitrate_m4a_aif" applies the bitrate-mode rules to ".m4a", ".aif" and ".aiff" sources
      // only.
      if ((formatSourceExt.equals(".m4a")) || (formatSourceExt.equals(".aif")) || (formatSourceExt.equals(".aiff")))
      {
        if (formatTargetExt.equals(".flac")) { return true;
        }
        if (formatTargetExt.equals(".wav")) { return true;
        }
        if (formatTargetExt.equals(".mp3"))
        {
          if (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)) {
            return true;
          }
        }
        else if (formatTargetExt.equals(".m4a"))
        {
          if (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)) {
            return true;
          }
        }
        else if ((formatTargetExt.equals(".ogg")) && 
          (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)))
        {
          return true;
        }
      }
    }
    else
    {
      // Any other mode, such as "permanent", uses the same tests as convertFileIndexed. Example: a
      // ".flac" source with "mp3_256" has a different extension and gives true.
      if (formatTargetExt.equals(".flac")) { return true;
      }
      if (formatTargetExt.equals(".wav")) return true;
      if (formatTargetExt.equals(".mp3"))
      {
        if ((!formatSourceExt.equals(formatTargetExt)) || (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget))) {
          return true;
        }
      }
      else if (formatTargetExt.equals(".m4a"))
      {
        if ((!formatSourceExt.equals(formatTargetExt)) || (!sourceKind.contains("AAC")) || (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget))) {
          return true;
        }
      }
      else if ((formatTargetExt.equals(".ogg")) && (
        (!formatSourceExt.equals(formatTargetExt)) || (converter.isBitrateHigherConvBitrate(sourceBitrate, compressTarget)))) {
        return true;
      }
    }
    // Reached when no rule fires, which also covers targets with an empty extension, such as
    // "NONE", outside the two m4a-only format modes.
    return false;
  }
  
  public final String getAudioDuration(File source)
  {
    // "-1" is returned when there is no converter or when the converter throws any exception;
    // otherwise the converter's value is returned as text.
    String duration = "-1";
    if (converter != null) {
      try
      {
        duration = "" + converter.getAudioDuration(source);
      }
      catch (Exception exception) {}
    }
    return duration;
  }
  
  public final boolean isArtworkBigger(PlaylistNameFormatter ptd, String artWork)
    throws ArtworkException
  {
    // When the size code turns artwork off, the method returns false without reading the file.
    ArtworkSize spec = createArtworkSpec(artWork);
    if (!spec.isEnabled()) { return false;
    }
    File source = ptd.getFile();
    try
    {
      // The converter compares the source's artwork with the height and width of the spec. A file
      // format it cannot read gives false, while ArtworkException is passed on to the caller.
      if (converter.isArtworkBigger(source, spec.getHeight(), spec.getWidth())) {
        return true;
      }
      return false;
    }
    catch (UnsupportedFormatException ex) {}
    return false;
  }
  
  /**
   * Looks only at hidden entries directly inside directory, not recursively. When reportOnly is
   * true, it reports without deleting. Each result pairs the name with "DIRECTORY" or "FILE".
   */
  public final ArrayList<Pair> collectJunkFiles(String directory, boolean reportOnly)
  {
    ArrayList<Pair> result = new ArrayList<Pair>();
    File source = new File(directory);
    File[] sourceFiles;
    if ((sourceFiles = source.listFiles()) != null)
    {
      Arrays.sort(sourceFiles);
      for (File srcFile : sourceFiles)
      {
        // Only hidden entries are checked against the junk names; visible entries are never
        // reported or deleted.
        if (!srcFile.isHidden()) {
          continue;
        }
        if (srcFile.isDirectory())
        {
          // Directories are tested against the directory name list and files against the file
          // prefix list, so a name on only one list matches only that kind of entry.
          if (isMacJunkDirectory(srcFile))
          {
            result.add(new Pair(srcFile.getName(), "DIRECTORY"));
            // The whole junk directory tree is removed, and failed deletes inside it are ignored.
            if (!reportOnly) { deleteDirectory(srcFile, false);
            }
          }
        }
        else if (isMacJunkFile(srcFile))
        {
          result.add(new Pair(srcFile.getName(), "FILE"));
          if (!reportOnly) { srcFile.delete();
          }
        }
      }
    }
    return result;
  }
  
  private static boolean isMacJunkDirectory(File source)
  {
    boolean result = false;
    // Matches exact names, plus any name containing ".Spotlight-V". syncDirectories also uses this
    // test to skip these entries.
    if ((source.getName().equals(".DS_Store")) || 
      (source.getName().equals(".Trashes")) || 
      (source.getName().equals(".fseventsd")) || 
      (source.getName().equals(".TemporaryItems")) || 
      (source.getName().contains(".Spotlight-V")) || 
      (source.getName().equals("tmp-iSyncer"))) {
      result = true;
    }
    return result;
  }
  
  private static boolean isMacJunkFile(File source)
  {
    // Matches names starting with "._" or ".DS", and two exact names.
    if (
      (source.getName().startsWith("._")) || 
      (source.getName().startsWith(".DS")) || 
      (source.getName().equals("IndexerVolumeGuid")) || 
      (source.getName().equals("WPSettings.dat"))) {
      return true;
    }
    return false;
  }
  
  /**
   * Rebuilds source in sorted order in four phases. Each phase moves entries to stagingDir and
   * back one by one, so they are recreated in name order. stagingDir must already exist, and
   * cancellation is checked before every move, so entries can be left in stagingDir when a run is
   * cancelled.
   */
  public final void syncDirectories(File source, String stagingDir, PlaylistSyncer main)
    throws IOException
  {
    String sourcePath = source.getAbsolutePath();
    File[] sourceFiles;
    
    // Phase 1 moves visible, non-junk subdirectories into stagingDir in name order, then moves
    // them back, so they are recreated in sorted order.
    if ((!PlaylistSyncer.isCancelled()) && ((sourceFiles = source.listFiles()) != null))
    {
      Arrays.sort(sourceFiles);
      for (File sourceFile : sourceFiles)
      {
        if (PlaylistSyncer.isCancelled()) {
          break;
        }
        if ((sourceFile.isHidden()) || (!sourceFile.isDirectory()) || 
          (isMacJunkDirectory(sourceFile))) {
          continue;
        }
        ProgressReporter.getInstance().logRun("MESSAGE", "Move to TMP: " + sourceFile.getName());
        moveFile(sourceFile, stagingDir);
      }
      // The return pass lists all of stagingDir, not only entries moved by this call, so any
      // matching directory already waiting there also moves into source.
      if ((sourceFiles = new File(stagingDir).listFiles()) != null)
      {
        Arrays.sort(sourceFiles);
        for (File sourceFile : sourceFiles)
        {
          if (PlaylistSyncer.isCancelled()) {
            break;
          }
          if ((sourceFile.isHidden()) || (!sourceFile.isDirectory()) || 
            (isMacJunkDirectory(sourceFile))) {
            continue;
          }
          ProgressReporter.getInstance().logRun("MESSAGE", "Move from TMP: " + sourceFile.getName());
          moveFile(sourceFile, sourcePath);
        }
      }
    }
    // Phase 2 recurses into every non-junk subdirectory, hidden ones included. It then recurses
    // into directories still in stagingDir, using sourcePath as their staging directory.
    if ((!PlaylistSyncer.isCancelled()) && ((sourceFiles = source.listFiles()) != null))
    {
      Arrays.sort(sourceFiles);
      for (File sourceFile : sourceFiles)
      {
        if (PlaylistSyncer.isCancelled()) {
          break;
        }
        if ((!sourceFile.isDirectory()) || 
          (isMacJunkDirectory(sourceFile))) {
          continue;
        }
        // Each recursive call shares the same stagingDir, so a nested level empties it again
        // before control returns here.
        syncDirectories(sourceFile, stagingDir, main);
      }
      sourceFiles = new File(stagingDir).listFiles();
      if (sourceFiles != null)
      {
        Arrays.sort(sourceFiles);
        for (File sourceFile : sourceFiles)
        {
          if (PlaylistSyncer.isCancelled()) {
            break;
          }
          if ((!sourceFile.isDirectory()) || 
            (isMacJunkDirectory(sourceFile))) {
            continue;
          }
          syncDirectories(sourceFile, sourcePath, main);
        }
      }
    }
    

    // Phase 3 does the same for visible regular files that fail the junk-file test.
    if ((!PlaylistSyncer.isCancelled()) && ((sourceFiles = source.listFiles()) != null))
    {
      Arrays.sort(sourceFiles);
      for (File sourceFile : sourceFiles)
      {
        if (PlaylistSyncer.isCancelled()) {
          break;
        }
        if ((sourceFile.isHidden()) || (sourceFile.isDirectory()) || 
          (isMacJunkFile(sourceFile))) {
          continue;
        }
        ProgressReporter.getInstance().logRun("MESSAGE", "Move to TMP: " + sourceFile.getName());
        moveFile(sourceFile, stagingDir);
      }
      if ((sourceFiles = new File(stagingDir).listFiles()) != null)
      {
        Arrays.sort(sourceFiles);
        for (File sourceFile : sourceFiles)
        {
          if (PlaylistSyncer.isCancelled()) {
            break;
          }
          if ((sourceFile.isHidden()) || (sourceFile.isDirectory()) || 
            (isMacJunkFile(sourceFile))) {
            continue;
          }
          ProgressReporter.getInstance().logRun("MESSAGE", "Move from TMP: " + sourceFile.getName());
          moveFile(sourceFile, sourcePath);
        }
      }
    }
    

    // Phase 4 moves out every visible entry that matches neither junk test, both files and
    // directories.
    if ((!PlaylistSyncer.isCancelled()) && ((sourceFiles = source.listFiles()) != null))
    {
      Arrays.sort(sourceFiles);
      for (File sourceFile : sourceFiles)
      {
        if (PlaylistSyncer.isCancelled()) {
          break;
        }
        if (
          (sourceFile.isHidden()) || 
          (isMacJunkDirectory(sourceFile)) || 
          (isMacJunkFile(sourceFile))) {
          continue;
        }
        ProgressReporter.getInstance().logRun("MESSAGE", "Move to TMP: " + sourceFile.getName());
        moveFile(sourceFile, stagingDir);
      }
      // Directories are brought back first and files second, so within source all directories are
      // recreated before any file, each group in name order.
      if ((sourceFiles = new File(stagingDir).listFiles()) != null)
      {
        Arrays.sort(sourceFiles);
        for (File sourceFile : sourceFiles)
        {
          if (PlaylistSyncer.isCancelled()) {
            break;
          }
          if ((sourceFile.isHidden()) || (!sourceFile.isDirectory()) || 
            (isMacJunkDirectory(sourceFile))) {
            continue;
          }
          ProgressReporter.getInstance().logRun("MESSAGE", "Move from TMP: " + sourceFile.getName());
          moveFile(sourceFile, sourcePath);
        }
      }
      if ((sourceFiles = new File(stagingDir).listFiles()) != null)
      {
        Arrays.sort(sourceFiles);
        for (File sourceFile : sourceFiles)
        {
          if (PlaylistSyncer.isCancelled()) {
            break;
          }
          
          if ((sourceFile.isHidden()) || (sourceFile.isDirectory()) || 
            (isMacJunkFile(sourceFile))) {
            continue;
          }
          ProgressReporter.getInstance().logRun("MESSAGE", "Move from TMP: " + sourceFile.getName());
          moveFile(sourceFile, sourcePath);
        }
      }
    }
  }
  
  /**
   * Returns early when interrupted. The InterruptedException is not rethrown, and the thread's
   * interrupt status stays cleared.
   */
  public static void sleep(long millis)
  {
    try
    {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      return;
    }
  }
  
  private static void moveFile(File source, String directory)
    throws IOException
  {
    // The target keeps the source's name and is built with the platform separator from
    // ItunesLocator.
    File target = new File(directory + ItunesLocator.getFileSeparator() + source.getName());
    int counter = 0;
    int blocked = 0;
    // counter works as a done flag. blocked counts failed attempts, so at most 36 attempts run
    // with a 2-second pause after each failure, about 72 seconds in all.
    while ((counter == 0) && (blocked <= 35)) {
      try
      {
        // The entry keeps its name and lands directly inside directory.
        Files.move(source.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE);
        counter = 1;
        blocked = 0;
      }
      catch (IOException e)
      {
        // NoSuchFileException, for example when the source has already been moved or deleted, ends
        // the loop as if the move had succeeded.
        if ((e instanceof NoSuchFileException))
        {
          counter = 1;
          blocked = 0;
        }
        else
        {
          sleep(2000L);
          blocked++;
        }
      }
    }
    // Only reached after 36 failed attempts in a row, and reported as an IOException.
    if (blocked > 35) {
      throw new IOException("Error during move of files and directories. Maybe virus scanner active");
    }
  }
  
  public static String relativePath(String file, String directory)
  {
    // Example: file "/a/b/c.mp3" and directory "/a" give "b/c.mp3". Path.relativize throws
    // IllegalArgumentException when only one of the two paths is absolute.
    Path absolutePath = Paths.get(file);
    Path rootPath = Paths.get(directory);
    
    Path relativePath = rootPath.relativize(absolutePath);
    return relativePath.toString();
  }
  
  public static String encodePathSeparator(String source)
  {
    // Turns the separator into the marker "#~#" so a whole path can be kept as a single name;
    // decodePathSeparator turns it back. Example: "a/b" gives "a#~#b".
    if ("MACOSX".equals("WINDOWS")) {
      return source.replace("\\", "#~#");
    }
    return source.replace("/", "#~#");
  }
  
  public static String decodePathSeparator(String source)
  {
    if ("MACOSX".equals("WINDOWS")) {
      return source.replace("#~#", "\\");
    }
    return source.replace("#~#", "/");
  }
  
  public static String toSafeFileName(String name)
  {
    // Encoded separators become "_" first, so no marker survives as text. Filter is false, so an
    // empty result stays empty instead of becoming "unknown".
    String source = name.replace("#~#", "_");
    if ("MACOSX".equals("WINDOWS")) {
      return sanitizeFileName(source, false);
    }
    return sanitizeFileNameStrict(source, false);
  }
  
  public static String toSafeFileNameStrict(String source)
  {
    // Replaces * ? / | \ < > " and : with "_", then strips trailing dots. Example: "AC/DC:
    // Live..." gives "AC_DC_ Live".
    String target = source.replaceAll("[*?/|\\\\<>\":]", "_");
    // The loop strips one final dot per pass until none is left; on a name ending in ".",
    // lastIndexOf(".") always finds that last character.
    while (target.endsWith(".")) {
      target = target.substring(0, target.lastIndexOf("."));
    }
    // An empty result, such as a name made only of dots, becomes "unknown".
    if ((target.equals("")) || (target == null)) { target = "unknown";
    }
    return target;
  }
  
  public static String sanitizeFileName(String source, boolean filter)
  {
    // This variant keeps backslashes but replaces "/". With filter false, an empty result is
    // returned as "".
    String target = source.replaceAll("[*?/|<>\":]", "_");
    while (target.endsWith(".")) {
      target = target.substring(0, target.lastIndexOf("."));
    }
    if (filter)
    {
      if ((target.equals("")) || (target == null)) {
        target = "unknown";
      }
    }
    return target;
  }
  
  public static String sanitizeFileNameStrict(String source, boolean filter)
  {
    // This variant keeps "/" but replaces backslashes. It is otherwise the same as
    // sanitizeFileName, including the "unknown" fallback when filter is true.
    String target = source.replaceAll("[*?\\\\|<>\":]", "_");
    while (target.endsWith(".")) {
      target = target.substring(0, target.lastIndexOf("."));
    }
    if (filter)
    {
      if ((target.equals("")) || (target == null)) {
        target = "unknown";
      }
    }
    return target;
  }
  
  public static String toFileName(String title, boolean replaceUmlauts)
  {
    // With forceUnknown false, a name such as "0" is kept as it is.
    return buildFileName(title, false, replaceUmlauts);
  }
  
  public static String buildFileName(String source, boolean forceUnknown, boolean replaceUmlauts)
  {
    String target = source;
    // The order of steps matters. Example: " Track 01 . " loses only its trailing space, then its
    // leading space, and gives "Track 01 ." because the dot strip has already run.
    target = replaceReservedChars(target);
    if (replaceUmlauts) {
      // Transliteration runs after the reserved characters are replaced, so the characters it adds
      // are not checked against that set again.
      target = transliterateFileName(target);
    }
    while (target.endsWith(".")) {
      target = target.substring(0, target.lastIndexOf("."));
    }
    while (target.endsWith(" ")) {
      target = target.substring(0, target.lastIndexOf(" "));
    }
    while (target.startsWith(" ")) {
      target = target.substring(1, target.length());
    }
    // A trailing NUL code point is removed once, after the trimming, so a name ending in spaces
    // followed by NUL keeps those spaces.
    int workerLength = target.length();
    if (workerLength > 0)
    {
      int idx = workerLength - 1;
      int cp = target.codePointAt(idx);
      if (cp == 0) {
        target = target.substring(0, workerLength - 1);
      }
    }
    if ((target.equals("")) || (target == null)) { target = "unknown";
    }
    // With forceUnknown, the names "0" and "00" also become "unknown".
    if (forceUnknown) {
      if ((target.equals("0")) || (target.equals("00"))) { target = "unknown";
      }
    }
    return target;
  }
  
  private static String replaceReservedChars(String source)
  {
    // Uses the same nine characters as toSafeFileNameStrict.
    return source.replaceAll("[*?/|\\\\<>\":]", "_");
  }
  
  private static String transliterateFileName(String source)
  {
    // Unidecode turns non-ASCII text into ASCII, then ' ! $ % & ( ) , ; = { } [ and ] become "_".
    // Example: "Café (Live)" gives "Cafe _Live_".
    String value = Unidecode.decode(source);
    value = value.replaceAll("['!$%&(),;={}\\[\\]]", "_");
    return value;
  }
  
  public static String truncatePath(String path, int reservedLength)
  {
    String newPath = path;
    int pathLength = path.length();
    // Paths of up to 250 characters are returned unchanged; longer ones are shortened only inside
    // the file name.
    if (pathLength > 250)
    {
      int fileNameLength = newPath.substring(newPath.lastIndexOf(ItunesLocator.getFileSeparator()) + 1, pathLength).length();
      // When the path exceeds 250 characters, rest is the overshoot past a budget of 250 minus
      // reservedLength. Example: a 200-character directory part (separator included), a
      // 60-character name ending ".mp3" and reservedLength 10 give rest = 250 - 10 - 200 - 60 = -20.
      int rest = 250 - reservedLength - newPath.substring(0, newPath.lastIndexOf(ItunesLocator.getFileSeparator()) + 1).length() - fileNameLength;
      if (rest < 0) {
        // Keeps the directory part, cuts the whole path to pathLength + rest characters, then
        // appends the extension again. Example: the 260-character path above keeps 40 name
        // characters and adds ".mp3", 244 characters in all.
        newPath = newPath.substring(0, newPath.lastIndexOf(ItunesLocator.getFileSeparator()) + 1) + newPath.substring(newPath.lastIndexOf(ItunesLocator.getFileSeparator()) + 1, pathLength - -rest) + newPath.substring(newPath.lastIndexOf('.'), pathLength);
      }
    }
    return newPath;
  }
  
  public static boolean isFileChanged(File source, File target, String artwork1, String artwork2)
  {
    // Sizes are compared only when both artwork settings are "NONE", because resizing artwork in
    // convertFileIndexed rewrites the target and changes its length.
    if ((artwork1.equals("NONE")) && (artwork2.equals("NONE")) && 
      (source.length() != target.length())) { return true;
    }
    // Time stamps within 2000 ms count as equal. A larger gap is tested again after subtracting
    // the zone's DST savings. Example: a 3,601,000 ms gap with 3,600,000 ms of savings leaves
    // 1,000 and gives false.
    long delta = Math.abs(target.lastModified() - source.lastModified());
    if (delta > 2000L)
    {
      delta -= TimeZone.getDefault().getDSTSavings();
      if (delta < 0L) { delta = -delta;
      }
      if (delta > 2000L) return true;
    }
    return false;
  }
  
  private static File getTempFile(File target, int run)
  {
    String targetName = target.getName();
    // Example: run 3 and target "song.mp3" give "3song.mp3" inside getTempDir(), so parallel runs
    // do not share one temp file.
    if (run > 0) targetName = run + targetName;
    return new File(getTempDir() + ItunesLocator.getFileSeparator() + targetName);
  }
  
  public static ArrayList<LabeledValue<String>> getArtworkSizeOptions()
  {
    // Each entry pairs a stored size code with a label from ItunesLocator's handler; the list
    // order is the order in which the options are offered.
    ItunesLocator main = ItunesLocator.getInstance();
    ArrayList<LabeledValue<String>> userTypes = new ArrayList();
    userTypes.add(new LabeledValue("NONE", 
    

      main.handler.getArtworkDimensionLabel("NONE")));
    
    userTypes.add(new LabeledValue("300x300", 
    

      main.handler.getArtworkDimensionLabel("300x300")));
    
    userTypes.add(new LabeledValue("500x500", 
    

      main.handler.getArtworkDimensionLabel("500x500")));
    
    userTypes.add(new LabeledValue("900x900", 
    

      main.handler.getArtworkDimensionLabel("900x900")));
    
    userTypes.add(new LabeledValue("1200x1200", 
    

      main.handler.getArtworkDimensionLabel("1200x1200")));
    
    userTypes.add(new LabeledValue("1500x1500", 
    

      main.handler.getArtworkDimensionLabel("1500x1500")));
    
    return userTypes;
  }
  
  public static String normalizeArtworkSize(String artworkSize)
  {
    // Any code not in the offered list, including null-free unknown strings, falls back to "NONE".
    for (LabeledValue<String> option : getArtworkSizeOptions()) {
      if (option.getValue().equals(artworkSize)) return artworkSize;
    }
    return "NONE";
  }
  
  public static boolean isValidArtworkSize(String artworkSize)
  {
    // Unlike the option list, "NONE" counts as invalid here; only the five real sizes return true.
    if (
      (artworkSize.equals("300x300")) || (artworkSize.equals("500x500")) || (artworkSize.equals("900x900")) || 
      (artworkSize.equals("1200x1200")) || (artworkSize.equals("1500x1500"))) {
      return true;
    }
    return false;
  }
  
  private static ArtworkSize createArtworkSpec(String artworkSize)
  {
    return new ArtworkSize(artworkSize);
  }
  
  public static String getAudioDir()
  {
    // The audio and temp directories both sit directly under ItunesLocator's path.
    return ItunesLocator.getItunesPath() + ItunesLocator.getFileSeparator() + "audio";
  }
  
  public static String getTempDir()
  {
    return ItunesLocator.getItunesPath() + ItunesLocator.getFileSeparator() + "temp";
  }
  
  private static String getFfmpegName(boolean audioDir, boolean platformSeparator, String zipFfmpeg)
  {
    // zipFfmpeg "32bit" or "64bit" chooses the executable name directly; for any other value,
    // including "", the name is chosen from the OS and the 64-bit check.
    String executable = "";
    String osNameFFMpeg = System.getProperty("os.name").toLowerCase();
    if (zipFfmpeg.equals("32bit"))
    {
      if ((ItunesLocator.isWindowsName(osNameFFMpeg)) && ("MACOSX".equals("WINDOWS"))) {
        executable = "ffmpeg.exe";
      } else {
        executable = "ffmpeg";
      }
    } else if (zipFfmpeg.equals("64bit"))
    {
      if ((ItunesLocator.isWindowsName(osNameFFMpeg)) && ("MACOSX".equals("WINDOWS"))) {
        executable = "ffmpeg64.exe";
      } else {
        executable = "ffmpeg";
      }
    }
    // With audioDir, the result is a path relative to the application folder, with "audio" as its
    // parent directory, instead of a bare executable name.
    if (audioDir)
    {
      if ((ItunesLocator.isWindowsName(osNameFFMpeg)) && ("MACOSX".equals("WINDOWS")))
      {
        if (executable.equals(""))
        {
          if (ItunesLocator.is64BitOs()) {
            executable = "ffmpeg64.exe";
          } else
            executable = "ffmpeg.exe";
        }
        if (platformSeparator) return ItunesLocator.getFileSeparator() + "audio" + ItunesLocator.getFileSeparator() + executable;
        return "/audio/" + executable;
      }
      if (executable.equals("")) executable = "ffmpeg";
      return ItunesLocator.getFileSeparator() + "audio" + ItunesLocator.getFileSeparator() + executable;
    }
    

    if ((ItunesLocator.isWindowsName(osNameFFMpeg)) && ("MACOSX".equals("WINDOWS")))
    {
      if (executable.equals(""))
      {
        if (ItunesLocator.is64BitOs()) {
          executable = "ffmpeg64.exe";
        } else {
          executable = "ffmpeg.exe";
        }
      }
    } else if (executable.equals("")) {
      executable = "ffmpeg";
    }
    return executable;
  }
  
  public static String getFfmpegExecutable(boolean audioDir, boolean platformSeparator)
  {
    // Example: where the separator is "/" and the plain name "ffmpeg" is chosen, audioDir true
    // gives "/audio/ffmpeg".
    return getFfmpegName(audioDir, platformSeparator, "");
  }
  
  public static String getFfmpegPath(String zipFfmpeg)
  {
    // Used to build the converter field, so it resolves to the executable inside getAudioDir().
    return getAudioDir() + ItunesLocator.getFileSeparator() + getFfmpegName(false, false, zipFfmpeg);
  }
  
  public static ArrayList<LabeledValue<String>> getBitrateOptions()
  {
    ItunesLocator main = ItunesLocator.getInstance();
    // Codes follow the format_kbps pattern, plus "wav", "flac" and "NONE". This list decides which
    // codes normalizeBitrateOption accepts.
    ArrayList<LabeledValue<String>> compressTypes = new ArrayList();
    
    compressTypes.add(new LabeledValue("NONE", main.handler.getText("profile_labTextConversionNONE")));
    

    compressTypes.add(new LabeledValue("mp3_128", 
    

      main.handler.getConversionLabel("mp3_128")));
    
    compressTypes.add(new LabeledValue("mp3_192", 
    

      main.handler.getConversionLabel("mp3_192")));
    
    compressTypes.add(new LabeledValue("mp3_256", 
    

      main.handler.getConversionLabel("mp3_256")));
    
    compressTypes.add(new LabeledValue("mp3_320", 
    

      main.handler.getConversionLabel("mp3_320")));
    
    compressTypes.add(new LabeledValue("m4a_128", 
    

      main.handler.getConversionLabel("m4a_128")));
    
    compressTypes.add(new LabeledValue("m4a_192", 
    

      main.handler.getConversionLabel("m4a_192")));
    
    compressTypes.add(new LabeledValue("m4a_256", 
    

      main.handler.getConversionLabel("m4a_256")));
    
    compressTypes.add(new LabeledValue("m4a_320", 
    

      main.handler.getConversionLabel("m4a_320")));
    
    compressTypes.add(new LabeledValue("ogg_128", 
    

      main.handler.getConversionLabel("ogg_128")));
    
    compressTypes.add(new LabeledValue("ogg_192", 
    

      main.handler.getConversionLabel("ogg_192")));
    
    compressTypes.add(new LabeledValue("ogg_256", 
    

      main.handler.getConversionLabel("ogg_256")));
    
    compressTypes.add(new LabeledValue("ogg_320", 
    

      main.handler.getConversionLabel("ogg_320")));
    
    compressTypes.add(new LabeledValue("wav", 
    

      main.handler.getConversionLabel("wav")));
    
    compressTypes.add(new LabeledValue("flac", 
    

      main.handler.getConversionLabel("flac")));
    
    return compressTypes;
  }
  
  public static String normalizeBitrateOption(String bitrateOption)
  {
    String fallback = bitrateOption;
    // Maps the bare, "_permanent" and "_bitrate" codes to plain codes. Example:
    // "mp3_192_permanent" gives "mp3_192", and "m4a_256_bitrate" gives "m4a_256". Other values
    // pass through unchanged.
    switch (bitrateOption) {
    case "mp3": 
      fallback = "mp3_256";
      break;
    case "m4a": 
      fallback = "m4a_256";
      break;
    case "mp3_128_permanent": 
      fallback = "mp3_128";
      break;
    case "mp3_192_permanent": 
      fallback = "mp3_192";
      break;
    case "mp3_256_permanent": 
      fallback = "mp3_256";
      break;
    case "mp3_permanent": 
      fallback = "mp3_256";
      break;
    case "m4a_128_permanent": 
      fallback = "m4a_128";
      break;
    case "m4a_192_permanent": 
      fallback = "m4a_192";
      break;
    case "m4a_256_permanent": 
      fallback = "m4a_256";
      break;
    case "m4a_permanent": 
      fallback = "m4a_256";
      break;
    case "mp3_128_bitrate": 
      fallback = "mp3_128";
      break;
    case "mp3_192_bitrate": 
      fallback = "mp3_192";
      break;
    case "mp3_256_bitrate": 
      fallback = "mp3_256";
      break;
    case "m4a_128_bitrate": 
      fallback = "m4a_128";
      break;
    case "m4a_192_bitrate": 
      fallback = "m4a_192";
      break;
    case "m4a_256_bitrate": 
      fallback = "m4a_256"; }
    
    // The result must be one of the offered codes. Example: "aac" is not, so it gives "NONE".
    for (LabeledValue<String> option : getBitrateOptions()) {
      if (option.getValue().equals(fallback)) return fallback;
    }
    return "NONE";
  }
  
  private static int getBitrateValue(String bitrate)
  {
    // Returns kbps for lossy codes. "wav", "flac", "NONE" and unknown codes give 0, which
    // convertFileIndexed passes on as compressTarget.
    switch (bitrate) {
    case "mp3": 
      return 256;
    case "m4a": 
      return 256;
    case "mp3_128_permanent": 
      return 128;
    case "mp3_192_permanent": 
      return 192;
    case "mp3_256_permanent": 
      return 256;
    case "mp3_permanent": 
      return 256;
    case "m4a_128_permanent": 
      return 128;
    case "m4a_192_permanent": 
      return 192;
    case "m4a_256_permanent": 
      return 256;
    case "m4a_permanent": 
      return 256;
    case "mp3_128_bitrate": 
      return 128;
    case "mp3_192_bitrate": 
      return 192;
    case "mp3_256_bitrate": 
      return 256;
    case "m4a_128_bitrate": 
      return 128;
    case "m4a_192_bitrate": 
      return 192;
    case "m4a_256_bitrate": 
      return 256;
    case "ogg_128": 
      return 128;
    case "ogg_192": 
      return 192;
    case "ogg_256": 
      return 256;
    case "ogg_320": 
      return 320;
    case "mp3_128": 
      return 128;
    case "mp3_192": 
      return 192;
    case "mp3_256": 
      return 256;
    case "mp3_320": 
      return 320;
    case "m4a_128": 
      return 128;
    case "m4a_192": 
      return 192;
    case "m4a_256": 
      return 256;
    case "m4a_320": 
      return 320; }
    return 0;
  }
  
  /**
   * With withDot true, "m4a_256" gives ".m4a", and without it "m4a". Unknown values such as
   * "NONE" give "".
   */
  public static String getFileExtension(String bitrate, boolean withDot)
  {
    String extension = "";
    switch (bitrate) {
    case "mp3": 
      extension = ".mp3";
      break;
    case "m4a": 
      extension = ".m4a";
      break;
    case "mp3_128_permanent": 
      extension = ".mp3";
      break;
    case "mp3_192_permanent": 
      extension = ".mp3";
      break;
    case "mp3_256_permanent": 
      extension = ".mp3";
      break;
    case "mp3_permanent": 
      extension = ".mp3";
      break;
    case "m4a_128_permanent": 
      extension = ".m4a";
      break;
    case "m4a_192_permanent": 
      extension = ".m4a";
      break;
    case "m4a_256_permanent": 
      extension = ".m4a";
      break;
    case "m4a_permanent": 
      extension = ".m4a";
      break;
    case "mp3_128_bitrate": 
      extension = ".mp3";
      break;
    case "mp3_192_bitrate": 
      extension = ".mp3";
      break;
    case "mp3_256_bitrate": 
      extension = ".mp3";
      break;
    case "m4a_128_bitrate": 
      extension = ".m4a";
      break;
    case "m4a_192_bitrate": 
      extension = ".m4a";
      break;
    case "m4a_256_bitrate": 
      extension = ".m4a";
      break;
    case "wav": 
      extension = ".wav";
      break;
    case "flac": 
      extension = ".flac";
      break;
    case "ogg_128": 
      extension = ".ogg";
      break;
    case "ogg_192": 
      extension = ".ogg";
      break;
    case "ogg_256": 
      extension = ".ogg";
      break;
    case "ogg_320": 
      extension = ".ogg";
      break;
    case "mp3_128": 
      extension = ".mp3";
      break;
    case "mp3_192": 
      extension = ".mp3";
      break;
    case "mp3_256": 
      extension = ".mp3";
      break;
    case "mp3_320": 
      extension = ".mp3";
      break;
    case "m4a_128": 
      extension = ".m4a";
      break;
    case "m4a_192": 
      extension = ".m4a";
      break;
    case "m4a_256": 
      extension = ".m4a";
      break;
    case "m4a_320": 
      extension = ".m4a";
    }
    
    // Removes every dot from the extension; each known extension has only its leading one.
    if (!withDot) { extension = extension.replace(".", "");
    }
    return extension;
  }
  
  public static boolean isCompressedBitrate(String bitrate)
  {
    // Checks membership in a fixed list plus the "_bitrate" codes. Example: "mp3_192" and "wav"
    // give true, while "mp3_256", "flac" and "NONE" give false.
    if (
      (bitrate.equals("m4a_128_permanent")) || (bitrate.equals("mp3_128_permanent")) || 
      (bitrate.equals("m4a_192_permanent")) || (bitrate.equals("mp3_192_permanent")) || 
      (bitrate.equals("m4a_128")) || (bitrate.equals("mp3_128")) || 
      (bitrate.equals("m4a_192")) || (bitrate.equals("mp3_192")) || 
      (bitrate.equals("m4a_320")) || (bitrate.equals("mp3_320")) || 
      (bitrate.equals("wav")) || 
      (bitrate.equals("ogg_128")) || (bitrate.equals("ogg_192")) || 
      (bitrate.equals("ogg_256")) || (bitrate.equals("ogg_320"))) {
      return true;
    }
    if (isBitrateSetting(bitrate)) { return true;
    }
    return false;
  }
  
  public static boolean isBitrateSetting(String bitrate)
  {
    // True only for the six "_bitrate" codes, 128 to 256 kbps for mp3 and m4a.
    if (
      (bitrate.equals("m4a_128_bitrate")) || (bitrate.equals("mp3_128_bitrate")) || 
      (bitrate.equals("m4a_192_bitrate")) || (bitrate.equals("mp3_192_bitrate")) || 
      (bitrate.equals("m4a_256_bitrate")) || (bitrate.equals("mp3_256_bitrate")))
    {
      return true;
    }
    return false;
  }
  
  public static boolean isLosslessFormat(String bitrate)
  {
    // "NONE" counts as lossless because with it the source is copied without re-encoding.
    switch (bitrate) {
    case "NONE": 
    case "wav": 
    case "flac": 
      return true;
    }
    return false;
  }
  
  public static ArrayList<LabeledValue<String>> getConversionModes()
  {
    ItunesLocator main = ItunesLocator.getInstance();
    
    // Seven mode codes, each with a label put together from handler texts; normalizeConversionMode
    // accepts only these codes.
    ArrayList<LabeledValue<String>> conversionModes = new ArrayList();
    conversionModes.add(new LabeledValue("permanent", 
    

      main.handler.getText("profile_labTextConversionAt") + " " + main.handler.getText("profile_labTextConversionOtherFileformat") + ", " + main.handler.getText("profile_labTextConversionHigherBitrate")));
    
    conversionModes.add(new LabeledValue("format", 
    

      main.handler.getText("profile_labTextConversionAt") + " " + main.handler.getText("profile_labTextConversionOtherFileformat")));
    
    conversionModes.add(new LabeledValue("bitrate", 
    

      main.handler.getText("profile_labTextConversionAt") + " " + main.handler.getText("profile_labTextConversionHigherBitrate")));
    
    conversionModes.add(new LabeledValue("format_m4a", 
    

      main.handler.getText("base_only") + " " + "m4a".toUpperCase()));
    
    conversionModes.add(new LabeledValue("bitrate_m4a", 
    

      main.handler.getText("base_only") + " " + "m4a".toUpperCase() + " " + main.handler.getText("profile_labTextConversionAt") + " " + main.handler.getText("profile_labTextConversionHigherBitrate")));
    
    conversionModes.add(new LabeledValue("format_m4a_aif", 
    

      main.handler.getText("base_only") + " " + "m4a, aif".toUpperCase()));
    
    conversionModes.add(new LabeledValue("bitrate_m4a_aif", 
    

      main.handler.getText("base_only") + " " + "m4a, aif".toUpperCase() + " " + main.handler.getText("profile_labTextConversionAt") + " " + main.handler.getText("profile_labTextConversionHigherBitrate")));
    
    return conversionModes;
  }
  
  public static String normalizeConversionMode(String conversionMode)
  {
    // Unknown modes fall back to "permanent", which needsConversionFor handles in its final
    // branch.
    for (LabeledValue<String> option : getConversionModes()) {
      if (option.getValue().equals(conversionMode)) return conversionMode;
    }
    return "permanent";
  }
  
  public static boolean isValidConversionMode(String conversionMode)
  {
    // "permanent" is offered as an option but is not in this list, so it returns false here.
    if (
      (conversionMode.equals("format")) || (conversionMode.equals("bitrate")) || 
      (conversionMode.equals("format_m4a")) || (conversionMode.equals("bitrate_m4a")) || 
      (conversionMode.equals("format_m4a_aif")) || (conversionMode.equals("bitrate_m4a_aif"))) {
      return true;
    }
    return false;
  }
  
  private static boolean isFormatMode(String conversionMode)
  {
    // The six helpers below match one mode code exactly each, and needsConversionFor checks them
    // in this order.
    if (conversionMode.equals("format")) return true;
    return false;
  }
  
  private static boolean isBitrateMode(String conversionMode)
  {
    if (conversionMode.equals("bitrate")) return true;
    return false;
  }
  
  private static boolean isFormatM4aMode(String conversionMode)
  {
    if (conversionMode.equals("format_m4a")) return true;
    return false;
  }
  
  private static boolean isFormatM4aAifMode(String conversionMode)
  {
    if (conversionMode.equals("format_m4a_aif")) return true;
    return false;
  }
  
  private static boolean isBitrateM4aMode(String conversionMode)
  {
    if (conversionMode.equals("bitrate_m4a")) return true;
    return false;
  }
  
  private static boolean isBitrateM4aAifMode(String conversionMode)
  {
    if (conversionMode.equals("bitrate_m4a_aif")) { return true;
    }
    return false;
  }
  
  public static String getMacAddress() {
    String id = "";
    try
    {
      // Looks up the interface bound to the local host address and formats its bytes as two-digit
      // hex joined by "-". Example: bytes 0x00, 0x1A, 0x2B give "00-1A-2B".
      NetworkInterface network = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
      byte[] mac = network.getHardwareAddress();
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < mac.length; i++)
        sb.append(String.format("%02X%s", new Object[] {Byte.valueOf(mac[i]), i < mac.length - 1 ? "-" : "" }));
      id = sb.toString();
    } catch (UnknownHostException|SocketException e) {
      // A failed lookup, or any other exception such as the lookup finding no interface, gives "".
      id = "";
    } catch (Exception ex) {
      id = "";
    }
    return id;
  }
  
  public static String getHostName2() {
    try {
      return InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e)
    {
      // An empty string, not null, signals that the host name could not be resolved.
      return ""; }
  }
  
  /**
   * Tries its sources in turn until one passes isInvalidSerial. When every source fails or throws,
   * it returns one fixed fallback constant.
   */
  public static String getComputerSerial() { String sn = "";
    try
    {
      if ("MACOSX".equals("WINDOWS")) {
        sn = getBiosSerial();
        if (isInvalidSerial(sn)) sn = getWindowsUuid();
        if (isInvalidSerial(sn)) {
          // The MachineGuid is read from the 32-bit registry view first and from the 64-bit view
          // only when that returns null. Its dashes are then removed and the text upper-cased.
          sn = queryRegistryValue("HKLM\\Software\\Microsoft\\Cryptography", "MachineGuid", "/reg:32");
          if (sn == null) sn = queryRegistryValue("HKLM\\Software\\Microsoft\\Cryptography", "MachineGuid", "/reg:64");
          if (sn != null) sn = sn.replace("-", "").toUpperCase();
        }
        if ((sn == null) || (sn.equals(""))) throw new RuntimeException("Cannot find computer SN");
      } else {
        sn = getMacSerial();
        if ((sn == null) || (sn.equals(""))) { throw new RuntimeException("Cannot find computer SN");
        }
      }
    } catch (Exception ex) {
      sn = "ZD3F4UL70Y1F1B";
    }
    if (isInvalidSerial(sn)) sn = "ZD3F4UL70Y1F1B";
    return sn; }
  
  private static String getBiosSerial()
  {
    try
    {
      String sn = "";
      Runtime rt = Runtime.getRuntime();
      try {
        // Runs wmic and closes its input at once so the command does not wait for input. It then
        // reads the output as whitespace-separated tokens.
        Process pr = rt.exec(new String[] { "wmic", "bios", "get", "serialnumber" });
        OutputStream os = pr.getOutputStream();
        InputStream in = pr.getInputStream();
        if (os != null) os.close();
        Scanner sc = new Scanner(in);
        try {
          sn = readSerialNumber(sc);
        }
        finally {
          if (in != null) in.close();
          sc.close();
        }
      } catch (Exception ex) {}
      // Exceptions from the process are swallowed, leaving sn as "". The empty check then turns
      // that into a null result through the catch.
      sn = sn.replace("-", "");
      if ((sn == null) || (sn.equals("")))
        throw new RuntimeException("Cannot find computer Bios ID");
      return sn;
    } catch (RuntimeException ex) {}
    return null;
  }
  
  private static String readSerialNumber(Scanner sc)
  {
    while (sc.hasNext()) {
      // Returns the token after the "SerialNumber" header. Example: output "SerialNumber ABC123"
      // gives "ABC123"; without the header the result is "".
      if ("SerialNumber".equals(sc.next())) return sc.next().trim();
    }
    return "";
  }
  
  private static String getWindowsUuid() {
    try {
      Runtime rt = Runtime.getRuntime();
      Process pr;
      // Failures starting or closing the process are wrapped in RuntimeException and then caught
      // below, so the method returns null instead of throwing.
      try { pr = rt.exec(new String[] { "wmic", "csproduct", "get", "uuid" });
      }
      catch (IOException e)
      {
        throw new RuntimeException(e);
      }
      OutputStream os = pr.getOutputStream();
      InputStream in = pr.getInputStream();
      try
      {
        if (os != null) os.close();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
      String uuid;
      Scanner sc = new Scanner(in);
      try {
        uuid = readUuid(sc);
      } finally {
        try { if (in != null) in.close();
          sc.close();
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
      }
      if (uuid == null) throw new RuntimeException("Cannot find computer UUID");
      uuid = uuid.replace("-", "");
      return uuid;
    } catch (RuntimeException ex) {}
    return null;
  }
  
  private static String readUuid(Scanner sc) { while (sc.hasNext()) {
      // Returns the token after the "UUID" header, or "" when there is none.
      if ("UUID".equals(sc.next()))
        return sc.next().trim();
    }
    return "";
  }
  
  private static String getMacSerial() {
    try {
      Runtime rt = Runtime.getRuntime();
      Process pr;
      // The system_profiler output is read line by line until a serial line is found, and its
      // dashes are then removed.
      try { pr = rt.exec(new String[] { "/usr/sbin/system_profiler", "SPHardwareDataType"
        });
      }
      catch (IOException e)
      {
        throw new RuntimeException(e);
      }
      OutputStream os = pr.getOutputStream();
      InputStream in = pr.getInputStream();
      try
      {
        if (os != null) os.close();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
      String sn;
      BufferedReader br = new BufferedReader(new InputStreamReader(in));
      try {
        sn = readMacSerialNumber(br);
      }
      catch (IOException e)
      {
        throw new RuntimeException(e);
      } finally {
        try { if (in != null) in.close();
        }
        catch (IOException e) {
          throw new RuntimeException(e);
        } }
      if (sn == null) throw new RuntimeException("Cannot find computer SN");
      sn = sn.replace("-", "");
      return sn;
    } catch (RuntimeException ex) {}
    return null;
  }
  
  private static String readMacSerialNumber(BufferedReader br) throws IOException
  {
    String line;
    while ((line = br.readLine()) != null) {  
      // Takes the text after the first colon, trimmed. Example: "Serial Number (system): ABC123"
      // gives "ABC123".
      if (line.contains("Serial Number")) return line.split(":")[1].trim(); 
    }
    return "";
  }
  
  private static boolean isInvalidSerial(String sn) {
    if (sn == null) { return true;
    }
    // Rejects empty or all-zero values, anything of six characters or fewer, a fixed list of
    // literal strings, and values containing "VMware" or "Parallels". Example: "000000" is
    // rejected, and "1234567" is accepted.
    if (
      (sn.equals("")) || (sn.replace("0", "").equals("")) || (sn.length() <= 6) || 
      (sn.equals("Default")) || (sn.equals("Not Available")) || (sn.equals("0123456789")) || 
      (sn.equals("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF")) || 
      (sn.equals("03000200040005000006000700080009")) || 
      (sn.contains("VMware")) || (sn.contains("Parallels"))) {
      return true;
    }
    return false;
  }
  
  public static String queryRegistryValue(String path, String key, String arch) {
    Process process = null;
    try {
      // arch selects the registry view, such as "/reg:32" or "/reg:64". The process is destroyed
      // in finally whatever the outcome.
      String command = "REG QUERY \"" + path + "\" /v " + key + " " + arch;
      Runtime runtime = Runtime.getRuntime();
      process = runtime.exec(command);
      
      InputStream stdOut = process.getInputStream();
      StringBuilder result = new StringBuilder();
      try { int c;
        while ((c = stdOut.read()) != -1)
          result.append((char)c);
      } catch (IOException ioe) {}
      finally {
        if (stdOut != null) stdOut.close();
      }
      String out = result.toString();
      
      // The value begins after the 6-character "REG_SZ" marker and the spaces or tabs that follow
      // it, and ends at the first line break. Example: "MachineGuid    REG_SZ    abc-123" gives
      // "abc-123".
      int index = out.indexOf("REG_SZ");
      
      if (index != -1) {
        result = new StringBuilder();
        index += 6;
        char ch;
        while ((index <= out.length()) && 
          (((ch = out.charAt(index)) == ' ') || (ch == '\t'))) {
          index++; }
        while (index <= out.length()) {
          char c = out.charAt(index);
          if ((c == '\r') || (c == '\n')) break;
          result.append(c);
          index++;
        }
        
        String str = result.toString();
        return str; }
    } catch (Exception e) {
      // Any failure, like a missing "REG_SZ" marker, gives null to the caller.
      return null;
    } finally {
      if (process != null) process.destroy();
    }
    return null;
  }
  
  /**
   * Builds one TreeItem per directory level from the cached entries and keys it in itemMap, so
   * entries with shared directories reuse the same items and Swing nodes.
   */
  public static ItemMap buildFileTree(File rootPath, NodeIndex ptCache) {
    ItemMap itemMap = new ItemMap();
    String rootPathName = rootPath.getAbsolutePath();
    Collection<PlaylistNameFormatter> cache;
    if (!(cache = ptCache.getValues()).isEmpty()) {
      for (PlaylistNameFormatter ptd : cache) {
        int level = 0;
        String pathName = ptd.getDirectory();
        // Removes the root path text, leaving the part below the root. Example: root "/music" and
        // "/music/Rock/ABBA" give "/Rock/ABBA".
        pathName = pathName.replace(rootPathName, "");
        String ident = rootPathName + " " + level; TreeItem parent;
        if (!itemMap.hasItem(ident)) {
          String targetDir = rootPathName.endsWith(ItunesLocator.getFileSeparator()) ? rootPathName : rootPathName + ItunesLocator.getFileSeparator(); String targetDirLower = targetDir.toLowerCase();
          FileIndex fc = new FileIndex();
          for (PlaylistNameFormatter ptdFile : ptCache.getValues()) {
            String regexFile = ptdFile.getDirLower() + ItunesLocator.getFileSeparator();
            // Uses contains, not an exact match, so the root index holds every cached file at or
            // below the root.
            if (regexFile.contains(targetDirLower)) {
              String name = ptdFile.getBaseName();
              // For a duplicate base name, the first entry found keeps its target file.
              if (fc.lookup(name) == null) fc.register(name, ptdFile.getTargetFile());
            } }
          parent = new TreeItem();
          parent.setName(ident);
          parent.setPath(rootPathName);
          parent.setLabel(targetDir);
          parent.setLevel(0);
          parent.setParent(null);
          parent.setCache(fc);
          parent.setNode(new DefaultMutableTreeNode(rootPathName));
          itemMap.putItem(ident, parent);
        } else {
          parent = itemMap.getItem(ident);
        }
        level++;
        
        // Splitting "/Rock/ABBA" gives "", "Rock" and "ABBA"; empty segments are skipped and do
        // not raise the level.
        String[] parts = pathName.split(Pattern.quote(ItunesLocator.getFileSeparator()));
        
        for (String segment : parts) {
          if (!segment.equals(""))
          {
            String matchPart = segment;
            String matchName = parent.getLabel();
            String newMatchName = matchName + matchPart + ItunesLocator.getFileSeparator();
            String matchNameLower = newMatchName.toLowerCase();
            
            int newLevel = level;
            // The key joins the segment, the parent's label and the level. Example: "Rock /music/
            // 1", then "ABBA /music/Rock/ 2" with label "/music/Rock/ABBA/".
            String matchIdent = matchPart + " " + matchName + " " + newLevel; FileIndex fc;
            if (!itemMap.hasItem(matchIdent)) {
              DefaultMutableTreeNode self = new DefaultMutableTreeNode(matchPart);
              // The new Swing node is attached to its parent's node, so the tree model follows the
              // TreeItem parent chain.
              parent.getNode().add(self);
              fc = new FileIndex();
              for (PlaylistNameFormatter ptdFile : ptCache.getValues()) {
                String regexFile = ptdFile.getDirLower() + ItunesLocator.getFileSeparator();
                if (regexFile.contains(matchNameLower)) {
                  String name = ptdFile.getBaseName();
                  if (fc.lookup(name) == null) {
                    fc.register(name, ptdFile.getTargetFile());
                  }
                  
                  // Only files whose directory equals this label become leaf nodes; files in
                  // deeper directories are indexed but shown further down.
                  if (regexFile.equals(matchNameLower)) {
                    self.add(new DefaultMutableTreeNode(ptdFile.getTargetFile().getName()));
                  }
                } }
              TreeItem item = new TreeItem();
              item.setName(matchIdent);
              item.setPath(matchPart);
              item.setLabel(newMatchName);
              item.setLevel(newLevel);
              item.setParent(parent);
              item.setCache(fc);
              item.setNode(self);
              itemMap.putItem(matchIdent, item);
              parent = item;
            } else {
              parent = itemMap.getItem(matchIdent);
            }
            // Level counts the non-empty segments, so each item's level equals its depth below the
            // root.
            newLevel++;
            level = newLevel; } }
      }
    } else {
      // With an empty cache, the map holds only a root item with an empty label and no file index.
      String ident = rootPathName + " " + "0"; TreeItem parent;
      parent = new TreeItem();
      parent.setName(ident);
      parent.setPath(rootPathName);
      parent.setLabel("");
      parent.setLevel(0);
      parent.setParent(null);
      parent.setCache(null);
      parent.setNode(new DefaultMutableTreeNode(rootPathName));
      itemMap.putItem(ident, parent);
    }
    return itemMap;
  }
  
  public static ArrayList<LabeledValue<String>> getSplitOptions()
  {
    ItunesLocator main = ItunesLocator.getInstance();
    
    // Codes "1" to "5" pick one level and "1 + n" picks two levels; normalizeSplitOption falls
    // back to "1".
    ArrayList<LabeledValue<String>> userTypes = new ArrayList();
    
    userTypes.add(new LabeledValue("1", 
    

      main.handler.getLevelSubDirectoryLabel("1")));
    
    userTypes.add(new LabeledValue("2", 
    

      main.handler.getLevelSubDirectoryLabel("2")));
    
    userTypes.add(new LabeledValue("3", 
    

      main.handler.getLevelSubDirectoryLabel("3")));
    
    userTypes.add(new LabeledValue("4", 
    

      main.handler.getLevelSubDirectoryLabel("4")));
    
    userTypes.add(new LabeledValue("5", 
    

      main.handler.getLevelSubDirectoryLabel("5")));
    
    userTypes.add(new LabeledValue("1 + 2", 
    

      main.handler.getLevelSubDirectoryLabel("1 + 2")));
    
    userTypes.add(new LabeledValue("1 + 3", 
    

      main.handler.getLevelSubDirectoryLabel("1 + 3")));
    
    userTypes.add(new LabeledValue("1 + 4", 
    

      main.handler.getLevelSubDirectoryLabel("1 + 4")));
    

    userTypes.add(new LabeledValue("1 + 5", 
      main.handler.getLevelSubDirectoryLabel("1 + 5")));
    
    return userTypes;
  }
  
  public static String normalizeSplitOption(String splitOption)
  {
    for (LabeledValue<String> option : getSplitOptions()) {
      if (option.getValue().equals(splitOption)) return splitOption;
    }
    return "1";
  }
  
  public static boolean isValidSplitOption(String splitOption)
  {
    // "1" is missing from this list, so the default split returns false here, while
    // isValidSplitCount accepts it.
    if (
      (splitOption.equals("2")) || (splitOption.equals("3")) || (splitOption.equals("4")) || 
      (splitOption.equals("5")) || (splitOption.equals("1 + 2")) || (splitOption.equals("1 + 3")) || 
      (splitOption.equals("1 + 4")) || (splitOption.equals("1 + 5"))) {
      return true;
    }
    return false;
  }
  
  public static boolean isValidSplitCount(String splitCount)
  {
    if (splitCount.equals("1")) return true;
    if (splitCount.equals("2")) return true;
    if (splitCount.equals("3")) return true;
    if (splitCount.equals("4")) return true;
    if (splitCount.equals("5")) { return true;
    }
    return false;
  }
  
  public static String getOffLimitLabel()
  {
    ItunesLocator main = ItunesLocator.getInstance();
    return main.handler.getText("profile_labTextLimitOff");
  }
  
  public static String sanitizeLimit(String limit)
  {
    // Keeps "", the localized "off" label, or a positive integer. Example: "12" stays as it is,
    // while "0", "-5" and "abc" give "".
    if ((limit.equals("")) || (limit.equals(getOffLimitLabel()))) return limit;
    if (isPositiveInteger(limit)) return limit;
    return "";
  }
  
  private static boolean isPositiveInteger(String limit)
  {
    try {
      // The empty string counts as valid. Text beyond int range, such as "99999999999", throws
      // NumberFormatException and gives false.
      if (limit.equals("")) { return true;
      }
      int value = Integer.parseInt(limit);
      if (value > 0) return true;
    } catch (NumberFormatException ex) {
      return false;
    }
    return false;
  }
  
  public static String trimLimit(String limit)
  {
    // Trims before checking, so " 7 " gives "7"; the "off" label is not accepted here.
    limit = limit.trim();
    if (isPositiveInteger(limit)) { return limit;
    }
    return "";
  }
  
  public static ArrayList<LabeledValue<String>> getPlaylistTypes()
  {
    ItunesLocator main = ItunesLocator.getInstance();
    
    ArrayList<LabeledValue<String>> userTypes = new ArrayList();
    
    userTypes.add(new LabeledValue("FILESYS", 
    

      main.handler.getText("profile_labTextPlaylistTypeFileName")));
    
    // The label has its "{ITUNES}" placeholder replaced with the library name from ItunesLocator.
    userTypes.add(new LabeledValue("ITUNES", 
    

      main.handler.getText("profile_labTextPlaylistTypeFileiTunes")
      .replace("{ITUNES}", ItunesLocator.getItunesLibraryName())));
    

    return userTypes;
  }
  
  public static String normalizePlaylistType(String playlistType)
  {
    // Unknown types fall back to "FILESYS".
    for (LabeledValue<String> option : getPlaylistTypes()) {
      if (option.getValue().equals(playlistType)) return playlistType;
    }
    return "FILESYS";
  }
  
  public static boolean isItunesPlaylist(String playlistType)
  {
    // Both this method and isItunesType return true only for the exact code "ITUNES".
    if (playlistType.equals("ITUNES")) return true;
    return false;
  }
  
  public static boolean isItunesType(String playlistType)
  {
    if (playlistType.equals("ITUNES")) { return true;
    }
    return false;
  }
  
  public static ArrayList<LabeledValue<String>> getTagOptions()
  {
    ItunesLocator main = ItunesLocator.getInstance();
    ArrayList<LabeledValue<String>> userTypes = new ArrayList();
    
    userTypes.add(new LabeledValue("1", 
    

      main.handler.getPlaylistTargetLabel("1")));
    
    userTypes.add(new LabeledValue("2", 
    

      main.handler.getPlaylistTargetLabel("2")));
    
    return userTypes;
  }
  
  public static String normalizeTagOption(String tagOption)
  {
    for (LabeledValue<String> option : getTagOptions()) {
      // Unknown tag options fall back to "1", and only "2" counts as the alternative.
      if (option.getValue().equals(tagOption)) return tagOption;
    }
    return "1";
  }
  
  public static boolean isAlternativeTag(String tagType)
  {
    return tagType.equals("2");
  }
  
  public static boolean isAlternativeTagOption(String tagOption)
  {
    return tagOption.equals("2");
  }
  
  public static PlaylistWriter createPlaylistWriter(Track valueTrack)
  {
    // The writer type comes from the value of getYear passed through PlaylistFormats.toBaseFormat;
    // "m3u" and "m3u8" share M3uWriter.
    String type = PlaylistFormats.toBaseFormat(
      valueTrack.getYear());
    
    switch (type) {
    case "m3u": 
    case "m3u8": 
      return new M3uWriter(valueTrack);
    case "pls": 
      return new PlsWriter(valueTrack);
    case "wpl": 
      return new WplWriter(valueTrack);
    case "xspf": 
      return new XspfWriter(valueTrack); }
    // Any other base format gives null, so callers must handle a missing writer.
    return null;
  }
  
  public static java.awt.Color getTextColor(int mode)
  {
    // Mode 1 gives white text and an orange accent, matching the "_dark" icons; every other mode
    // gives black and red.
    return mode == 1 ? java.awt.Color.WHITE : java.awt.Color.BLACK;
  }
  
  public static java.awt.Color getAccentColor(int mode) {
    return mode == 1 ? java.awt.Color.ORANGE : java.awt.Color.RED;
  }
  
  public static java.awt.Color getLightGray() {
    // Each call returns a new Color object with fixed RGB values.
    return new java.awt.Color(232, 232, 232);
  }
  
  public static java.awt.Color getMidGray() {
    return new java.awt.Color(80, 80, 80);
  }
  
  public static java.awt.Color getDarkGray() {
    return new java.awt.Color(40, 40, 40);
  }
  
  public static java.awt.Color getSoftGray() {
    return new java.awt.Color(200, 200, 200);
  }
  
  public static String getInfoIconPath(int mode) {
    // Mode 1 chooses the "_dark" icon variant, and every other mode the default icon path.
    switch (mode) {
    case 1: 
      return "/gfx/info_16x16_dark.png";
    }
    return "/gfx/info_16x16.png";
  }
  
  public static String getPlaylistIconPath(int mode)
  {
    switch (mode) {
    case 1: 
      return "/gfx/playlist_dark.png";
    }
    return "/gfx/playlist.png";
  }
  
  /**
   * Rethrows any throwable, checked ones included, without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is erased at runtime, so no ClassCastException occurs and the original
    // throwable goes on unwrapped. The RuntimeException return type lets callers write throw
    // sneakyThrow(t).
    throw (T) thrown;
  }
}
