/*
 * Holds one snapshot of the user settings as plain fields: last folder, profile, config and
 * language, the next update check as a string, four flags, two window sizes and a design number.
 * The setters store values without any checks. SettingsManager.getSettings fills a snapshot from
 * validated data, a caller changes some fields, and saveSettings writes all of them back.
 */
package app.settings;

import java.awt.Dimension;

public final class SettingsData {

	private String			lastDir			= "";
	private String			lastProfile		= "";

	private String			lastConfig		= "";
	private String			lastLanguage	= "";
	private String			nextUpdateCheck	= "";

	private boolean			detailedLog		= false;
	private boolean			clean			= false;
	private boolean			simulation		= false;
	/**
	 * Starts true, while the other three flags start false.
	 */
	private boolean			closeItunes		= true;

	/**
	 * Both sizes start null. SettingsManager.saveSettings reads their width and height, so a
	 * snapshot needs both set before it is saved.
	 */
	private Dimension		viewSyncDimension		= null;
	private Dimension		viewProfileDimension	= null;

	/**
	 * getSettings only ever produces 0 or 1 here, but the setter accepts any int.
	 */
	private int				design			= 0;

	public final String getLastDir() {
		return lastDir;
	}

	public final void setLastDir(String lastDir) {
		this.lastDir = lastDir;
	}

	public final String getLastProfile() {
		return lastProfile;
	}

	public final void setLastProfile(String lastProfile) {
		this.lastProfile = lastProfile;
	}

	public final String getLastConfig() {
		return lastConfig;
	}

	public final void setLastConfig(String lastConfig) {
		this.lastConfig = lastConfig;
	}

	public final String getLastLanguage() {
		return lastLanguage;
	}

	public final void setLastLanguage(String lastLanguage) {
		this.lastLanguage = lastLanguage;
	}

	public final String getNextUpdateCheck() {
		return nextUpdateCheck;
	}

	public final void setNextUpdateCheck(String nextUpdateCheck) {
		this.nextUpdateCheck = nextUpdateCheck;
	}

	public final boolean isDetailedLog() {
		return detailedLog;
	}

	public final void setDetailedLog(boolean detailedLog) {
		this.detailedLog = detailedLog;
	}

	public final boolean isClean() {
		return clean;
	}

	public final void setClean(boolean clean) {
		this.clean = clean;
	}

	public final boolean isSimulation() {
		return simulation;
	}

	public final void setSimulation(boolean simulation) {
		this.simulation = simulation;
	}

	public final boolean isCloseItunes() {
		return closeItunes;
	}

	public final void setCloseItunes(boolean closeItunes) {
		this.closeItunes = closeItunes;
	}

	public final Dimension getViewSyncDimension() {
		return viewSyncDimension;
	}

	public final void setViewSyncDimension(Dimension viewSyncDimension) {
		this.viewSyncDimension = viewSyncDimension;
	}

	public final Dimension getViewProfileDimension() {
		return viewProfileDimension;
	}

	public final void setViewProfileDimension(Dimension viewProfileDimension) {
		this.viewProfileDimension = viewProfileDimension;
	}

	public final int getDesign() {
		return design;
	}

	public final void setDesign(int design) {
		this.design = design;
	}
}
