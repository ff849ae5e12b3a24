/*
 * An ordered, resizable list of PlaylistInfo entries with no extra behavior.
 */
package de.cytefen.model;

import java.util.ArrayList;

@SuppressWarnings("serial")
public final class PlaylistInfoList extends ArrayList<PlaylistInfo>
{
}
