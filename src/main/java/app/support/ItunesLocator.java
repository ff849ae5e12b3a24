/*
 * Holds process-wide platform facts and the registration state shown to the user. detectItunesPath
 * must run before getItunesPath, getItunesLibraryName or isItunesTurnedOff return anything but
 * their empty or false defaults. It picks a data folder under the user's home, switches the
 * library name when the OS version compares at or above 10.15, and checks for a marker file in
 * that folder. The singleton carries the language and the registered flag and hands itself to its
 * message handler. The static helpers read system properties, pad numbers and install a look and
 * feel.
 */
package app.support;

import app.settings.SettingsManager;
import com.jtattoo.plaf.hifi.HiFiLookAndFeel;

import java.io.File;
import java.util.Properties;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public final class ItunesLocator {

  /**
   * Stays empty until detectItunesPath assigns it.
   */
  private static String iTunesPath = "";
  /**
   * An empty string means the separator has not been looked up yet; getFileSeparator fills it from
   * the file.separator property on first use.
   */
  private static String fileSeparator = "";
  private static String iTunesLibraryName = "";
  // true when the marker file "itunesturnoff" exists in the iTunes path
  private static boolean iTunesTurnedOff = false;

  private boolean registered = false;
  private String language;

  // classvariables  -------------------------------------------------------------------------------------------------

  // singleton instance
  private static ItunesLocator sharedInstance = null;

  public SyncMessages handler;

// constructors  --------------------------------------------------------------------------------------------------

  private ItunesLocator(String language) {
    this.language = language;
    // The language is assigned first, so it is already in place when the handler is given this
    // instance.
    this.handler = new SyncMessages(this);
  }

  // initializes singleton instance
  public static ItunesLocator getInstance() {
    // Built on first call from the settings' language code; later calls return that same
    // instance.
    if (sharedInstance == null) {
      sharedInstance = new ItunesLocator(SettingsManager.getInstance().getSettings().getLastLanguage());
    }
    return sharedInstance;
  }

  // access methods  -------------------------------------------------------------------------------------------------

  public final void setRegistered(boolean y) {
    this.registered = y;
  }

  public final boolean isRegistered() {
    return this.registered;
  }

  public final String getLanguage() {
    return this.language;
  }

  public static String getFileSeparator() {
    if (fileSeparator.equals("")) {
      fileSeparator = System.getProperty("file.separator");
    }
    return fileSeparator;
  }

  public static void detectItunesPath() {
    // Reset to the default name on every call, so a repeated detection does not keep an earlier
    // Music setting.
    iTunesLibraryName = "iTunes";
    if ("MACOSX".equals("WINDOWS")) {
      if (new File(windowsItunesPath()).exists()) {
        iTunesPath = windowsItunesPath();
      }
      else {
        iTunesPath = defaultItunesPath();
      }
    } else {
      iTunesPath = defaultItunesPath();
      if (isMacOs1015OrNewer()) {
        iTunesLibraryName = "Music";
      }
    }
    // The marker is looked for inside the path chosen above, so this step must come last. The flag
    // keeps its value until the next detection.
    iTunesTurnedOff = new File(iTunesPath + getFileSeparator() + "itunesturnoff").exists();
  }

  public static boolean isItunesTurnedOff() {
    return iTunesTurnedOff;
  }

  private static String defaultItunesPath() {
    return System.getProperty("user.home") + getFileSeparator() + "iSyncer";
  }

  private static String windowsItunesPath() {
    return System.getenv("APPDATA") + getFileSeparator() + "iSyncer";
  }

  public static String getJavaHome() {
    String result = "";
    result = System.getProperty("java.home", "");
    return result;
  }

  public static String getJavaVersion() {
    String result = "";
    result = System.getProperty("java.version", "");
    return result;
  }

  public static String getOsName() {
    String result = "";
    result = System.getProperty("os.name", "").toLowerCase();
    return result;
  }

  public static String getOsVersion() {
    String result = "";
    result = System.getProperty("os.version", "").toLowerCase();
    // The string is lowercased first, so a version such as 10.16Beta becomes 10.16 before any
    // comparison.
    result = result.replace("beta", "");   // strip a "beta" marker from the version
    return result;
  }

  private static boolean isMacOs1015OrNewer() {
    // Starts at -1, so a version that fails to parse, or any exception from the comparison, counts
    // as older than 10.15.
    int comp = -1;
    try {
      VersionNumber osVersion = new VersionNumber(getOsVersion());
      final String minVersion = "10.15";
      VersionNumber verMac = new VersionNumber(minVersion);
      comp = osVersion.compareTo(verMac);
    } catch (Exception e) {
      // do nothing
    }
    // if less then 0 then osVersion is older then the minimum version
    if (comp == 1 || comp == 0) {
      return true;  // we have macOS 10.15 or newer
    } else {
      return false;  // macOS 10.14 or older
    }
  }

  public static String getItunesLibraryName() {
    return iTunesLibraryName;
  }

  public static boolean isMacOs() {
    boolean result = false;
    String osName = getOsName();
    if (isWindowsName(osName) && "MACOSX".equals("WINDOWS")) {
      result = true;
    } else {
      // Matched against the lowercased os.name, so any name containing mac counts.
      boolean isMacName = (osName.indexOf("mac") >= 0);
      if (isMacName) {
        result = true;
      }
    }
    return result;
  }

  public static boolean isWindowsName(String osName) {
    boolean result = (osName.indexOf("win") >= 0);
    return result;
  }

  public static boolean is64BitOs() {
    boolean result;
    if (isWindowsName(System.getProperty("os.name").toLowerCase())) {
      // On Windows the presence of the ProgramFiles(x86) environment variable decides. Elsewhere
      // os.arch must contain 64, as amd64 or aarch64 do.
      result = (System.getenv("ProgramFiles(x86)") != null);
    } else {
      result = (System.getProperty("os.arch").indexOf("64") != -1);
    }
    return result;
  }

  public final String getRegistrationMessage() {
    // The text comes from the handler under one of two keys, chosen by the registered flag.
    return (this.registered) ? this.handler.getText("reg_messInfoApplRegistered") : this.handler.getText("reg_messInfoApplNotRegistered");
  }

  public static String padInt(int value, int padLength) {
    return padLeft(Integer.toString(value), padLength);
  }

  public static String padLeft(String value, int padLength) {
    // Zeros are prepended one at a time until the length reaches padLength, so padInt(7, 3) gives
    // 007. A value that is already as long or longer is returned unchanged.
    String buff = value;
    int valLength = value.length();
    if (valLength < padLength) {
      for (int i = valLength; i < padLength; i++) {
        buff = "0" + buff;
      }
    }
    return buff;
  }

  public static String parseAndPad(String value, int padLength) {
    int numericValue = 0;
    try {
      // Any parse failure, including null or non-digit text, falls back to 0 before formatting.
      numericValue = Integer.parseInt(value);
    } catch (Exception e) {
      numericValue = 0;
    }
    return formatPadded(numericValue, padLength);
  }

  public static String formatPadded(int value, int padLength) {
    int num = 10;
    int min = num;   // is exponential of 10 related to padLength (min, max)
    int max = num * 10 - num;
    while (padLength > max) {
      min *= 10;
      max *= 10;
    }
    num = min + value - 1;
    return Integer.toString(num);
  }

  public static String getItunesPath() {
    return iTunesPath;
  }

  public static int getLicenseLevel() {
    return SettingsManager.getInstance().getSettings().getDesign();
  }

  public static boolean isLicensed() {
    // Only design 1 (dark) returns true; every other design returns false.
    if ((SettingsManager.getInstance().getSettings().getDesign() == 1)) {
      return true;
    } else {
      return false;
    }
  }

  // 1 selects the dark JTattoo HiFi theme, any other value the system look and feel
  public static void setLookAndFeel(int version) {
    switch (version) {
      case 1: {
        try {
          // Theme properties are handed to HiFiLookAndFeel before the look and feel is installed,
          // so the installed look starts with them. Colors are written as space-separated red,
          // green and blue values.
          Properties props = new Properties();
          props.put("logoString", "");
          props.put("licenseKey", "xxxx-xxxx-xxxx-xxxx");
          props.put("backgroundPattern", "off");
          props.put("dynamicLayout", "on");

          props.put("backgroundColor", "64 64 64");
          props.put("selectionBackgroundColor", "60 60 60");

          props.put("macStyleWindowDecoration", "on");
          props.put("macStyleScrollBar", "on");
          HiFiLookAndFeel.setCurrentTheme(props);
          // If installing fails, the exception is ignored and the previously active look and feel
          // stays. Components created before this call keep their old look until Swing updates
          // them.
          UIManager.setLookAndFeel("com.jtattoo.plaf.hifi.HiFiLookAndFeel");
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
          // ignored
        }
        break;
      }
      default: {
        try {
          // A failure here is ignored as well, so the earlier look and feel remains in effect.
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
          // ignored
        }
        break;
      }
    }
  }

} // end class
