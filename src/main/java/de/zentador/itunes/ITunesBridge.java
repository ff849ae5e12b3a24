/*
 * Connects to the iTunes application over COM and finds the library source. It keeps the library's
 * playlist collection open for name lookups, track counts, special kinds and folder paths. The
 * constructor opens the app, sources, library and playlists handles. These stay shared by every
 * method until quit releases them. Most lookup methods resolve a playlist by name and release that
 * handle before returning. Track access goes through openPlaylist, which returns a PlaylistHandle,
 * and then getTrack, which returns an ITTrackEntry. The caller must release both.
 */
package de.zentador.itunes;

import app.convert.AudioFileManager;
import app.main2.ProgressReporter;
import app.support.ItunesLocator;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;

import java.util.ArrayList;
import java.util.List;

public final class ITunesBridge
{
   private ActiveXComponent app;

   private Dispatch sources;
   private Dispatch library;
   private Dispatch playlists;

   
    public ITunesBridge()
    {
        app = new ActiveXComponent("iTunes.Application");
        sources = Dispatch.call(app, "Sources").toDispatch();
        int libIndex = 0;
        // Sources are read with 1-based indices up to Count, and Count is read again on each pass.
        for(int i = 1; i <= Dispatch.get(sources, "Count").getInt(); i++)
        {
            Dispatch source = Dispatch.call(sources, "Item", i).toDispatch();
            // The integer Kind is used as an ordinal into SourceKind, so the enum order must match
            // the COM values. An out-of-range value throws. When several sources are libraries the
            // last one wins. When none is, libIndex stays 0 and Item is then called with 0.
            if(SourceKind.values()[Dispatch.get(source, "Kind").getInt()].name().equals("ITSourceKindLibrary"))
                libIndex = Dispatch.get(source, "Index").getInt();
            source.safeRelease();
        }
        library = Dispatch.call(sources, "Item", libIndex).toDispatch();
        playlists = Dispatch.get(library, "Playlists").toDispatch();
    }

	public final void quit(boolean quitItunes)
	{
		// The child handles are released before the application. Quit is invoked while app is
		// still valid, because calling it after safeRelease would have no live object to use.
		if (library != null) library.safeRelease();
		if (playlists != null) playlists.safeRelease();
		if (sources != null) sources.safeRelease();
		if (app != null)
		{
			if (quitItunes) app.invoke("Quit");
			app.safeRelease();
		}
	}

   public final int getPlaylistCount()
   {
      return Dispatch.get(playlists,"Count").getInt();
   }

   /**
    * nr goes straight to the COM Item call. The playlist handle is released only after its name
    * has been read.
    */
   public final String getPlaylistName(int nr)
   {
      Dispatch playlist;
      
      String name;
      
      playlist = Dispatch.call(playlists, "Item", nr).toDispatch();
      
         name     = Dispatch.get(playlist, "Name").getString();
      
      playlist.safeRelease();
      
      return name;
   }

   public final String findPlaylistName(String name)
   {
      String nameFound = "";
      
      Dispatch playlist;
      
      // A case the COM call rejects can throw from here, before the null check.
      playlist = Dispatch.call(playlists, "ItemByName", name).toDispatch();
      
      if (playlist != null)
      {
         try
         {
            // A failure while reading the name is swallowed, so the caller gets "" just as when no
            // playlist matched.
            nameFound = Dispatch.get(playlist, "Name").getString();
         }
         catch (Exception ex)
         {
         }

         playlist.safeRelease();
      }
      
      return nameFound;
   }

   public final String getSpecialKind(String name)
   {
      String specialKind = "";
      
      Dispatch playlist;
      
      playlist = Dispatch.call(playlists, "ItemByName", name).toDispatch();
      
      if (playlist != null)
      {
         try
         {
            // Kind is read as an ordinal into PlaylistKind. User playlists report their
            // SpecialKind name, library playlists report the folder kind, and any other kind stays
            // "". An out-of-range ordinal or COM failure is caught and also gives "".
            String kind = PlaylistKind.values()[Dispatch.get(playlist,"Kind").getInt()].name();
            if (kind.equals(PlaylistKind.ITPlaylistKindUser.name()))
            {
               specialKind = PlaylistSpecialKind.values()[Dispatch.get(playlist, "SpecialKind").getInt()].name();
            }
            else if (kind.equals(PlaylistKind.ITPlaylistKindLibrary.name()))
            {
               specialKind = PlaylistSpecialKind.ITUserPlaylistSpecialKindFolder.name(); 
            }
         }
         catch (Exception ex)
         {
         }

         playlist.safeRelease();
      }
      
      return specialKind;
   }

   /**
    * Builds the folder path above a playlist. The playlist's own name is not included and the
    * result ends with a separator.
    */
   public final String getPlaylistPath(String name)
   {
      String path = "";
      
      Dispatch playlist;
      
      playlist = Dispatch.call(playlists, "ItemByName", name).toDispatch();
      
      if (playlist != null)
      {
         List<Dispatch> parents = new ArrayList<Dispatch>();
         // The starting playlist is collected too, so the loop at the end releases it along with
         // every parent reached.
         parents.add(playlist);
         
         try
         {
            boolean cont = true;
            
            // walks up the parent folders until asking for a parent fails
            while (cont)
            {
               try
               {
                  // The walk stops at the first Parent or Name read that throws, which is how the
                  // top of the folder tree is detected.
                  Dispatch parent = Dispatch.get(playlist, "Parent").toDispatch();
                  String subName = Dispatch.get(parent, "Name").getString();
                  // Empty names skip encoding but still add a separator.
                  if (!subName.equals("")) subName = AudioFileManager.encodePathSeparator(subName); 
                  // Each parent is prepended. For playlist "Rock" in folder "Pop" inside folder
                  // "All", the path goes from "" to "Pop/" to "All/Pop/", using the separator
                  // ItunesLocator reports.
                  path = subName + ItunesLocator.getFileSeparator() + path;
                  playlist = parent;
                  parents.add(playlist);
               }
               catch (Exception ex)
               {
                  cont = false;
               }
            }
         }
         catch (Exception ex)
         {
         }
         
         for (Dispatch release : parents)
         {
            release.safeRelease();
         }
      }
      return path;
   }

   public final int getTrackCount(String playlistname)
   {
      int tracks;

      Dispatch playlist;
      Dispatch trackItems;
      
      playlist = Dispatch.call(playlists,"ItemByName",playlistname).toDispatch();
      
         // Tracks is released before the playlist that owns it.
         trackItems = Dispatch.get(playlist,"Tracks").toDispatch();
         
         tracks = Dispatch.get(trackItems,"Count").getInt();
         
         trackItems.safeRelease();
      
      playlist.safeRelease();
      
      return tracks;
   }

	public final PlaylistHandle openPlaylist(String playlistName, boolean isStart)
	{
		// Logging happens only when a ProgressReporter instance exists, and it wraps the COM
		// lookup done by the PlaylistHandle constructor.
		if (ProgressReporter.getInstance() != null)
		{
			ProgressReporter.getInstance().logEntry(isStart, "START", "Load playlist content");
		}

		PlaylistHandle result = new PlaylistHandle(this.playlists, playlistName, isStart);

		if (ProgressReporter.getInstance() != null)
		{
			ProgressReporter.getInstance().logEntry(isStart, "END", "Load playlist content");
		}

		return result;
	}
	
	/**
	 * Reads the package-private tracks field of the handle, so the handle must not be released
	 * before the returned entry has been used and released.
	 */
	public static ITTrackEntry getTrack(PlaylistHandle playlistHandle,int index)
	{
		return new ITTrackEntry(playlistHandle.tracks,index);
	}
}
