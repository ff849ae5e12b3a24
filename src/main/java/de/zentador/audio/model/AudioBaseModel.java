/*
 * Holds the ffmpeg binary path and one MetadataController that every model built from this
 * instance shares, plus format-extension and bitrate constants.
 */
package de.zentador.audio.model;

import de.zentador.audio.controller.MetadataController;

import java.io.File;

public class AudioBaseModel {
	public static final String FORMAT_M4A = "m4a";
	public static final String FORMAT_MP3 = "mp3";
	public static final String FORMAT_AIF = "aif";
	public static final String FORMAT_AIFF = "aiff";
	public static final String FORMAT_FLAC = "flac"; 
	public static final String FORMAT_OGG = "ogg";
	public static final String FORMAT_WAV = "wav";	
	
	/**
	 * Bitrates are in kbit/s; the models append "k", so 320 becomes the ffmpeg value 320k.
	 */
	public static final int CONVERSION_BITRATE_320 = 320;	
	public static final int CONVERSION_BITRATE_256 = 256;	
	public static final int CONVERSION_BITRATE_192 = 192;
	public static final int CONVERSION_BITRATE_128 = 128;	
	
	private String ffmpegPath;
	private MetadataController metaController = null;

	public AudioBaseModel(String ffmpegPath) {
		this.ffmpegPath = ffmpegPath;
		// Created once here; the models fetch this same instance through getMetadataController.
		metaController = new MetadataController();
	}

	public boolean isFFMPEGExisting() {
		// A null or empty path yields false without touching the file system.
		if (getFFMPEGPath() != null && !getFFMPEGPath().equals("")) {
			return new File(getFFMPEGPath()).exists();
		} else {
			return false;
		}
	}

	/** ffmpeg Binärdatei */
	public String getFFMPEGPath() {
		return ffmpegPath;
	}
	
	public MetadataController getMetadataController() {
		return metaController;
	}
}
