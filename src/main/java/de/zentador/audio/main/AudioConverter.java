/*
 * Offers a command-line entry point and a thin facade over AudioController, built on one
 * AudioBaseModel from a given ffmpeg path. Most methods pass straight through; getAudioDuration
 * and isBitrateHigherConvBitrate turn failures into plain values instead of exceptions. The main
 * method reads an operation code. It then either converts a file to the format named in the fifth
 * argument at the 256 bitrate constant, or resizes embedded artwork to a given width and height.
 * Any checked failure has its stack trace printed.
 */
package de.zentador.audio.main;

import de.zentador.audio.controller.AudioController;
import de.zentador.audio.model.ArtworkException;
import de.zentador.audio.model.AudioBaseModel;
import de.zentador.audio.model.EncoderException;
import de.zentador.audio.model.MetadataException;
import de.zentador.audio.model.NotEnoughSpaceException;
import de.zentador.audio.model.PermissionDeniedException;
import de.zentador.audio.model.UnsupportedFormatException;

import java.io.File;

public class AudioConverter {
	
	/**
	 * Values matched against the first command-line argument in main.
	 */
	public static final String OPERATION_CONVERSION = "c";
	public static final String OPERATION_ARTWORK_RESIZE = "r";
	
	AudioController m_controller;
	
	public AudioConverter(String ffmpegPath)
	{
		m_controller = new AudioController(new AudioBaseModel(ffmpegPath));
	}
	
    public boolean isFFMPEGExisting()
    {
    	return m_controller.isFFMPEGExisting();
    }
    
    /**
     * Only the four-argument form is exposed, so callers must state the always flag explicitly.
     */
    public void convertToMP3(File source, File target, int bitrate, boolean always) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
    	m_controller.convertToMP3(source, target, bitrate, always);
    }
    
    public void convertToM4A(File source, File target, int bitrate, boolean always) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
    	m_controller.convertToM4A(source, target, bitrate, always);
    }
    
    public void convertToFLAC(File source, File target) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
    	m_controller.convertToFLAC(source, target);
    }
    
    public void convertToOGG(File source, File target, int bitrate) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
    	m_controller.convertToOGG(source, target, bitrate);
    }
    
    public void convertToWAV(File source, File target) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
    {
    	m_controller.convertToWAV(source, target);
    }
    
    /**
     * Returns -1 when the controller raises EncoderException, so callers must treat a negative
     * value as an unknown duration.
     */
    public int getAudioDuration(File source)
    {
    	try {
    		return m_controller.getAudioDuration(source);
    	}
    	catch (EncoderException ex)
    	{
    		return -1;
    	}
    }
    
    /**
     * Compares a bitrate held as text. For example, "320" against 256 gives true and "256" against
     * 256 gives false. Text that fails to parse leaves -1 and gives false, as does any negative
     * number.
     */
    public boolean isBitrateHigherConvBitrate(String bitrate, int convBitrate)
    {
    	int bitrateInt = -1;
    	try {
    		bitrateInt = Integer.parseInt(bitrate);
    	}
    	catch (java.lang.NumberFormatException ex)
    	{
    		// not a number: keep -1
    	}
    	
        if (bitrateInt > -1 && bitrateInt > convBitrate) {
            return true;
        }
        
        return false;
    }
    
    public void resizeArtwork(File source, int width, int height) throws ArtworkException, UnsupportedFormatException
    {
    	m_controller.resizeArtwork(source, width, height);
    }
    
    public boolean isArtworkBigger(File source, int width, int height) throws ArtworkException, UnsupportedFormatException
    {
    	return m_controller.isArtworkBigger(source, width, height);
    }
	
	public static void main(String args[])
	{
		// Conversion needs five arguments and artwork resize needs four; because args.length < 4
		// is tested first, args[0] is never read from an empty array.
		if (args.length < 4 || (args[0].equals(OPERATION_CONVERSION) && args.length < 5)) {
			System.out.println("Wrong parameter");	
			System.out.println("<Operation>(" + OPERATION_CONVERSION + "=conversionAudio) <InputFile> <OutputFile> <FFMPEGPath> <ConversionType>(MP3/FLAC/M4A/OGG)");
			System.out.println("<Operation>(" + OPERATION_ARTWORK_RESIZE + "=artworkResize) <InputFile> <Width> <Height)");
			// Exits with status 0 even on wrong usage.
			System.exit(0);
		}
		
		final String operation = args[0];
		
		if (operation.equals(OPERATION_CONVERSION))
		{
			File source = new File(args[1]);
			File target = new File(args[2]);
			
			// The fourth argument is the ffmpeg path for the base model.
			AudioConverter converter = new AudioConverter(args[3]);
			try {
				// The target format is matched case-insensitively. For mp3 and m4a, always is
				// true, so a source already in the target format is re-encoded at 256 rather than
				// rejected. wav is also accepted, though the usage text leaves it out.
				if (args[4].toLowerCase().equals("mp3"))
					converter.convertToMP3(source, target, AudioBaseModel.CONVERSION_BITRATE_256, true);
				else if (args[4].toLowerCase().equals("flac"))
					converter.convertToFLAC(source, target);
				else if (args[4].toLowerCase().equals("m4a"))
					converter.convertToM4A(source, target, AudioBaseModel.CONVERSION_BITRATE_256, true);
				else if (args[4].toLowerCase().equals("ogg"))
					converter.convertToOGG(source, target, AudioBaseModel.CONVERSION_BITRATE_256);
				else if (args[4].toLowerCase().equals("wav"))
					converter.convertToWAV(source, target);
				else
					System.out.println("Wrong conversion format: " + args[4]);
			}
			catch (EncoderException | UnsupportedFormatException | MetadataException | NotEnoughSpaceException | PermissionDeniedException ex) {
				ex.printStackTrace();
			}
		}
		else if (operation.equals(OPERATION_ARTWORK_RESIZE))
		{
			File source = new File(args[1]);
			
			// A non-numeric width or height throws NumberFormatException out of main, since only
			// the artwork exceptions are caught.
			int width = Integer.parseInt(args[2]);
			int height = Integer.parseInt(args[3]);
			
			// Built with an empty ffmpeg path; resizeArtwork routes through the metadata
			// controller, not the converters.
			AudioConverter converter = new AudioConverter("");
			try {
				converter.resizeArtwork(source, width, height);
			}
			catch (ArtworkException | UnsupportedFormatException ex) {
				ex.printStackTrace();
			}
		}
		else {
			// Reached when the operation is neither c nor r; the usage lines are not printed
			// again.
			System.out.println("Wrong parameter");	
		}
	}
}
