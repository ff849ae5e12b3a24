/*
 * Routes audio conversion and artwork requests to format-specific models, chosen by the lowercase
 * extension of the source file's absolute path. One AudioBaseModel is shared: the constructor
 * hands it to every per-format model, and it also supplies the metadata controller for artwork
 * work and the ffmpeg check. Each public method picks one model method from the source extension,
 * and any extension it does not list ends in UnsupportedFormatException. A static block runs once
 * when the class loads, before any instance exists, to mute jaudiotagger logging and switch off
 * the ImageIO disk cache.
 */
package de.zentador.audio.controller;

import de.zentador.audio.model.ArtworkException;
import de.zentador.audio.model.AudioBaseModel;
import de.zentador.audio.model.AudioModel;
import de.zentador.audio.model.EncoderException;
import de.zentador.audio.model.FlacModel;
import de.zentador.audio.model.M4aModel;
import de.zentador.audio.model.MetadataException;
import de.zentador.audio.model.Mp3Model;
import de.zentador.audio.model.NotEnoughSpaceException;
import de.zentador.audio.model.OggModel;
import de.zentador.audio.model.PermissionDeniedException;
import de.zentador.audio.model.UnsupportedFormatException;
import de.zentador.audio.model.WavModel;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class AudioController {

    /**
     * Shared with all six per-format models built in the constructor, and also the source of the
     * metadata controller and the ffmpeg check.
     */
    private AudioBaseModel m_baseModel = null;
    private AudioModel m_audioModel = null;
    private M4aModel m_m4aModel = null;
    private Mp3Model m_mp3Model = null;
    private FlacModel m_flacModel = null;
    private OggModel m_oggModel = null;
    private WavModel m_wavModel = null;

    /**
     * Held in a static field so the muted loggers stay strongly referenced; java.util.logging
     * keeps loggers only weakly, and a logger that is collected and later recreated would come
     * back without the OFF level.
     */
    private static Logger[] logs_audio = null;

    static
    {
        logs_audio = new Logger[]{
                Logger.getLogger("org.jaudiotagger")
        };

        for (Logger log : logs_audio)
            log.setLevel(Level.OFF);

        // With the cache off, ImageIO buffers image streams in memory instead of creating
        // temporary files.
        ImageIO.setUseCache(false);
    }

    /**
     * Builds every per-format model eagerly, each over the same base model, so the later methods
     * only dispatch.
     */
    public AudioController(final AudioBaseModel baseModel)
    {
        m_baseModel = baseModel;

        m_audioModel = new AudioModel(m_baseModel);
        m_m4aModel = new M4aModel(m_baseModel);
        m_mp3Model = new Mp3Model(m_baseModel);
        m_flacModel = new FlacModel(m_baseModel);
        m_oggModel = new OggModel(m_baseModel);
        m_wavModel = new WavModel(m_baseModel);
    }

    public boolean isFFMPEGExisting()
    {
        return m_baseModel.isFFMPEGExisting();
    }

    /**
     * Same as the four-argument form with always false, so an mp3 source is rejected rather than
     * re-encoded.
     */
    public void convertToMP3(File source, File target, int bitrate) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, NotEnoughSpaceException, PermissionDeniedException
    {
        convertToMP3(source, target, bitrate, false);
    }

    /**
     * The always flag only widens the accepted set: with true, an mp3 source is re-encoded to mp3
     * at the given bitrate, while m4a and aif/aiff sources convert either way.
     */
    public void convertToMP3(File source, File target, int bitrate, boolean always) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, NotEnoughSpaceException, PermissionDeniedException
    {
        final String pathMediaFile = source.getAbsolutePath();
        // Takes the text after the last dot and lowercases it, e.g. /music/Track.M4A gives m4a.
        // With no dot, lastIndexOf returns -1, so the whole path becomes the extension and falls
        // through to the exception.
        final String extension = pathMediaFile.substring(pathMediaFile.lastIndexOf('.') + 1, pathMediaFile.length()).toLowerCase();

        if (extension.equals("m4a")) {
            m_mp3Model.convertM4AtoMP3(source, target, bitrate);
        } else if (extension.equals("aif") || extension.equals("aiff")) {
            m_mp3Model.convertAIFtoMP3(source, target, bitrate);
        } else if (always && extension.equals("mp3")) {
            m_mp3Model.convertMP3toMP3(source, target, bitrate);
        } else {
            throw new UnsupportedFormatException("Unsupported format => " + extension);
        }
    }

    public void convertToM4A(File source, File target, int bitrate) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
        convertToM4A(source, target, bitrate, false);
    }

    /**
     * Mirror of convertToMP3: mp3 and aif/aiff sources convert, and an m4a source is accepted only
     * when always is true.
     */
    public void convertToM4A(File source, File target, int bitrate, boolean always) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
        final String pathMediaFile = source.getAbsolutePath();
        final String extension = pathMediaFile.substring(pathMediaFile.lastIndexOf('.') + 1, pathMediaFile.length()).toLowerCase();

        if (extension.equals("mp3")) {
            m_m4aModel.convertMP3toM4A(source, target, bitrate);
        } else if (extension.equals("aif") || extension.equals("aiff")) {
            m_m4aModel.convertAIFtoM4A(source, target, bitrate);
        } else if (always && extension.equals("m4a")) {
            m_m4aModel.convertM4AtoM4A(source, target, bitrate);
        } else {
            throw new UnsupportedFormatException("Unsupported format => " + extension);
        }
    }

    /**
     * Takes no bitrate and accepts only m4a and mp3 sources, so an aif/aiff source ends in
     * UnsupportedFormatException here.
     */
    public void convertToFLAC(File source, File target) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
        final String pathMediaFile = source.getAbsolutePath();
        final String extension = pathMediaFile.substring(pathMediaFile.lastIndexOf('.') + 1, pathMediaFile.length()).toLowerCase();

        if (extension.equals("m4a")) {
            m_flacModel.convertM4AtoFLAC(source, target);
        } else if (extension.equals("mp3")) {
            m_flacModel.convertMP3toFLAC(source, target);
        } else {
            throw new UnsupportedFormatException("Unsupported format => " + extension);
        }
    }

    /**
     * Accepts m4a, mp3 and aif/aiff sources; there is no always flag, so an ogg source is always
     * rejected.
     */
    public void convertToOGG(File source, File target, int bitrate) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
        final String pathMediaFile = source.getAbsolutePath();
        final String extension = pathMediaFile.substring(pathMediaFile.lastIndexOf('.') + 1, pathMediaFile.length()).toLowerCase();

        if (extension.equals("m4a")) {
            m_oggModel.convertM4AtoOGG(source, target, bitrate);
        } else if (extension.equals("mp3")) {
            m_oggModel.convertMP3toOGG(source, target, bitrate);
        } else if (extension.equals("aif") || extension.equals("aiff")) {
            m_oggModel.convertAIFtoOGG(source, target, bitrate);
        } else {
            throw new UnsupportedFormatException("Unsupported format => " + extension);
        }
    }

    /**
     * Same source set as convertToOGG but without a bitrate; a wav source is rejected.
     */
    public void convertToWAV(File source, File target) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
        final String pathMediaFile = source.getAbsolutePath();
        final String extension = pathMediaFile.substring(pathMediaFile.lastIndexOf('.') + 1, pathMediaFile.length()).toLowerCase();

        if (extension.equals("m4a")) {
            m_wavModel.convertM4AtoWAV(source, target);
        } else if (extension.equals("mp3")) {
            m_wavModel.convertMP3toWAV(source, target);
        } else if (extension.equals("aif") || extension.equals("aiff")) {
            m_wavModel.convertAIFtoWAV(source, target);
        } else {
            throw new UnsupportedFormatException("Unsupported format => " + extension);
        }
    }

    /**
     * Delegated without inspecting the extension, so any format handling is left to the audio
     * model.
     */
    public int getAudioDuration(File source) throws EncoderException
    {
        return m_audioModel.getAudioDuration(source);
    }

    /**
     * Covers the five target formats; aif/aiff sources, which the converters accept, are rejected
     * here. Width and height are passed through unchecked.
     */
    public void resizeArtwork(File source, int width, int height) throws ArtworkException, UnsupportedFormatException
    {
        final String pathMediaFile = source.getAbsolutePath();
        final String extension = pathMediaFile.substring(pathMediaFile.lastIndexOf('.') + 1, pathMediaFile.length()).toLowerCase();

        if (extension.equals("m4a")) {
            m_baseModel.getMetadataController().resizeArtworkM4A(source, width, height);
        } else if (extension.equals("mp3")) {
            m_baseModel.getMetadataController().resizeArtworkMP3(source, width, height);
        } else if (extension.equals("ogg")) {
            m_baseModel.getMetadataController().resizeArtworkOGG(source, width, height);
        } else if (extension.equals("flac")) {
            m_baseModel.getMetadataController().resizeArtworkFLAC(source, width, height);
        } else if (extension.equals("wav")) {
            m_baseModel.getMetadataController().resizeArtworkWAV(source, width, height);
        } else {
            throw new UnsupportedFormatException("Unsupported format => " + extension);
        }
    }

    /**
     * Same extension dispatch as resizeArtwork, and the boolean comes straight from the
     * format-specific check, e.g. a .flac path goes to isArtworkBiggerFLAC.
     */
    public boolean isArtworkBigger(File source, int width, int height) throws ArtworkException, UnsupportedFormatException
    {
        final String pathMediaFile = source.getAbsolutePath();
        final String extension = pathMediaFile.substring(pathMediaFile.lastIndexOf('.') + 1, pathMediaFile.length()).toLowerCase();

        if (extension.equals("m4a")) {
            return m_baseModel.getMetadataController().isArtworkBiggerM4A(source, width, height);
        } else if (extension.equals("mp3")) {
            return m_baseModel.getMetadataController().isArtworkBiggerMP3(source, width, height);
        } else if (extension.equals("ogg")) {
            return m_baseModel.getMetadataController().isArtworkBiggerOGG(source, width, height);
        } else if (extension.equals("flac")) {
            return m_baseModel.getMetadataController().isArtworkBiggerFLAC(source, width, height);
        } else if (extension.equals("wav")) {
            return m_baseModel.getMetadataController().isArtworkBiggerWAV(source, width, height);
        } else {
            throw new UnsupportedFormatException("Unsupported format => " + extension);
        }
    }
}
