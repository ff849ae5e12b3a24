/*
 * Encodes M4A, AIF and MP3 sources to MP3 with libmp3lame at a caller-given bitrate. Every method
 * starts ffmpeg, feeds each error-stream line to handleFFMPEGMessage and releases the process in
 * finally. For M4A and MP3 sources it then hands source and target to the shared
 * MetadataController. The AIF path has no metadata step, and its arguments ask ffmpeg to write
 * ID3v1 and ID3v2.3 tags.
 */
package de.zentador.audio.model;

import de.zentador.audio.controller.MetadataController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Mp3Model extends AudioModel {
	private MetadataController metaController = null;
	
	public Mp3Model(AudioBaseModel baseModel) {
		super(baseModel);
		this.metaController = baseModel.getMetadataController();
	}	
	
	public void convertM4AtoMP3(File source, File target, int bitrate) 
			throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException {
		
		BufferedReader reader = null;
		
		try {
			executeFFMPEG(buildCommand(getM4AtoMP3Arguments(source, target, bitrate)));
			reader = new BufferedReader(new InputStreamReader(getErrorStream()));
			String line = "";
			// Stops at the end of stderr once ffmpeg closes it; the first line with known error
			// text throws.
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
			// Only I/O failures are wrapped; the three exceptions from handleFFMPEGMessage pass
			// through unchanged.
			throw new EncoderException(e);
	    } finally {
	    	// Always runs, so the process, streams and shutdown hook are freed before the metadata
	    	// step or before an exception leaves.
	    	destroyFFMPEG();
	    	if (reader != null) {
	    		try { reader.close(); } catch (IOException e) { }
	    	}
	    }
	    
	    // Reached only after a clean conversion, so tags land on a complete target.
	    metaController.setMetaM4AtoMP3(source, target);
	}
	
	public void convertAIFtoMP3(File source, File target, int bitrate) 
			throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException {
		
		BufferedReader reader = null;
		
		try {
			executeFFMPEG(buildCommand(getAIFtoMP3Arguments(source, target, bitrate)));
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
	
	public void convertMP3toMP3(File source, File target, int bitrate) 
			throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException {

		BufferedReader reader = null;

		try {
			executeFFMPEG(buildCommand(getMP3toMP3Arguments(source, target, bitrate)));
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
	    
	    metaController.setMetaMP3toMP3(source, target);
	}
	
	private ArrayList<String> getMP3toMP3Arguments(File source, File target, int bitrate) {
		ArrayList<String> arguments = new ArrayList<String>();

		arguments.add("-i");
		arguments.add(source.getAbsolutePath());
		arguments.add("-hide_banner");
		arguments.add("-codec:a");
		// libmp3lame is ffmpeg's LAME-based MP3 encoder; -b:a sets a constant bitrate, so 192
		// gives 192k.
		arguments.add("libmp3lame");
		arguments.add("-b:a");
		arguments.add(bitrate+"k");
		// -vn drops video streams such as embedded cover images, so only audio is encoded.
		arguments.add("-vn");
		// -y overwrites an existing target without asking; -copyts keeps input timestamps.
		arguments.add("-y");
		arguments.add("-copyts");
		arguments.add("-loglevel");
		// Error-only logging means every line the conversion loop reads is a failure report.
		arguments.add("error");
		arguments.add(target.getAbsolutePath());
		
		return arguments;
	}

	private ArrayList<String> getAIFtoMP3Arguments(File source, File target, int bitrate) {
		ArrayList<String> arguments = new ArrayList<String>();

		arguments.add("-i");
		arguments.add(source.getAbsolutePath());
		arguments.add("-hide_banner");
		arguments.add("-codec:a");
		arguments.add("libmp3lame");
		arguments.add("-b:a");
		arguments.add(bitrate+"k");
		// Unlike the other builders there is no -vn here; these flags ask the muxer for an ID3v1
		// tag and an ID3v2.3 header.
		arguments.add("-write_id3v1");
		arguments.add("1");
		arguments.add("-id3v2_version");
		arguments.add("3");
		arguments.add("-y");
		arguments.add("-copyts");
		arguments.add("-loglevel");
		arguments.add("error");
		arguments.add(target.getAbsolutePath());
		
		return arguments;
	}

	private ArrayList<String> getM4AtoMP3Arguments(File source, File target, int bitrate) {
		ArrayList<String> arguments = new ArrayList<String>();

		// Same flags as the MP3-to-MP3 builder; only the expected source format differs.
		arguments.add("-i");
		arguments.add(source.getAbsolutePath());
		arguments.add("-hide_banner");
		arguments.add("-codec:a");
		arguments.add("libmp3lame");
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
}
