/*
 * Playlist kinds whose ordinals index the COM Kind integer values.
 */
package de.zentador.itunes;

/**
 * ITunesBridge.getSpecialKind uses values()[n], so reordering these constants changes how each
 * kind is read.
 */
public enum PlaylistKind
{
    ITPlaylistKindUnknown,
    ITPlaylistKindLibrary,
    ITPlaylistKindUser,
    ITPlaylistKindCD,
    ITPlaylistKindDevice,
    ITPlaylistKindRadioTuner;
}
