/*
 * User playlist special kinds, looked up by ordinal from the COM SpecialKind integer.
 */
package de.zentador.itunes;

/**
 * The order must stay fixed because ITunesBridge indexes values() with the raw integer, and folder
 * names are also compared by name.
 */
public enum PlaylistSpecialKind
{
    ITUserPlaylistSpecialKindNone,
    ITUserPlaylistSpecialKindPurchasedMusic,
    ITUserPlaylistSpecialKindPartyShuffle,
    ITUserPlaylistSpecialKindPodcasts,
    ITUserPlaylistSpecialKindFolder,
    ITUserPlaylistSpecialKindVideos,
    ITUserPlaylistSpecialKindMusic,
    ITUserPlaylistSpecialKindMovies,
    ITUserPlaylistSpecialKindTVShows,
    ITUserPlaylistSpecialKindAudiobooks,
}
