/*
 * Encodes MP3, AIF and M4A sources to AAC in M4A targets at a caller-given bitrate through ffmpeg.
 * Each method starts ffmpeg, passes every error-stream line to handleFFMPEGMessage and releases
 * the process in finally. For MP3 and M4A sources it then copies tags with the MetadataController
 * shared through AudioBaseModel, while the AIF path ends after encoding. The three argument
 * builders differ only in that M4A-to-M4A adds faststart.
 */
package de.zentador.audio.model;

import de.zentador.audio.controller.MetadataController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class M4aModel extends AudioModel {
	private MetadataController metaController = null;
	
	public M4aModel(AudioBaseModel baseModel) {
		super(baseModel);
		this.metaController = baseModel.getMetadataController();
	}	

	public void convertMP3toM4A(File source, File target, int bitrate) 
			throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException {
		
		BufferedReader reader = null;
		
		try {
			executeFFMPEG(buildCommand(getMP3toM4AArguments(source, target, bitrate)));
			reader = new BufferedReader(new InputStreamReader(getErrorStream()));
			String line = "";
			// Loops until ffmpeg closes stderr; with -loglevel error each line is an error, and
			// the first recognised one throws.
			while( (line=reader.readLine())!=null){
				handleFFMPEGMessage(line);
			}
		} catch (EncoderException e) {
			throw e;
		} catch (NotEnoughSpaceException e) {
			throw e;
		} catch (PermissionDeniedException e) {
			throw e;
		} catch (IOException e) {
			// Only I/O failures from starting or reading ffmpeg are wrapped; handleFFMPEGMessage's
			// exceptions are rethrown as they are.
			throw new EncoderException(e);
	    } finally {
	    	// Runs before any metadata step and on every exit, so the process and shutdown hook
	    	// never outlive the call.
	    	destroyFFMPEG();
	    	if (reader != null) {
	    		try { reader.close(); } catch (IOException e) { }
	    	}
	    }
	    
	    // Skipped when the conversion throws, so tags only go onto a finished file.
	    metaController.setMetaMP3toM4A(source, target);
	}	

	public void convertAIFtoM4A(File source, File target, int bitrate) 
			throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException {
		
		BufferedReader reader = null;
		
		try {
			executeFFMPEG(buildCommand(getAIFtoM4AArguments(source, target, bitrate)));
			reader = new BufferedReader(new InputStreamReader(getErrorStream()));
			String line = "";
			while( (line=reader.readLine())!=null){
				handleFFMPEGMessage(line);
			}
	        
		} catch (EncoderException e) {
			throw e;
		} catch (NotEnoughSpaceException e) {
			throw e;
		} catch (PermissionDeniedException e) {
			throw e;
		} catch (IOException e) {
			throw new EncoderException(e);
	    } finally {
	    	destroyFFMPEG();
	    	if (reader != null) {
	    		try { reader.close(); } catch (IOException e) { }
	    	}
	    }
	}	
	
	public void convertM4AtoM4A(File source, File target, int bitrate) 
			throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException {
		
		BufferedReader reader = null;
		
		try {
			executeFFMPEG(buildCommand(getM4AtoM4AArguments(source, target, bitrate)));
			reader = new BufferedReader(new InputStreamReader(getErrorStream()));
			String line = "";
			while( (line=reader.readLine())!=null){
				handleFFMPEGMessage(line);
			}
		} catch (EncoderException e) {
			throw e;
		} catch (NotEnoughSpaceException e) {
			throw e;
		} catch (PermissionDeniedException e) {
			throw e;
		} catch (IOException e) {
			throw new EncoderException(e);
	    } finally {
	    	destroyFFMPEG();
	    	if (reader != null) {
	    		try { reader.close(); } catch (IOException e) { }
	    	}
	    }
	    
	    metaController.setMetaM4AtoM4A(source, target);
	}

	private ArrayList<String> getMP3toM4AArguments(File source, File target, int bitrate) {
		ArrayList<String> arguments = new ArrayList<String>();

		arguments.add("-i");
		arguments.add(source.getAbsolutePath());
		arguments.add("-hide_banner");
		// Allows ffmpeg's built-in aac encoder where it is marked experimental.
		arguments.add("-strict");
		arguments.add("experimental");				
		arguments.add("-codec:a");
		arguments.add("aac");
		arguments.add("-b:a");
		// Bitrate is in kbit/s: 256 becomes "256k".
		arguments.add(bitrate+"k");
		// -vn drops video streams such as embedded cover images, keeping audio only.
		arguments.add("-vn");
		arguments.add("-y");
		// -copyts keeps input timestamps; -loglevel error limits stderr to error messages for the
		// read loop.
		arguments.add("-copyts");
		arguments.add("-loglevel");
		arguments.add("error");
		arguments.add(target.getAbsolutePath());
		
		return arguments;

	}
	
	private ArrayList<String> getAIFtoM4AArguments(File source, File target, int bitrate) {
		ArrayList<String> arguments = new ArrayList<String>();

		// Same flags as the MP3 source case.
		arguments.add("-i");
		arguments.add(source.getAbsolutePath());
		arguments.add("-hide_banner");
		arguments.add("-strict");
		arguments.add("experimental");				
		arguments.add("-codec:a");
		arguments.add("aac");
		arguments.add("-b:a");
		arguments.add(bitrate+"k");
		arguments.add("-vn");
		arguments.add("-y");
		arguments.add("-copyts");
		arguments.add("-loglevel");
		arguments.add("error");
		arguments.add(target.getAbsolutePath());
		
		return arguments;
	}
	
	private ArrayList<String> getM4AtoM4AArguments(File source, File target, int bitrate) {
		ArrayList<String> arguments = new ArrayList<String>();

		arguments.add("-i");
		arguments.add(source.getAbsolutePath());
		arguments.add("-hide_banner");
		arguments.add("-strict");
		arguments.add("experimental");				
		arguments.add("-codec:a");
		arguments.add("aac");
		arguments.add("-b:a");
		arguments.add(bitrate+"k");
		// faststart moves the index to the start of the file after encoding, so playback can begin
		// before the whole file is read.
		arguments.add("-movflags");
		arguments.add("faststart");
		arguments.add("-vn");
		arguments.add("-y");
		arguments.add("-copyts");
		arguments.add("-loglevel");
		arguments.add("error");
		arguments.add(target.getAbsolutePath());

		return arguments;
	}
}
