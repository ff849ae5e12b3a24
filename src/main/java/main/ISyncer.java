/*
 * Startup entry point that prepares the environment before opening the main window. It installs
 * the bundled ffmpeg binary when it is absent or changed, and moves legacy settings and profile
 * folders to their new locations. It then forces UTF-8 as the default charset, migrates old
 * property files and profiles, asks for a language when none is stored, and makes sure the temp
 * directory exists. Failures in these setup steps are swallowed so that startup continues. Only
 * after all of this are the view, dialogs and main frame built, wired by MainApplication and
 * shown.
 */
package main;

import app.convert.AudioFileManager;
import app.main2.MainApplication;

import app.support.ItunesLocator;
import app.profile.ProfileManager;
import app.settings.SettingsManager;
import app.sync.SyncView;

import app.ui.AppDialogs;
import app.ui.IconChooserFrame;
import app.tree.MainFrame;

import de.zentador.itunes.JacobDllLocator;
import de.zentador.audio.model.NotEnoughSpaceException;
import de.zentador.audio.model.PermissionDeniedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InaccessibleObjectException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class ISyncer
{
public static void main(String[] args)
{
	ItunesLocator.detectItunesPath();

	AudioFileManager amanager = AudioFileManager.getInstance();

	// the operating system is fixed at build time, so the Windows-only steps never run here
	if ("MACOSX".equals("WINDOWS") && !(new File(JacobDllLocator.getDllPath()).exists()))
	{
		try
		{
			File itdir = new File(ItunesLocator.getItunesPath());
			File dllDir = new File(JacobDllLocator.getDllDirectory());

			if (!itdir.exists())
			{
				itdir.mkdir();
			}

			if (!dllDir.exists())
			{
				dllDir.mkdir();
			}

			JacobDllLocator.clearDllDirectory();
			amanager.copyResource(JacobDllLocator.getX86DllName(true, false), new File(JacobDllLocator.getX86DllPath()));
			amanager.copyResource(JacobDllLocator.getX64DllName(true, false), new File(JacobDllLocator.getX64DllPath()));
		}
		catch (IOException | RuntimeException e)
		{
		}
	}

	// Reinstalls ffmpeg when the file is missing, or when isResourceChanged reports that the
	// bundled copy differs from the installed one.
	if (!new File(AudioFileManager.getFfmpegPath("")).exists() || amanager.isResourceChanged(AudioFileManager.getFfmpegExecutable(true, false), new File(AudioFileManager.getFfmpegPath(""))))
	{
		try
		{
			File itdir = new File(ItunesLocator.getItunesPath());
			File amdir = new File(AudioFileManager.getAudioDir());
			if (!itdir.exists())
			{
				itdir.mkdir();
			}
			if (!amdir.exists())
			{
				amdir.mkdir();
			}

			File ff64 = new File(AudioFileManager.getFfmpegPath("64bit"));
			// The old binary at the 64bit path is deleted before the bundled one is copied to the
			// default path.
			ff64.delete();
			if ("MACOSX".equals("WINDOWS"))
			{
				File ff32 = new File(AudioFileManager.getFfmpegPath("32bit"));
				ff32.delete();
			}

			amanager.copyResource(AudioFileManager.getFfmpegExecutable(true, false), new File(AudioFileManager.getFfmpegPath("")));
			if (true)
			{
				Runtime rt = Runtime.getRuntime();
				// Mode 755 makes the copied binary executable. The chmod process is started but
				// never waited for.
				rt.exec(new String[] { "/bin/chmod", "755", AudioFileManager.getFfmpegPath("") });
			}
		}
		catch (IOException | RuntimeException e)
		{
		}
	}

	// The copy runs before the delete, so if copying throws, the legacy folder is left in place.
	if (new File(SettingsManager.getSettingsAbsolutePath()).exists() && !(new File(SettingsManager.getSettingsFolder()).exists()))
	{
		try
		{
			File legacyFile = new File(SettingsManager.getSettingsAbsolutePath());
			amanager.copyDirectory(legacyFile, new File(SettingsManager.getSettingsFolder()));
			amanager.deleteDirectory(legacyFile, false);
		}
		catch (IOException | NotEnoughSpaceException | PermissionDeniedException e)
		{
		}
	}

	// The same move-then-delete migration, applied to the profiles folder.
	if (new File(ProfileManager.getProfilesFolderPath()).exists() && !(new File(ProfileManager.getProfilesDirectory()).exists()))
	{
		try
		{
			File legacyFile = new File(ProfileManager.getProfilesFolderPath());
			amanager.copyDirectory(legacyFile, new File(ProfileManager.getProfilesDirectory()));
			amanager.deleteDirectory(legacyFile, false);
		}
		catch (IOException | NotEnoughSpaceException | PermissionDeniedException e)
		{
		}
	}

	if ("MACOSX".equals("WINDOWS"))
	{
		System.setProperty("com.jacob.autogc", "true");
		System.setProperty("jacob.dll.path", JacobDllLocator.getDllPath());
	}

	System.setProperty("file.encoding", "UTF-8");
	try
	{
		Field charset;
		charset = Charset.class.getDeclaredField("defaultCharset");
		charset.setAccessible(true);
		// Setting Charset's cached default to null makes the next defaultCharset call recompute it
		// from the file.encoding value set above. When reflection is refused, the exception is
		// ignored and the existing default stays.
		charset.set(null, null);
	}
	catch (NoSuchFieldException | SecurityException | IllegalAccessException | InaccessibleObjectException e)
	{
	}

	if (new File(SettingsManager.getSettingsFolder()).exists())
	{
		boolean ok = false;

		// settings.properties triggers migrateLegacySettings. paths.properties is converted
		// through savePaths and then deleted, so that conversion happens only once.
		ok = new File(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "settings.properties").exists();
		if (ok)
		{
			SettingsManager sm = SettingsManager.getInstance();
			sm.migrateLegacySettings();
		}

		ok = new File(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "paths.properties").exists();
		if (ok)
		{
			SettingsManager sm = SettingsManager.getInstance();
			File f = new File(SettingsManager.getSettingsFolder() + ItunesLocator.getFileSeparator() + "paths.properties");
			if (f.exists())
			{
				SettingsManager.savePaths(sm.getLegacyPaths(), "");
				f.delete();
			}
		}
	}

	// An empty language shows the icon chooser before any other window opens.
	if (SettingsManager.getInstance().getSettings().getLastLanguage().equals(""))
	{
		IconChooserFrame iconFrame = new IconChooserFrame();

		SettingsManager.getInstance().setLastLanguage(iconFrame.chooseLanguage());
	}

	ItunesLocator.getInstance();

	// mkdir creates only the last path element, so this assumes the parent directory already
	// exists.
	File temp = new File(AudioFileManager.getTempDir());
	if (!temp.exists())
	{
		temp.mkdir();
	}

	// When legacy profiles exist, each is migrated to JSON. A failure on one profile does not stop
	// the rest.
	if (new File(ProfileManager.getProfilesDirectory()).exists() && ProfileManager.getInstance().hasLegacyProfiles())
	{
		ArrayList<String> profiles = ProfileManager.getInstance().getProfileNames();
		for (String profile : profiles)
		{
			try
			{
				ProfileManager.getInstance().migrateLegacyProfile(profile, true);
			}
			catch (FileNotFoundException | UnsupportedEncodingException e)
			{
			}
		}
	}

	SyncView view = new SyncView();
	AppDialogs dialogs = new AppDialogs();
	MainFrame mainFrame = new MainFrame(view);

	// MainApplication receives the view, dialogs and frame before the frame is made visible.
	new MainApplication(view, dialogs, mainFrame);

	mainFrame.setVisible(true);
}
}
