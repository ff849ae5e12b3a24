/*
 * Converts M4A or MP3 files to FLAC through ffmpeg and, once ffmpeg has finished, copies tags with
 * the shared MetadataController. Each conversion builds its arguments, starts ffmpeg, checks every
 * error-stream line with handleFFMPEGMessage, and always calls destroyFFMPEG before the metadata
 * step.
 */
package de.zentador.audio.model;

import de.zentador.audio.controller.MetadataController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FlacModel extends AudioModel {
	private MetadataController metaController = null;
	
	public FlacModel(AudioBaseModel baseModel) {
		super(baseModel);
		this.metaController = baseModel.getMetadataController();
	}	
	
	public void convertM4AtoFLAC(File source, File target) 
			throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException {
		
		BufferedReader reader = null;
		
		try {
			executeFFMPEG(buildCommand(getM4AtoFLACArguments(source, target)));
			reader = new BufferedReader(new InputStreamReader(getErrorStream()));
			String line = "";
			// Reads until ffmpeg closes its error stream; the first line with known failure text
			// throws and ends the loop.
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
			// Only I/O failures from starting or reading ffmpeg are wrapped; the exceptions from
			// handleFFMPEGMessage are rethrown as they are.
			throw new EncoderException(e);
	    } finally {
	    	destroyFFMPEG();
	    	if (reader != null) { 
	    		try { reader.close(); } catch (IOException e) { }
	    	}
	    }
	    
	    // Reached only when no exception was thrown, so tags are written only to a finished
	    // target.
	    metaController.setMetaM4AtoFLAC(source, target);
	}
	
	public void convertMP3toFLAC(File source, File target) 
			throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException {

		BufferedReader reader = null;
		
		try {
			executeFFMPEG(buildCommand(getMP3toFLACArguments(source, target)));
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
		
	    metaController.setMetaMP3toFLAC(source, target);
	}
	
	private ArrayList<String> getM4AtoFLACArguments(File source, File target) {
		ArrayList<String> arguments = new ArrayList<String>();

		arguments.add("-i");
		arguments.add(source.getAbsolutePath());
		arguments.add("-hide_banner");
		arguments.add("-codec:a");
		arguments.add("flac");
		arguments.add("-af");
		// aformat forces signed 16-bit samples at 44100 Hz, so for example a 48 kHz source is
		// resampled to 44.1 kHz.
		arguments.add("aformat=s16:44100");
		// Overwrites an existing target without asking.
		arguments.add("-y");
		arguments.add("-copyts");
		// Limits stderr to error messages, so every line the read loop sees is an error report.
		arguments.add("-loglevel");
		arguments.add("error");
		arguments.add(target.getAbsolutePath());
		
		return arguments;
	}
	
	private ArrayList<String> getMP3toFLACArguments(File source, File target) {
		ArrayList<String> arguments = new ArrayList<String>();

		// Same arguments as the M4A case; only the source format differs.
		arguments.add("-i");
		arguments.add(source.getAbsolutePath());
		arguments.add("-hide_banner");
		arguments.add("-codec:a");
		arguments.add("flac");
		arguments.add("-af");
		arguments.add("aformat=s16:44100");
		arguments.add("-y");
		arguments.add("-copyts");
		arguments.add("-loglevel");
		arguments.add("error");
		arguments.add(target.getAbsolutePath());
		
		return arguments;
	}
}
