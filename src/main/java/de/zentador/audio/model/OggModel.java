/*
 * Converts M4A, AIF and MP3 files to Ogg Vorbis by running ffmpeg through the inherited AudioModel
 * helpers. Each convert method builds an argument list, turns it into a command with buildCommand
 * and starts it with executeFFMPEG. It then passes each line of getErrorStream to
 * handleFFMPEGMessage until the stream ends. destroyFFMPEG runs afterwards whether or not the
 * conversion failed, and only then are tags copied through the shared MetadataController, for the
 * M4A and MP3 paths alone.
 */
package de.zentador.audio.model;

import de.zentador.audio.controller.MetadataController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class OggModel extends AudioModel
{
/**
 * Taken from the base model in the constructor and used only after an M4A or MP3 conversion
 * finishes without an exception.
 */
private MetadataController m_metaController = null;

public OggModel(AudioBaseModel ibaseModel)
{
	super(ibaseModel);
	m_metaController = ibaseModel.getMetadataController();
}

/**
 * ibitrate is in kilobits per second, so 192 becomes the ffmpeg value "192k".
 */
public void convertM4AtoOGG(File isource, File itarget, int ibitrate) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
{
	BufferedReader reader = null;
	try
	{
		executeFFMPEG(buildCommand(getM4AtoOGGArguments(isource, itarget, ibitrate)));
		// Reading stops only when readLine returns null, so the method blocks until the error
		// stream is closed.
		reader = new BufferedReader(new InputStreamReader(getErrorStream()));

		String line = "";
		while ((line = reader.readLine()) != null)
		{
			handleFFMPEGMessage(line);
		}
	}
	catch (EncoderException e)
	{
		throw e;
	}
	catch (NotEnoughSpaceException e)
	{
		throw e;
	}
	catch (PermissionDeniedException e)
	{
		throw e;
	}
	catch (IOException e)
	{
		throw new EncoderException(e);
	}
	finally
	{
		// This runs on success and on failure. The reader is still null when executeFFMPEG or
		// getErrorStream threw, which is why it is checked before closing.
		destroyFFMPEG();
		if (reader != null)
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	// Reached only when the conversion raised nothing, so tags are never written to the target of
	// a failed run.
	m_metaController.setMetaM4AtoOGG(isource, itarget);
}

/**
 * Follows the same flow as the M4A conversion, but no metadata step comes after it.
 */
public void convertAIFtoOGG(File isource, File itarget, int ibitrate) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
{
	BufferedReader reader = null;
	try
	{
		executeFFMPEG(buildCommand(getAIFtoOGGArguments(isource, itarget, ibitrate)));
		reader = new BufferedReader(new InputStreamReader(getErrorStream()));

		String line = "";
		while ((line = reader.readLine()) != null)
		{
			handleFFMPEGMessage(line);
		}
	}
	catch (EncoderException e)
	{
		throw e;
	}
	catch (NotEnoughSpaceException e)
	{
		throw e;
	}
	catch (PermissionDeniedException e)
	{
		throw e;
	}
	catch (IOException e)
	{
		throw new EncoderException(e);
	}
	finally
	{
		destroyFFMPEG();
		if (reader != null)
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
			}
		}
	}
}

public void convertMP3toOGG(File isource, File itarget, int ibitrate) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
{
	BufferedReader reader = null;
	try
	{
		executeFFMPEG(buildCommand(getMP3toOGGArguments(isource, itarget, ibitrate)));
		reader = new BufferedReader(new InputStreamReader(getErrorStream()));

		String line = "";
		while ((line = reader.readLine()) != null)
		{
			handleFFMPEGMessage(line);
		}
	}
	catch (EncoderException e)
	{
		throw e;
	}
	catch (NotEnoughSpaceException e)
	{
		throw e;
	}
	catch (PermissionDeniedException e)
	{
		throw e;
	}
	catch (IOException e)
	{
		throw new EncoderException(e);
	}
	finally
	{
		destroyFFMPEG();
		if (reader != null)
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	m_metaController.setMetaMP3toOGG(isource, itarget);
}

private ArrayList<String> getMP3toOGGArguments(File isource, File itarget, int ibitrate)
{
	ArrayList<String> arguments = new ArrayList<String>();
	arguments.add("-i");
	arguments.add(isource.getAbsolutePath());
	arguments.add("-hide_banner");
	arguments.add("-codec:a");
	arguments.add("libvorbis");
	arguments.add("-b:a");
	// -b:a takes the rate with a k suffix, so 128 yields "128k". -vn drops video streams, -y
	// overwrites an existing target, and -loglevel error limits ffmpeg's output to errors.
	arguments.add(ibitrate + "k");
	arguments.add("-vn");
	arguments.add("-vsync");
	arguments.add("2");
	arguments.add("-y");
	arguments.add("-copyts");
	arguments.add("-loglevel");
	arguments.add("error");
	arguments.add(itarget.getAbsolutePath());
	return arguments;
}

private ArrayList<String> getAIFtoOGGArguments(File isource, File itarget, int ibitrate)
{
	ArrayList<String> arguments = new ArrayList<String>();
	// This differs from the MP3 and M4A builders only in omitting -vn and -vsync.
	arguments.add("-i");
	arguments.add(isource.getAbsolutePath());
	arguments.add("-hide_banner");
	arguments.add("-codec:a");
	arguments.add("libvorbis");
	arguments.add("-b:a");
	arguments.add(ibitrate + "k");
	arguments.add("-y");
	arguments.add("-copyts");
	arguments.add("-loglevel");
	arguments.add("error");
	arguments.add(itarget.getAbsolutePath());
	return arguments;
}

private ArrayList<String> getM4AtoOGGArguments(File isource, File itarget, int ibitrate)
{
	ArrayList<String> arguments = new ArrayList<String>();
	arguments.add("-i");
	arguments.add(isource.getAbsolutePath());
	arguments.add("-hide_banner");
	arguments.add("-codec:a");
	arguments.add("libvorbis");
	arguments.add("-b:a");
	arguments.add(ibitrate + "k");
	arguments.add("-vn");
	arguments.add("-vsync");
	arguments.add("2");
	arguments.add("-y");
	arguments.add("-copyts");
	arguments.add("-loglevel");
	arguments.add("error");
	arguments.add(itarget.getAbsolutePath());
	return arguments;
}
}
