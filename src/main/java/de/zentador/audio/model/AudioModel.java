/*
 * Runs ffmpeg as a child process and lets subclasses read its output. A caller builds an argument
 * list, prefixes the binary path with buildCommand, starts it with executeFFMPEG and reads the
 * stored streams. It must then call destroyFFMPEG, which closes the streams, kills the process and
 * removes the shutdown hook. The process and its streams live in fields, so one instance runs one
 * ffmpeg at a time. handleFFMPEGMessage turns known ffmpeg error text into checked exceptions.
 */
package de.zentador.audio.model;

import de.zentador.audio.util.ProcessDestroyer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Pattern;

public class AudioModel {
	private AudioBaseModel baseModel = null;
	private Process ffmpeg = null;
	private ProcessDestroyer ffmpegDestroyer = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	private InputStream errorStream = null;
	
	public AudioModel(AudioBaseModel baseModel) {
		this.baseModel = baseModel;
	}

	public int getAudioDuration(File source) throws EncoderException {
		// Stays -1 when ffmpeg prints no Duration line or "N/A" as the duration, so callers get -1
		// for an unknown length.
		double totalSecs = -1.0;
		Scanner scanner = null;
		
		try {
			executeFFMPEG(buildCommand(getAudioDurationArguments(source)));
	        scanner = new Scanner(errorStream);
	        // The lookbehind captures the text after "Duration: " up to the next comma; horizon 0
	        // lets the scan read the whole stream.
	        Pattern durPattern = Pattern.compile("(?<=Duration: )[^,]*");
	        String dur = scanner.findWithinHorizon(durPattern, 0);
	        if ((dur != null) && !dur.equals("N/A")) {
	           String[] hms = dur.split(":");
	           // Example: "00:03:25.50" gives 0*3600 + 3*60 + 25.50 = 205.5 seconds, returned as
	           // 205 because the cast truncates.
	           totalSecs = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Double.parseDouble(hms[2]);
	        }
        } catch (IOException e) {
        	throw new EncoderException(e);
        } finally {
        	// Runs on success and failure, so the process, streams and shutdown hook are released
        	// either way.
        	destroyFFMPEG();
    		if (scanner != null) { scanner.close(); }
        }
        return (int) totalSecs;
	}

	public String[] buildCommand(ArrayList<String> arguments) {
		int argsSize = arguments.size();
		// One slot more than the arguments, for the binary path; three arguments give a
		// four-element command.
		String[] cmd = new String[argsSize+1];
		
		cmd[0] = baseModel.getFFMPEGPath();
		for (int i=0; i<argsSize; i++) {
			cmd[i+1] = arguments.get(i);
		}
		return cmd;
	}

	public void executeFFMPEG(String[] cmd) throws IOException {
		
		Runtime runtime = Runtime.getRuntime();
		
		ffmpeg = runtime.exec(cmd);

        // shutdown hook that ends the ffmpeg process if the JVM exits while it runs
        ffmpegDestroyer = new ProcessDestroyer(ffmpeg);
        runtime.addShutdownHook(ffmpegDestroyer);
        // All three streams are kept so callers can read stdout and stderr or write stdin after
        // this returns.
        inputStream = ffmpeg.getInputStream();
        outputStream = ffmpeg.getOutputStream();
        errorStream = ffmpeg.getErrorStream();
	}

	public InputStream getInputStream() {
        return inputStream;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public InputStream getErrorStream() {
		return errorStream;
	}	
	
	public void handleFFMPEGMessage(String line) throws NotEnoughSpaceException, PermissionDeniedException, EncoderException {
    	// Checks run in order and the first match throws; a line matching none returns normally,
    	// so callers can feed every output line.
    	if (line.contains("No space left") ||
    		line.contains("Could not write header")) {
    		throw new NotEnoughSpaceException("There is not enough disk space available.");
    	} else if (line.contains("Permission denied")) {
    		throw new PermissionDeniedException("Permission denied.");
    	} else if (line.contains("Error while opening encoder")) {
    		throw new EncoderException("Error during conversion - maybe incorrect parameters such as bitrate or rate."); 
    	} else if (line.contains("Input/output error")) {
    		throw new EncoderException("Can not convert file."); 
    	} else if (line.contains("Invalid argument")) {
    		throw new EncoderException("Invalid argument for conversion."); 
    	}
	}
	
	public void destroyFFMPEG() {
		// Close errors are ignored and each field is nulled, so a second call does nothing.
		if (inputStream != null) {
			try { 
				inputStream.close(); 
			} catch(IOException e) {
			} finally {
				inputStream = null;
			}
		}

		if (outputStream != null) {
			try { 
				outputStream.close(); 
			} catch(IOException e) {
			} finally {
				outputStream = null;
			}
		}

		if (errorStream != null) {
			try { 
				errorStream.close(); 
			} catch(IOException e) {
			} finally {
				errorStream = null;
			}
		}
		
		if (ffmpeg != null) {
			ffmpeg.destroy();
			ffmpeg = null;
		}
		
		// Removing the hook once the process is gone stops hooks piling up across repeated runs.
		if (ffmpegDestroyer != null) {
			Runtime runtime = Runtime.getRuntime();
			runtime.removeShutdownHook(ffmpegDestroyer);
			ffmpegDestroyer = null;
		}
	}
	
	private ArrayList<String> getAudioDurationArguments(File source) {
		ArrayList<String> arguments = new ArrayList<String>();
		
		arguments.add("-i");
		arguments.add(source.getAbsolutePath());
		arguments.add("2>&1");
		arguments.add("|grep Duration");
		
		return arguments;
	}	
}
