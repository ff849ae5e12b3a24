/*
 * Converts M4A, AIF and MP3 files to WAV with ffmpeg, using the process helpers inherited from
 * AudioModel. Each method builds its arguments, starts ffmpeg through buildCommand and
 * executeFFMPEG, and passes every line of getErrorStream to handleFFMPEGMessage until the stream
 * ends. destroyFFMPEG and closing the reader happen in finally. After that, the MP3 and M4A paths
 * copy tags through the MetadataController obtained from the base model. No codec or bitrate is
 * passed, so ffmpeg uses its default codec for the container it infers from the target file name.
 */
package de.zentador.audio.model;

import de.zentador.audio.controller.MetadataController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class WavModel extends AudioModel
{
private MetadataController m_metaController = null;

public WavModel(AudioBaseModel ibaseModel)
{
	super(ibaseModel);
	m_metaController = ibaseModel.getMetadataController();
}

/**
 * Checked exceptions from the calls pass through unchanged. A read failure on the error stream is
 * wrapped in EncoderException, and metadata is written only if no exception occurred.
 */
public void convertM4AtoWAV(File isource, File itarget) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
{
	BufferedReader reader = null;
	try
	{
		executeFFMPEG(buildCommand(getM4AtoWAVArguments(isource, itarget)));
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
		// Always runs. The reader is still null when starting ffmpeg or opening its stream failed.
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

	m_metaController.setMetaM4AtoWAV(isource, itarget);
}

/**
 * Follows the same sequence as the other conversions, with no metadata step afterwards.
 */
public void convertAIFtoWAV(File isource, File itarget) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
{
	BufferedReader reader = null;
	try
	{
		executeFFMPEG(buildCommand(getAIFtoWAVArguments(isource, itarget)));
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

public void convertMP3toWAV(File isource, File itarget) throws EncoderException, UnsupportedFormatException, MetadataException, NotEnoughSpaceException, PermissionDeniedException
{
	BufferedReader reader = null;
	try
	{
		executeFFMPEG(buildCommand(getMP3toWAVArguments(isource, itarget)));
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

	m_metaController.setMetaMP3toWAV(isource, itarget);
}

/**
 * -vn keeps only the audio from the input, -y lets an existing target be replaced without a
 * prompt, and -loglevel error restricts the error stream to error messages.
 */
private ArrayList<String> getMP3toWAVArguments(File isource, File itarget)
{
	ArrayList<String> arguments = new ArrayList<String>();
	arguments.add("-i");
	arguments.add(isource.getAbsolutePath());
	arguments.add("-hide_banner");
	arguments.add("-vn");
	arguments.add("-y");
	arguments.add("-copyts");
	arguments.add("-loglevel");
	arguments.add("error");
	arguments.add(itarget.getAbsolutePath());
	return arguments;
}

/**
 * Identical to the MP3 and M4A builders except that it omits -vn.
 */
private ArrayList<String> getAIFtoWAVArguments(File isource, File itarget)
{
	ArrayList<String> arguments = new ArrayList<String>();
	arguments.add("-i");
	arguments.add(isource.getAbsolutePath());
	arguments.add("-hide_banner");
	arguments.add("-y");
	arguments.add("-copyts");
	arguments.add("-loglevel");
	arguments.add("error");
	arguments.add(itarget.getAbsolutePath());
	return arguments;
}

private ArrayList<String> getM4AtoWAVArguments(File isource, File itarget)
{
	ArrayList<String> arguments = new ArrayList<String>();
	arguments.add("-i");
	arguments.add(isource.getAbsolutePath());
	arguments.add("-hide_banner");
	arguments.add("-vn");
	arguments.add("-y");
	arguments.add("-copyts");
	arguments.add("-loglevel");
	arguments.add("error");
	arguments.add(itarget.getAbsolutePath());
	return arguments;
}
}
