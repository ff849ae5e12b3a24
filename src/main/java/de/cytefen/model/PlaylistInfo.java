/*
 * Holds a playlist's name, its folder path and its special kind as strings. Each field starts as
 * "", and the setters normalise paths and special-kind names.
 */
package de.cytefen.model;

public final class PlaylistInfo
{

   private String name        = "";
   private String path        = "";
   private String specialKind = "";
   
   
    public final String getName()
    {
        return this.name;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final String getPath()
    {
        return this.path;
    }

    public final void setPath(String path)
    {
        // each '/' becomes "#~#", then any "~#~" becomes '/'
        this.path = path.replace("/", "#~#").replace("~#~", "/");
    }

    public final String getSpecialKind()
    {
        return this.specialKind;
    }

    public final void setSpecialKind(String specialKind)
    {
        // The comparisons are case-sensitive, so "Folder" is stored unchanged. A null argument
        // throws NullPointerException.
        if (specialKind.equals("folder"))
        {
            specialKind = "ITUserPlaylistSpecialKindFolder";
        }
        else if (specialKind.equals("Library"))
        {
            // "Library" gets the same folder kind as "folder", which matches how
            // ITunesBridge.getSpecialKind reports library playlists.
            specialKind = "ITUserPlaylistSpecialKindFolder";
        }
        this.specialKind = specialKind;
    }
}
