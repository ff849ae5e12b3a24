/*
 * Source kinds indexed by the COM Kind integer in ITunesBridge.
 */
package de.zentador.itunes;

/**
 * The constructor finds the library by ordinal, so the order must not change.
 */
public enum SourceKind
{
    ITSourceKindUnknown,
    ITSourceKindLibrary,
    ITSourceKindIPod,
    ITSourceKindAudioCD,
    ITSourceKindMP3CD,
    ITSourceKindDevice,
    ITSourceKindRadioTuner,
    ITSourceKindSharedLibrary;
}
