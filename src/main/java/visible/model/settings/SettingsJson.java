/*
 * Holds application-wide settings as private fields with starting values, each reached through a
 * plain getter and setter with no checks. Strings start empty and the design number starts at
 * zero. All flags start false except the one read by getCloseItunes.
 */
package visible.model.settings;

public class SettingsJson {

  private String lastDir = "";
  private String lastProfile = "";
  private String lastConfig = "";
  private String lastLanguage = "";
  /**
   * Kept as text. Nothing here parses it, so its format is up to the callers that write and read
   * it.
   */
  private String nextUpdateCheck = "";
  private String viewSyncDimension = "";
  private String viewProfileDimension = "";
  /**
   * setDesign accepts any int; zero is the value until one is set.
   */
  private int design = 0;
  private boolean detailedLog = false;
  private boolean clean = false;
  private boolean simulation = false;
  /**
   * Starts true, unlike the other three flags. Its accessors spell the name with a lowercase t:
   * getCloseItunes and setCloseItunes.
   */
  private boolean closeITunes = true;

  public String getLastDir() {
    return this.lastDir;
  }

  public void setLastDir(final String lastDir) {
    this.lastDir = lastDir;
  }

  public String getLastProfile() {
    return this.lastProfile;
  }

  public void setLastProfile(final String lastProfile) {
    this.lastProfile = lastProfile;
  }

  public String getLastConfig() {
    return this.lastConfig;
  }

  public void setLastConfig(final String lastConfig) {
    this.lastConfig = lastConfig;
  }

  public String getLastLanguage() {
    return this.lastLanguage;
  }

  public void setLastLanguage(final String lastLanguage) {
    this.lastLanguage = lastLanguage;
  }

  public String getNextUpdateCheck() {
    return this.nextUpdateCheck;
  }

  public void setNextUpdateCheck(final String nextUpdateCheck) {
    this.nextUpdateCheck = nextUpdateCheck;
  }

  public String getViewSyncDimension() {
    return this.viewSyncDimension;
  }

  /**
   * The parameter name is the same as in setViewProfileDimension, but each setter writes only its
   * own field.
   */
  public void setViewSyncDimension(final String viewDimension) {
    this.viewSyncDimension = viewDimension;
  }

  public String getViewProfileDimension() {
    return this.viewProfileDimension;
  }

  public void setViewProfileDimension(final String viewDimension) {
    this.viewProfileDimension = viewDimension;
  }

  public int getDesign() {
    return this.design;
  }

  public void setDesign(final int design) {
    this.design = design;
  }

  public boolean getDetailedLog() {
    return this.detailedLog;
  }

  public void setDetailedLog(final boolean detailedLog) {
    this.detailedLog = detailedLog;
  }

  public boolean getClean() {
    return this.clean;
  }

  public void setClean(final boolean clean) {
    this.clean = clean;
  }

  public boolean getSimulation() {
    return this.simulation;
  }

  public void setSimulation(final boolean simulation) {
    this.simulation = simulation;
  }

  public boolean getCloseItunes() {
    return this.closeITunes;
  }

  public void setCloseItunes(final boolean closeITunes) {
    this.closeITunes = closeITunes;
  }

}
