/*
 * Holds a fixed catalogue of path templates as plain strings and answers exact-text lookups
 * against it. getTemplates rebuilds the whole list on every call, dashed separator entries
 * included. matchTemplate scans that fresh list for an entry equal to its argument. getFolder is a
 * separate string switch that maps only the Musik and Music templates to their first segment.
 * hasFolder and isValidTemplate both come down to whether that switch produced a non-empty name.
 * Nothing is cached between calls, so the methods need no set-up and can be called in any order.
 */
package app.cache;

import java.util.ArrayList;

/**
 * Every member is static, so callers reach the catalogue through the class name and no instance
 * holds any state.
 */
public final class MusicPathTemplates {
  /**
   * These two names are the first path segment of every Musik and Music template and the two
   * values getFolder can return. getFolder returns string literals rather than reading this array,
   * so a rename has to be made here, in getTemplates and in every getFolder case by hand. Because
   * the array is final only as a reference, its elements can still be reassigned.
   */
  public static final String[] folderNames = { "Musik", "Music" };

  /**
   * Each call allocates and fills a new list, so a caller may sort, filter or edit the result
   * without affecting later calls. The cost is a full rebuild per call, and matchTemplate pays
   * that cost on every lookup.
   */
  public static ArrayList<String> getTemplates() {
    // A fresh local list owned by this call only; it is handed to the caller on return and kept by
    // nothing here.
    ArrayList<String> t = new ArrayList<>();
    
    // Each entry is a set of slash-separated path levels. The last level is a name pattern whose
    // tokens are joined either by " - " or by a single space. Entries are compared elsewhere by
    // exact text, so spacing, dashes and letter case are all part of what an entry is.
    t.add("Playlist/Artist - Song");
    // The next entry differs from this one only in the dash after #. Both forms recur throughout
    // the list as separate entries, and a string written in one form never matches an entry in the
    // other.
    t.add("Playlist/# - Song");
    t.add("Playlist/# Song");
    t.add("Playlist/Song");
    // Token order is significant. "Song - Artist" and "Artist - Song" are distinct entries, and
    // neither matches the other.
    t.add("Playlist/Song - Artist");
    t.add("Playlist/Artist - # - Song");
    t.add("Playlist/# - Song - Artist");
    t.add("Playlist/# - Artist - Song");
    t.add("Playlist/Artist - # Song");
    t.add("Playlist/# Song - Artist");
    t.add("Playlist/# Artist - Song");
    // Separator lines are ordinary list entries. matchTemplate returns one if given exactly that
    // text, but getFolder has no case for it, so isValidTemplate is false. Code that iterates the
    // list meets separators interleaved with real templates and has to skip them itself.
    t.add("------------------------------------------------------------------------------------");
    // The first eleven entries of this group repeat the eleven name patterns of the first group,
    // in the same order, with SortNr as a leading token. The group then adds eight ArtistAlbum and
    // eight Album shapes built the same way.
    t.add("Playlist/SortNr - Artist - Song");
    t.add("Playlist/SortNr - # - Song");
    t.add("Playlist/SortNr - # Song");
    t.add("Playlist/SortNr - Song");
    t.add("Playlist/SortNr - Song - Artist");
    t.add("Playlist/SortNr - Artist - # - Song");
    t.add("Playlist/SortNr - # - Song - Artist");
    t.add("Playlist/SortNr - # - Artist - Song");
    t.add("Playlist/SortNr - Artist - # Song");
    t.add("Playlist/SortNr - # Song - Artist");
    t.add("Playlist/SortNr - # Artist - Song");
    // From here ArtistAlbum takes the place of Artist in otherwise matching shapes. It is a
    // separate token, so "ArtistAlbum - Song" and "Artist - Song" never match each other.
    t.add("Playlist/SortNr - ArtistAlbum - # - Song");
    t.add("Playlist/SortNr - ArtistAlbum - # Song");
    t.add("Playlist/SortNr - ArtistAlbum - Song");
    t.add("Playlist/SortNr - # - Song - ArtistAlbum");
    t.add("Playlist/SortNr - # - ArtistAlbum - Song");
    t.add("Playlist/SortNr - # Song - ArtistAlbum");
    t.add("Playlist/SortNr - # ArtistAlbum - Song");
    t.add("Playlist/SortNr - Song - ArtistAlbum");
    // These eight entries mirror the eight ArtistAlbum entries above, one for one, with Album in
    // that position.
    t.add("Playlist/SortNr - Album - # - Song");
    t.add("Playlist/SortNr - Album - # Song");
    t.add("Playlist/SortNr - Album - Song");
    t.add("Playlist/SortNr - # - Song - Album");
    t.add("Playlist/SortNr - # - Album - Song");
    t.add("Playlist/SortNr - # Song - Album");
    t.add("Playlist/SortNr - # Album - Song");
    t.add("Playlist/SortNr - Song - Album");
    t.add("------------------------------------------------------------------------------------");
    // This group repeats the SortNr group entry for entry, in the same order, with SortNr2 as the
    // leading token instead.
    t.add("Playlist/SortNr2 - Artist - Song");
    t.add("Playlist/SortNr2 - # - Song");
    t.add("Playlist/SortNr2 - # Song");
    t.add("Playlist/SortNr2 - Song");
    t.add("Playlist/SortNr2 - Song - Artist");
    t.add("Playlist/SortNr2 - Artist - # - Song");
    t.add("Playlist/SortNr2 - # - Song - Artist");
    t.add("Playlist/SortNr2 - # - Artist - Song");
    t.add("Playlist/SortNr2 - Artist - # Song");
    t.add("Playlist/SortNr2 - # Song - Artist");
    t.add("Playlist/SortNr2 - # Artist - Song");
    t.add("Playlist/SortNr2 - ArtistAlbum - # - Song");
    t.add("Playlist/SortNr2 - ArtistAlbum - # Song");
    t.add("Playlist/SortNr2 - ArtistAlbum - Song");
    t.add("Playlist/SortNr2 - # - Song - ArtistAlbum");
    t.add("Playlist/SortNr2 - # - ArtistAlbum - Song");
    t.add("Playlist/SortNr2 - # Song - ArtistAlbum");
    t.add("Playlist/SortNr2 - # ArtistAlbum - Song");
    t.add("Playlist/SortNr2 - Song - ArtistAlbum");
    t.add("Playlist/SortNr2 - Album - # - Song");
    t.add("Playlist/SortNr2 - Album - # Song");
    t.add("Playlist/SortNr2 - Album - Song");
    t.add("Playlist/SortNr2 - # - Song - Album");
    t.add("Playlist/SortNr2 - # - Album - Song");
    t.add("Playlist/SortNr2 - # Song - Album");
    t.add("Playlist/SortNr2 - # Album - Song");
    t.add("Playlist/SortNr2 - Song - Album");
    t.add("------------------------------------------------------------------------------------");
    // This group again repeats the SortNr group entry for entry, in the same order, with SortNr10
    // as the leading token. SortNr, SortNr2 and SortNr10 are three unrelated strings, so none of
    // them matches another.
    t.add("Playlist/SortNr10 - Artist - Song");
    t.add("Playlist/SortNr10 - # - Song");
    t.add("Playlist/SortNr10 - # Song");
    t.add("Playlist/SortNr10 - Song");
    t.add("Playlist/SortNr10 - Song - Artist");
    t.add("Playlist/SortNr10 - Artist - # - Song");
    t.add("Playlist/SortNr10 - # - Song - Artist");
    t.add("Playlist/SortNr10 - # - Artist - Song");
    t.add("Playlist/SortNr10 - Artist - # Song");
    t.add("Playlist/SortNr10 - # Song - Artist");
    t.add("Playlist/SortNr10 - # Artist - Song");
    t.add("Playlist/SortNr10 - ArtistAlbum - # - Song");
    t.add("Playlist/SortNr10 - ArtistAlbum - # Song");
    t.add("Playlist/SortNr10 - ArtistAlbum - Song");
    t.add("Playlist/SortNr10 - # - Song - ArtistAlbum");
    t.add("Playlist/SortNr10 - # - ArtistAlbum - Song");
    t.add("Playlist/SortNr10 - # Song - ArtistAlbum");
    t.add("Playlist/SortNr10 - # ArtistAlbum - Song");
    t.add("Playlist/SortNr10 - Song - ArtistAlbum");
    t.add("Playlist/SortNr10 - Album - # - Song");
    t.add("Playlist/SortNr10 - Album - # Song");
    t.add("Playlist/SortNr10 - Album - Song");
    t.add("Playlist/SortNr10 - # - Song - Album");
    t.add("Playlist/SortNr10 - # - Album - Song");
    t.add("Playlist/SortNr10 - # Song - Album");
    t.add("Playlist/SortNr10 - # Album - Song");
    t.add("Playlist/SortNr10 - Song - Album");
    t.add("------------------------------------------------------------------------------------");
    // Every entry in this group begins with "Album - Disc - #". The ten entries differ only in
    // whether Song stands alone or is paired with Artist or ArtistAlbum, and whether a dash
    // follows #.
    t.add("Playlist/Album - Disc - # - Song");
    t.add("Playlist/Album - Disc - # Song");
    t.add("Playlist/Album - Disc - # - Song - Artist");
    t.add("Playlist/Album - Disc - # - Artist - Song");
    t.add("Playlist/Album - Disc - # Song - Artist");
    t.add("Playlist/Album - Disc - # Artist - Song");
    t.add("Playlist/Album - Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Album - Disc - # - ArtistAlbum - Song");
    t.add("Playlist/Album - Disc - # Song - ArtistAlbum");
    t.add("Playlist/Album - Disc - # ArtistAlbum - Song");
    t.add("------------------------------------------------------------------------------------");
    // From here the Playlist entries gain a further path level. A second slash puts Artist in a
    // level of its own instead of inside the name pattern.
    t.add("Playlist/Artist/# - Song");
    t.add("Playlist/Artist/# Song");
    t.add("Playlist/Artist/Disc - # - Song");
    t.add("Playlist/Artist/Disc - # Song");
    t.add("Playlist/Artist/Song");
    t.add("Playlist/Artist/Album - # - Song");
    t.add("Playlist/Artist/Album - # Song");
    t.add("Playlist/Artist/Album - Disc - # - Song");
    t.add("Playlist/Artist/Album - Disc - # Song");
    t.add("Playlist/Artist/Album - Song");
    t.add("------------------------------------------------------------------------------------");
    // This group has the same ten shapes, in the same order, as the Artist group just above, with
    // ArtistAlbum as the second level.
    t.add("Playlist/ArtistAlbum/# - Song");
    t.add("Playlist/ArtistAlbum/# Song");
    t.add("Playlist/ArtistAlbum/Disc - # - Song");
    t.add("Playlist/ArtistAlbum/Disc - # Song");
    t.add("Playlist/ArtistAlbum/Song");
    t.add("Playlist/ArtistAlbum/Album - # - Song");
    t.add("Playlist/ArtistAlbum/Album - # Song");
    t.add("Playlist/ArtistAlbum/Album - Disc - # - Song");
    t.add("Playlist/ArtistAlbum/Album - Disc - # Song");
    t.add("Playlist/ArtistAlbum/Album - Song");
    t.add("------------------------------------------------------------------------------------");
    // The first eleven entries put Album at the second level. The next eleven repeat them in the
    // same order with "Disc - " put in front of each name pattern.
    t.add("Playlist/Album/Artist - # - Song");
    t.add("Playlist/Album/Artist - # Song");
    t.add("Playlist/Album/Artist - Song");
    t.add("Playlist/Album/# - Song - Artist");
    t.add("Playlist/Album/# - Artist - Song");
    t.add("Playlist/Album/# - Song");
    t.add("Playlist/Album/# Song - Artist");
    t.add("Playlist/Album/# Artist - Song");
    t.add("Playlist/Album/# Song");
    t.add("Playlist/Album/Song - Artist");
    t.add("Playlist/Album/Song");
    // Each entry here is the entry eleven positions earlier with "Disc - " prefixed. For example,
    // "Playlist/Album/Song" becomes "Playlist/Album/Disc - Song".
    t.add("Playlist/Album/Disc - Artist - # - Song");
    t.add("Playlist/Album/Disc - Artist - # Song");
    t.add("Playlist/Album/Disc - Artist - Song");
    t.add("Playlist/Album/Disc - # - Song - Artist");
    t.add("Playlist/Album/Disc - # - Artist - Song");
    t.add("Playlist/Album/Disc - # - Song");
    t.add("Playlist/Album/Disc - # Song - Artist");
    t.add("Playlist/Album/Disc - # Artist - Song");
    t.add("Playlist/Album/Disc - # Song");
    t.add("Playlist/Album/Disc - Song - Artist");
    t.add("Playlist/Album/Disc - Song");
    t.add("------------------------------------------------------------------------------------");
    // This group has the same eleven name patterns as the first half of the Album group, in the
    // same order, but Disc is moved out of the name into a level of its own.
    t.add("Playlist/Album/Disc/Artist - # - Song");
    t.add("Playlist/Album/Disc/Artist - # Song");
    t.add("Playlist/Album/Disc/Artist - Song");
    t.add("Playlist/Album/Disc/# - Song - Artist");
    t.add("Playlist/Album/Disc/# - Artist - Song");
    t.add("Playlist/Album/Disc/# - Song");
    t.add("Playlist/Album/Disc/# Song - Artist");
    t.add("Playlist/Album/Disc/# Artist - Song");
    t.add("Playlist/Album/Disc/# Song");
    t.add("Playlist/Album/Disc/Song - Artist");
    t.add("Playlist/Album/Disc/Song");
    t.add("------------------------------------------------------------------------------------");
    // Artist and Album each take a level here. The three name patterns are then repeated with a
    // "Disc - " prefix.
    t.add("Playlist/Artist/Album/# - Song");
    t.add("Playlist/Artist/Album/# Song");
    t.add("Playlist/Artist/Album/Song");
    t.add("Playlist/Artist/Album/Disc - # - Song");
    t.add("Playlist/Artist/Album/Disc - # Song");
    t.add("Playlist/Artist/Album/Disc - Song");
    t.add("------------------------------------------------------------------------------------");
    // This group has three levels before the name, with Disc as its own level, so only the #/Song
    // patterns are left for the name.
    t.add("Playlist/Artist/Album/Disc/# - Song");
    t.add("Playlist/Artist/Album/Disc/# Song");
    t.add("Playlist/Artist/Album/Disc/Song");
    t.add("------------------------------------------------------------------------------------");
    // This group has the same six shapes as the Artist/Album group above, in the same order, with
    // ArtistAlbum as the second level.
    t.add("Playlist/ArtistAlbum/Album/# - Song");
    t.add("Playlist/ArtistAlbum/Album/# Song");
    t.add("Playlist/ArtistAlbum/Album/Song");
    t.add("Playlist/ArtistAlbum/Album/Disc - # - Song");
    t.add("Playlist/ArtistAlbum/Album/Disc - # Song");
    t.add("Playlist/ArtistAlbum/Album/Disc - Song");
    t.add("------------------------------------------------------------------------------------");
    // This group has the same three shapes as the Artist/Album/Disc group, with ArtistAlbum as the
    // second level.
    t.add("Playlist/ArtistAlbum/Album/Disc/# - Song");
    t.add("Playlist/ArtistAlbum/Album/Disc/# Song");
    t.add("Playlist/ArtistAlbum/Album/Disc/Song");
    t.add("------------------------------------------------------------------------------------");
    // The Genre block runs in a fixed sequence: name patterns led by Artist and ArtistAlbum, then
    // #-led and "Disc - #"-led pairings, then "Song - X", then Artist/ArtistAlbum with Album, and
    // last the Album-led patterns. The Year blocks further down follow this same sequence.
    t.add("Playlist/Genre/Artist - # - Song");
    t.add("Playlist/Genre/Artist - # Song");
    t.add("Playlist/Genre/Artist - Disc - # - Song");
    t.add("Playlist/Genre/Artist - Disc - # Song");
    t.add("Playlist/Genre/Artist - Song");
    t.add("Playlist/Genre/ArtistAlbum - # - Song");
    t.add("Playlist/Genre/ArtistAlbum - # Song");
    t.add("Playlist/Genre/ArtistAlbum - Disc - # - Song");
    t.add("Playlist/Genre/ArtistAlbum - Disc - # Song");
    t.add("Playlist/Genre/ArtistAlbum - Song");
    t.add("Playlist/Genre/# - Song - Artist");
    t.add("Playlist/Genre/# - Artist - Song");
    t.add("Playlist/Genre/# Song - Artist");
    t.add("Playlist/Genre/# Artist - Song");
    t.add("Playlist/Genre/# - Song - ArtistAlbum");
    t.add("Playlist/Genre/# - ArtistAlbum - Song");
    t.add("Playlist/Genre/# Song - ArtistAlbum");
    t.add("Playlist/Genre/# ArtistAlbum - Song");
    t.add("Playlist/Genre/Disc - # - Song - Artist");
    t.add("Playlist/Genre/Disc - # - Artist - Song");
    t.add("Playlist/Genre/Disc - # Song - Artist");
    t.add("Playlist/Genre/Disc - # Artist - Song");
    t.add("Playlist/Genre/Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Genre/Disc - # - ArtistAlbum - Song");
    t.add("Playlist/Genre/Disc - # Song - ArtistAlbum");
    t.add("Playlist/Genre/Disc - # ArtistAlbum - Song");
    t.add("Playlist/Genre/Song - Artist");
    t.add("Playlist/Genre/Song - ArtistAlbum");
    // Here Album joins Artist or ArtistAlbum inside one name pattern rather than taking a level of
    // its own, with and without a Disc token.
    t.add("Playlist/Genre/Artist - Album - # - Song");
    t.add("Playlist/Genre/Artist - Album - # Song");
    t.add("Playlist/Genre/Artist - Album - Disc - # - Song");
    t.add("Playlist/Genre/Artist - Album - Disc - # Song");
    t.add("Playlist/Genre/ArtistAlbum - Album - # - Song");
    t.add("Playlist/Genre/ArtistAlbum - Album - # Song");
    t.add("Playlist/Genre/ArtistAlbum - Album - Disc - # - Song");
    t.add("Playlist/Genre/ArtistAlbum - Album - Disc - # Song");
    // These Album-led patterns come in pairs that differ only in the dash after #. Each pair
    // appears without Disc first and then with "Album - Disc".
    t.add("Playlist/Genre/Album - # - Song");
    t.add("Playlist/Genre/Album - # Song");
    t.add("Playlist/Genre/Album - # - Song - Artist");
    t.add("Playlist/Genre/Album - # Song - Artist");
    t.add("Playlist/Genre/Album - # - Song - ArtistAlbum");
    t.add("Playlist/Genre/Album - # Song - ArtistAlbum");
    t.add("Playlist/Genre/Album - Disc - # - Song");
    t.add("Playlist/Genre/Album - Disc - # Song");
    t.add("Playlist/Genre/Album - Disc - # - Song - Artist");
    t.add("Playlist/Genre/Album - Disc - # Song - Artist");
    t.add("Playlist/Genre/Album - Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Genre/Album - Disc - # Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // Genre and Artist, or Genre and ArtistAlbum, each take a level here. The five name patterns
    // are the same under both.
    t.add("Playlist/Genre/Artist/# - Song");
    t.add("Playlist/Genre/Artist/# Song");
    t.add("Playlist/Genre/Artist/Disc - # - Song");
    t.add("Playlist/Genre/Artist/Disc - # Song");
    t.add("Playlist/Genre/Artist/Song");
    t.add("Playlist/Genre/ArtistAlbum/# - Song");
    t.add("Playlist/Genre/ArtistAlbum/# Song");
    t.add("Playlist/Genre/ArtistAlbum/Disc - # - Song");
    t.add("Playlist/Genre/ArtistAlbum/Disc - # Song");
    t.add("Playlist/Genre/ArtistAlbum/Song");
    t.add("------------------------------------------------------------------------------------");
    // This group has the same five name patterns as the group above, with Album added as a further
    // level under Artist or ArtistAlbum.
    t.add("Playlist/Genre/Artist/Album/# - Song");
    t.add("Playlist/Genre/Artist/Album/# Song");
    t.add("Playlist/Genre/Artist/Album/Disc - # - Song");
    t.add("Playlist/Genre/Artist/Album/Disc - # Song");
    t.add("Playlist/Genre/Artist/Album/Song");
    t.add("Playlist/Genre/ArtistAlbum/Album/# - Song");
    t.add("Playlist/Genre/ArtistAlbum/Album/# Song");
    t.add("Playlist/Genre/ArtistAlbum/Album/Disc - # - Song");
    t.add("Playlist/Genre/ArtistAlbum/Album/Disc - # Song");
    t.add("Playlist/Genre/ArtistAlbum/Album/Song");
    t.add("------------------------------------------------------------------------------------");
    // Album is its own level under Genre here. The twelve patterns are the same as the Album-led
    // ones at the end of the first Genre group, without the "Album - " prefix.
    t.add("Playlist/Genre/Album/# - Song");
    t.add("Playlist/Genre/Album/# Song");
    t.add("Playlist/Genre/Album/# - Song - Artist");
    t.add("Playlist/Genre/Album/# Song - Artist");
    t.add("Playlist/Genre/Album/# - Song - ArtistAlbum");
    t.add("Playlist/Genre/Album/# Song - ArtistAlbum");
    t.add("Playlist/Genre/Album/Disc - # - Song");
    t.add("Playlist/Genre/Album/Disc - # Song");
    t.add("Playlist/Genre/Album/Disc - # - Song - Artist");
    t.add("Playlist/Genre/Album/Disc - # Song - Artist");
    t.add("Playlist/Genre/Album/Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Genre/Album/Disc - # Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // This group matches the first Genre group entry for entry, in the same order, with Year in
    // place of Genre. The three Year groups after it likewise mirror the three Genre groups that
    // follow that first one.
    t.add("Playlist/Year/Artist - # - Song");
    t.add("Playlist/Year/Artist - # Song");
    t.add("Playlist/Year/Artist - Disc - # - Song");
    t.add("Playlist/Year/Artist - Disc - # Song");
    t.add("Playlist/Year/Artist - Song");
    t.add("Playlist/Year/ArtistAlbum - # - Song");
    t.add("Playlist/Year/ArtistAlbum - # Song");
    t.add("Playlist/Year/ArtistAlbum - Disc - # - Song");
    t.add("Playlist/Year/ArtistAlbum - Disc - # Song");
    t.add("Playlist/Year/ArtistAlbum - Song");
    t.add("Playlist/Year/# - Song - Artist");
    t.add("Playlist/Year/# - Artist - Song");
    t.add("Playlist/Year/# Song - Artist");
    t.add("Playlist/Year/# Artist - Song");
    t.add("Playlist/Year/# - Song - ArtistAlbum");
    t.add("Playlist/Year/# - ArtistAlbum - Song");
    t.add("Playlist/Year/# Song - ArtistAlbum");
    t.add("Playlist/Year/# ArtistAlbum - Song");
    t.add("Playlist/Year/Disc - # - Song - Artist");
    t.add("Playlist/Year/Disc - # - Artist - Song");
    t.add("Playlist/Year/Disc - # Song - Artist");
    t.add("Playlist/Year/Disc - # Artist - Song");
    t.add("Playlist/Year/Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Year/Disc - # - ArtistAlbum - Song");
    t.add("Playlist/Year/Disc - # Song - ArtistAlbum");
    t.add("Playlist/Year/Disc - # ArtistAlbum - Song");
    t.add("Playlist/Year/Song - Artist");
    t.add("Playlist/Year/Song - ArtistAlbum");
    t.add("Playlist/Year/Artist - Album - # - Song");
    t.add("Playlist/Year/Artist - Album - # Song");
    t.add("Playlist/Year/Artist - Album - Disc - # - Song");
    t.add("Playlist/Year/Artist - Album - Disc - # Song");
    t.add("Playlist/Year/ArtistAlbum - Album - # - Song");
    t.add("Playlist/Year/ArtistAlbum - Album - # Song");
    t.add("Playlist/Year/ArtistAlbum - Album - Disc - # - Song");
    t.add("Playlist/Year/ArtistAlbum - Album - Disc - # Song");
    t.add("Playlist/Year/Album - # - Song");
    t.add("Playlist/Year/Album - # Song");
    t.add("Playlist/Year/Album - # - Song - Artist");
    t.add("Playlist/Year/Album - # Song - Artist");
    t.add("Playlist/Year/Album - # - Song - ArtistAlbum");
    t.add("Playlist/Year/Album - # Song - ArtistAlbum");
    t.add("Playlist/Year/Album - Disc - # - Song");
    t.add("Playlist/Year/Album - Disc - # Song");
    t.add("Playlist/Year/Album - Disc - # - Song - Artist");
    t.add("Playlist/Year/Album - Disc - # Song - Artist");
    t.add("Playlist/Year/Album - Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Year/Album - Disc - # Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Genre/Artist and Genre/ArtistAlbum group, with Year as the second
    // level.
    t.add("Playlist/Year/Artist/# - Song");
    t.add("Playlist/Year/Artist/# Song");
    t.add("Playlist/Year/Artist/Disc - # - Song");
    t.add("Playlist/Year/Artist/Disc - # Song");
    t.add("Playlist/Year/Artist/Song");
    t.add("Playlist/Year/ArtistAlbum/# - Song");
    t.add("Playlist/Year/ArtistAlbum/# Song");
    t.add("Playlist/Year/ArtistAlbum/Disc - # - Song");
    t.add("Playlist/Year/ArtistAlbum/Disc - # Song");
    t.add("Playlist/Year/ArtistAlbum/Song");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Genre/Artist/Album group, with Year as the second level.
    t.add("Playlist/Year/Artist/Album/# - Song");
    t.add("Playlist/Year/Artist/Album/# Song");
    t.add("Playlist/Year/Artist/Album/Disc - # - Song");
    t.add("Playlist/Year/Artist/Album/Disc - # Song");
    t.add("Playlist/Year/Artist/Album/Song");
    t.add("Playlist/Year/ArtistAlbum/Album/# - Song");
    t.add("Playlist/Year/ArtistAlbum/Album/# Song");
    t.add("Playlist/Year/ArtistAlbum/Album/Disc - # - Song");
    t.add("Playlist/Year/ArtistAlbum/Album/Disc - # Song");
    t.add("Playlist/Year/ArtistAlbum/Album/Song");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Genre/Album group, with Year as the second level.
    t.add("Playlist/Year/Album/# - Song");
    t.add("Playlist/Year/Album/# Song");
    t.add("Playlist/Year/Album/# - Song - Artist");
    t.add("Playlist/Year/Album/# Song - Artist");
    t.add("Playlist/Year/Album/# - Song - ArtistAlbum");
    t.add("Playlist/Year/Album/# Song - ArtistAlbum");
    t.add("Playlist/Year/Album/Disc - # - Song");
    t.add("Playlist/Year/Album/Disc - # Song");
    t.add("Playlist/Year/Album/Disc - # - Song - Artist");
    t.add("Playlist/Year/Album/Disc - # Song - Artist");
    t.add("Playlist/Year/Album/Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Year/Album/Disc - # Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // Year/Genre starts here. The first Genre group is split into three groups at this depth: this
    // one holds its first twenty-eight patterns, and the two groups that follow hold the
    // Artist/ArtistAlbum–Album patterns and the Album-led patterns.
    t.add("Playlist/Year/Genre/Artist - # - Song");
    t.add("Playlist/Year/Genre/Artist - # Song");
    t.add("Playlist/Year/Genre/Artist - Disc - # - Song");
    t.add("Playlist/Year/Genre/Artist - Disc - # Song");
    t.add("Playlist/Year/Genre/Artist - Song");
    t.add("Playlist/Year/Genre/ArtistAlbum - # - Song");
    t.add("Playlist/Year/Genre/ArtistAlbum - # Song");
    t.add("Playlist/Year/Genre/ArtistAlbum - Disc - # - Song");
    t.add("Playlist/Year/Genre/ArtistAlbum - Disc - # Song");
    t.add("Playlist/Year/Genre/ArtistAlbum - Song");
    t.add("Playlist/Year/Genre/# - Song - Artist");
    t.add("Playlist/Year/Genre/# - Artist - Song");
    t.add("Playlist/Year/Genre/# Song - Artist");
    t.add("Playlist/Year/Genre/# Artist - Song");
    t.add("Playlist/Year/Genre/# - Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/# - ArtistAlbum - Song");
    t.add("Playlist/Year/Genre/# Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/# ArtistAlbum - Song");
    t.add("Playlist/Year/Genre/Disc - # - Song - Artist");
    t.add("Playlist/Year/Genre/Disc - # - Artist - Song");
    t.add("Playlist/Year/Genre/Disc - # Song - Artist");
    t.add("Playlist/Year/Genre/Disc - # Artist - Song");
    t.add("Playlist/Year/Genre/Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/Disc - # - ArtistAlbum - Song");
    t.add("Playlist/Year/Genre/Disc - # Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/Disc - # ArtistAlbum - Song");
    t.add("Playlist/Year/Genre/Song - Artist");
    t.add("Playlist/Year/Genre/Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // These are the eight Artist/ArtistAlbum–Album patterns of the first Genre group, in the same
    // order, placed under Year/Genre.
    t.add("Playlist/Year/Genre/Artist - Album - # - Song");
    t.add("Playlist/Year/Genre/Artist - Album - # Song");
    t.add("Playlist/Year/Genre/Artist - Album - Disc - # - Song");
    t.add("Playlist/Year/Genre/Artist - Album - Disc - # Song");
    t.add("Playlist/Year/Genre/ArtistAlbum - Album - # - Song");
    t.add("Playlist/Year/Genre/ArtistAlbum - Album - # Song");
    t.add("Playlist/Year/Genre/ArtistAlbum - Album - Disc - # - Song");
    t.add("Playlist/Year/Genre/ArtistAlbum - Album - Disc - # Song");
    t.add("------------------------------------------------------------------------------------");
    // These are the twelve Album-led patterns of the first Genre group, in the same order, placed
    // under Year/Genre.
    t.add("Playlist/Year/Genre/Album - # - Song");
    t.add("Playlist/Year/Genre/Album - # Song");
    t.add("Playlist/Year/Genre/Album - # - Song - Artist");
    t.add("Playlist/Year/Genre/Album - # Song - Artist");
    t.add("Playlist/Year/Genre/Album - # - Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/Album - # Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/Album - Disc - # - Song");
    t.add("Playlist/Year/Genre/Album - Disc - # Song");
    t.add("Playlist/Year/Genre/Album - Disc - # - Song - Artist");
    t.add("Playlist/Year/Genre/Album - Disc - # Song - Artist");
    t.add("Playlist/Year/Genre/Album - Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/Album - Disc - # Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Genre/Artist group with one more level, Year, in front of Genre.
    t.add("Playlist/Year/Genre/Artist/# - Song");
    t.add("Playlist/Year/Genre/Artist/# Song");
    t.add("Playlist/Year/Genre/Artist/Disc - # - Song");
    t.add("Playlist/Year/Genre/Artist/Disc - # Song");
    t.add("Playlist/Year/Genre/Artist/Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/# - Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/# Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/Disc - # - Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/Disc - # Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/Song");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Genre/Artist/Album group under Year/Genre.
    t.add("Playlist/Year/Genre/Artist/Album/# - Song");
    t.add("Playlist/Year/Genre/Artist/Album/# Song");
    t.add("Playlist/Year/Genre/Artist/Album/Disc - # - Song");
    t.add("Playlist/Year/Genre/Artist/Album/Disc - # Song");
    t.add("Playlist/Year/Genre/Artist/Album/Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/Album/# - Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/Album/# Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/Album/Disc - # - Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/Album/Disc - # Song");
    t.add("Playlist/Year/Genre/ArtistAlbum/Album/Song");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Genre/Album group under Year/Genre. It is the last group of the
    // Playlist block.
    t.add("Playlist/Year/Genre/Album/# - Song");
    t.add("Playlist/Year/Genre/Album/# Song");
    t.add("Playlist/Year/Genre/Album/# - Song - Artist");
    t.add("Playlist/Year/Genre/Album/# Song - Artist");
    t.add("Playlist/Year/Genre/Album/# - Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/Album/# Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/Album/Disc - # - Song");
    t.add("Playlist/Year/Genre/Album/Disc - # Song");
    t.add("Playlist/Year/Genre/Album/Disc - # - Song - Artist");
    t.add("Playlist/Year/Genre/Album/Disc - # Song - Artist");
    t.add("Playlist/Year/Genre/Album/Disc - # - Song - ArtistAlbum");
    t.add("Playlist/Year/Genre/Album/Disc - # Song - ArtistAlbum");
    // Two separators in a row mark the boundary between blocks: Playlist to Musik here, and Musik
    // to Music further down. Nothing follows the last Music entry.
    t.add("------------------------------------------------------------------------------------");
    t.add("------------------------------------------------------------------------------------");
    // The Musik block starts here. Every entry in it has a case in getFolder that returns "Musik",
    // so isValidTemplate is true for each of them. The Filename token appears only in this block
    // and in the Music block.
    t.add("Musik/Filename");
    t.add("Musik/Artist - Song");
    t.add("Musik/Song - Artist");
    t.add("Musik/Song");
    t.add("------------------------------------------------------------------------------------");
    // Artist and ArtistAlbum lead the second level in this group, with the same shapes under each.
    // It ends with four patterns that keep Album inside the name instead of giving it a level.
    t.add("Musik/Artist/Song");
    t.add("Musik/Artist/# - Song");
    t.add("Musik/Artist/Year - Song");
    t.add("Musik/Artist/Album/Filename");
    t.add("Musik/Artist/Album/Song");
    t.add("Musik/Artist/Album/# - Song");
    t.add("Musik/Artist/Album/Disc - # - Song");
    t.add("Musik/ArtistAlbum/Song");
    t.add("Musik/ArtistAlbum/# - Song");
    t.add("Musik/ArtistAlbum/Year - Song");
    t.add("Musik/ArtistAlbum/Album/Filename");
    t.add("Musik/ArtistAlbum/Album/Song");
    t.add("Musik/ArtistAlbum/Album/# - Song");
    t.add("Musik/ArtistAlbum/Album/Disc - # - Song");
    t.add("Musik/Artist/Album - # - Song");
    t.add("Musik/Artist/Album - Disc - # - Song");
    t.add("Musik/ArtistAlbum/Album - # - Song");
    t.add("Musik/ArtistAlbum/Album - Disc - # - Song");
    t.add("------------------------------------------------------------------------------------");
    // Album leads the second level in this group. It includes Disc-prefixed patterns with Song
    // paired with Artist or ArtistAlbum on either side.
    t.add("Musik/Album/Filename");
    t.add("Musik/Album/Song");
    t.add("Musik/Album/# - Song");
    t.add("Musik/Album/Disc - # - Song");
    t.add("Musik/Album/Disc - # - Song - Artist");
    t.add("Musik/Album/Disc - # - Song - ArtistAlbum");
    t.add("Musik/Album/Disc - # - Artist - Song");
    t.add("Musik/Album/Disc - # - ArtistAlbum - Song");
    t.add("Musik/Album/Artist - Song");
    t.add("Musik/Album/Artist - # - Song");
    t.add("Musik/Album/Disc - Artist - # - Song");
    t.add("Musik/Album/ArtistAlbum - Song");
    t.add("Musik/Album/ArtistAlbum - # - Song");
    t.add("Musik/Album/Disc - ArtistAlbum - # - Song");
    t.add("------------------------------------------------------------------------------------");
    // Genre sits ahead of Artist/Album or ArtistAlbum/Album in this group, with three name
    // patterns under each.
    t.add("Musik/Genre/Artist/Album/Song");
    t.add("Musik/Genre/Artist/Album/# - Song");
    t.add("Musik/Genre/Artist/Album/Disc - # - Song");
    t.add("Musik/Genre/ArtistAlbum/Album/Song");
    t.add("Musik/Genre/ArtistAlbum/Album/# - Song");
    t.add("Musik/Genre/ArtistAlbum/Album/Disc - # - Song");
    t.add("------------------------------------------------------------------------------------");
    // Genre/Album is followed by paired patterns, with and without "Disc - ", for Song alone and
    // for Song with Artist or ArtistAlbum.
    t.add("Musik/Genre/Album/# - Song");
    t.add("Musik/Genre/Album/Disc - # - Song");
    t.add("Musik/Genre/Album/# - Song - Artist");
    t.add("Musik/Genre/Album/Disc - # - Song - Artist");
    t.add("Musik/Genre/Album/# - Song - ArtistAlbum");
    t.add("Musik/Genre/Album/Disc - # - Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // This group is the same as the Genre/Artist group above, with Year in place of Genre.
    t.add("Musik/Year/Artist/Album/Song");
    t.add("Musik/Year/Artist/Album/# - Song");
    t.add("Musik/Year/Artist/Album/Disc - # - Song");
    t.add("Musik/Year/ArtistAlbum/Album/Song");
    t.add("Musik/Year/ArtistAlbum/Album/# - Song");
    t.add("Musik/Year/ArtistAlbum/Album/Disc - # - Song");
    t.add("------------------------------------------------------------------------------------");
    // This group is the same as the Genre/Album group above, with Year in place of Genre.
    t.add("Musik/Year/Album/# - Song");
    t.add("Musik/Year/Album/Disc - # - Song");
    t.add("Musik/Year/Album/# - Song - Artist");
    t.add("Musik/Year/Album/Disc - # - Song - Artist");
    t.add("Musik/Year/Album/# - Song - ArtistAlbum");
    t.add("Musik/Year/Album/Disc - # - Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // Year and Genre both come before the Artist or ArtistAlbum level here, giving the deepest
    // paths in the Musik block.
    t.add("Musik/Year/Genre/Artist/Album/Song");
    t.add("Musik/Year/Genre/Artist/Album/# - Song");
    t.add("Musik/Year/Genre/Artist/Album/Disc - # - Song");
    t.add("Musik/Year/Genre/ArtistAlbum/Album/Song");
    t.add("Musik/Year/Genre/ArtistAlbum/Album/# - Song");
    t.add("Musik/Year/Genre/ArtistAlbum/Album/Disc - # - Song");
    t.add("------------------------------------------------------------------------------------");
    // This group is the same as the Genre/Album group with a Year level in front. It is the last
    // Musik group before the double separator.
    t.add("Musik/Year/Genre/Album/# - Song");
    t.add("Musik/Year/Genre/Album/Disc - # - Song");
    t.add("Musik/Year/Genre/Album/# - Song - Artist");
    t.add("Musik/Year/Genre/Album/Disc - # - Song - Artist");
    t.add("Musik/Year/Genre/Album/# - Song - ArtistAlbum");
    t.add("Musik/Year/Genre/Album/Disc - # - Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    t.add("------------------------------------------------------------------------------------");
    // The Music block repeats the Musik block string for string, separators included, with Music
    // as the first segment. getFolder has a matching case returning "Music" for each entry.
    t.add("Music/Filename");
    t.add("Music/Artist - Song");
    t.add("Music/Song - Artist");
    t.add("Music/Song");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Musik Artist/ArtistAlbum group in the same order.
    t.add("Music/Artist/Song");
    t.add("Music/Artist/# - Song");
    t.add("Music/Artist/Year - Song");
    t.add("Music/Artist/Album/Filename");
    t.add("Music/Artist/Album/Song");
    t.add("Music/Artist/Album/# - Song");
    t.add("Music/Artist/Album/Disc - # - Song");
    t.add("Music/ArtistAlbum/Song");
    t.add("Music/ArtistAlbum/# - Song");
    t.add("Music/ArtistAlbum/Year - Song");
    t.add("Music/ArtistAlbum/Album/Filename");
    t.add("Music/ArtistAlbum/Album/Song");
    t.add("Music/ArtistAlbum/Album/# - Song");
    t.add("Music/ArtistAlbum/Album/Disc - # - Song");
    t.add("Music/Artist/Album - # - Song");
    t.add("Music/Artist/Album - Disc - # - Song");
    t.add("Music/ArtistAlbum/Album - # - Song");
    t.add("Music/ArtistAlbum/Album - Disc - # - Song");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Musik Album group in the same order.
    t.add("Music/Album/Filename");
    t.add("Music/Album/Song");
    t.add("Music/Album/# - Song");
    t.add("Music/Album/Disc - # - Song");
    t.add("Music/Album/Disc - # - Song - Artist");
    t.add("Music/Album/Disc - # - Song - ArtistAlbum");
    t.add("Music/Album/Disc - # - Artist - Song");
    t.add("Music/Album/Disc - # - ArtistAlbum - Song");
    t.add("Music/Album/Artist - Song");
    t.add("Music/Album/Artist - # - Song");
    t.add("Music/Album/Disc - Artist - # - Song");
    t.add("Music/Album/ArtistAlbum - Song");
    t.add("Music/Album/ArtistAlbum - # - Song");
    t.add("Music/Album/Disc - ArtistAlbum - # - Song");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Musik Genre groups that follow the Album group, in the same order.
    t.add("Music/Genre/Artist/Album/Song");
    t.add("Music/Genre/Artist/Album/# - Song");
    t.add("Music/Genre/Artist/Album/Disc - # - Song");
    t.add("Music/Genre/ArtistAlbum/Album/Song");
    t.add("Music/Genre/ArtistAlbum/Album/# - Song");
    t.add("Music/Genre/ArtistAlbum/Album/Disc - # - Song");
    t.add("------------------------------------------------------------------------------------");
    t.add("Music/Genre/Album/# - Song");
    t.add("Music/Genre/Album/Disc - # - Song");
    t.add("Music/Genre/Album/# - Song - Artist");
    t.add("Music/Genre/Album/Disc - # - Song - Artist");
    t.add("Music/Genre/Album/# - Song - ArtistAlbum");
    t.add("Music/Genre/Album/Disc - # - Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Musik Year groups in the same order.
    t.add("Music/Year/Artist/Album/Song");
    t.add("Music/Year/Artist/Album/# - Song");
    t.add("Music/Year/Artist/Album/Disc - # - Song");
    t.add("Music/Year/ArtistAlbum/Album/Song");
    t.add("Music/Year/ArtistAlbum/Album/# - Song");
    t.add("Music/Year/ArtistAlbum/Album/Disc - # - Song");
    t.add("------------------------------------------------------------------------------------");
    t.add("Music/Year/Album/# - Song");
    t.add("Music/Year/Album/Disc - # - Song");
    t.add("Music/Year/Album/# - Song - Artist");
    t.add("Music/Year/Album/Disc - # - Song - Artist");
    t.add("Music/Year/Album/# - Song - ArtistAlbum");
    t.add("Music/Year/Album/Disc - # - Song - ArtistAlbum");
    t.add("------------------------------------------------------------------------------------");
    // This group mirrors the Musik Year/Genre groups. It is the last block in the list, with no
    // separator after it.
    t.add("Music/Year/Genre/Artist/Album/Song");
    t.add("Music/Year/Genre/Artist/Album/# - Song");
    t.add("Music/Year/Genre/Artist/Album/Disc - # - Song");
    t.add("Music/Year/Genre/ArtistAlbum/Album/Song");
    t.add("Music/Year/Genre/ArtistAlbum/Album/# - Song");
    t.add("Music/Year/Genre/ArtistAlbum/Album/Disc - # - Song");
    t.add("------------------------------------------------------------------------------------");
    t.add("Music/Year/Genre/Album/# - Song");
    t.add("Music/Year/Genre/Album/Disc - # - Song");
    t.add("Music/Year/Genre/Album/# - Song - Artist");
    t.add("Music/Year/Genre/Album/Disc - # - Song - Artist");
    t.add("Music/Year/Genre/Album/# - Song - ArtistAlbum");
    t.add("Music/Year/Genre/Album/Disc - # - Song - ArtistAlbum");
    
    // The caller receives the only reference to the list. A later call builds a new one, so edits
    // made through this reference are never seen by matchTemplate.
    return t;
  }

  /**
   * Returns its argument unchanged when some entry equals it exactly, and the empty string
   * otherwise. For example, "Music/Song" returns "Music/Song", while "music/Song" or "Music/Song "
   * return the empty string. A null argument gives the empty string, because String.equals(null)
   * is false.
   */
  public static String matchTemplate (final String matchTemplate) {
    // The full list is rebuilt just for this scan, which stops at the first equal entry. Repeated
    // separator entries cannot change the outcome, since the argument itself is what gets
    // returned. List order affects only how far the scan runs.
    for (final String ittTemplate : getTemplates()) {
      if (ittTemplate.equals(matchTemplate)) return matchTemplate;
    }
    // Reached only after every entry has been compared, so a miss always costs one full pass over
    // the list.
    return "";
  }

  /**
   * True exactly when getFolder has a case for the string. That holds for the Musik and Music
   * templates, while Playlist templates and separator lines give false. The argument must not be
   * null, because getFolder switches on it and a switch on a null String throws
   * NullPointerException.
   */
  public static boolean hasFolder (String pathTemplate) {
    final String folderName = getFolder(pathTemplate);
    // Any unmatched string lands here. A template added to getTemplates without a matching
    // getFolder case is therefore reported as having no folder.
    if (folderName.equals("")) return false;
    return true;
  }

  /**
   * Gives the same result as hasFolder. Being listed in getTemplates is not enough:
   * "Playlist/Artist - Song" is in the list yet gives false, while "Music/Artist/Song" gives true.
   * A null argument throws, for the same reason as in hasFolder.
   */
  public static boolean isValidTemplate (final String pathTemplate) {
    if (hasFolder(pathTemplate)) return true;
    return false;
  }

  /* Root folder of a Musik/Music template; empty string for playlist templates, separators and unknown input. */
  public static String getFolder (final String pathTemplate) {
    // A String switch compares by hashCode and then equals, so matching is exact and
    // case-sensitive. A null argument throws NullPointerException before any case is tried. Adding
    // a case whose label is already used here does not compile, which catches accidental
    // duplicates.
    switch (pathTemplate) {
      // The Musik cases follow the Musik entries of getTemplates group by group, in the same
      // order, so the two can be checked side by side when either one changes.
      case "Musik/Filename": return "Musik";
      case "Musik/Artist - Song": return "Musik";
      case "Musik/Song - Artist": return "Musik";
      case "Musik/Song": return "Musik";

      // These cases cover the Artist and ArtistAlbum group of the Musik block. Each string must
      // match its getTemplates entry character for character, or that entry becomes invalid.
      case "Musik/Artist/Song": return "Musik";
      case "Musik/Artist/# - Song": return "Musik";
      case "Musik/Artist/Year - Song": return "Musik";
      case "Musik/Artist/Album/Filename": return "Musik";
      case "Musik/Artist/Album/Song": return "Musik";
      case "Musik/Artist/Album/# - Song": return "Musik";
      case "Musik/Artist/Album/Disc - # - Song": return "Musik";
      case "Musik/ArtistAlbum/Song": return "Musik";
      case "Musik/ArtistAlbum/# - Song": return "Musik";
      case "Musik/ArtistAlbum/Year - Song": return "Musik";
      case "Musik/ArtistAlbum/Album/Filename": return "Musik";
      case "Musik/ArtistAlbum/Album/Song": return "Musik";
      case "Musik/ArtistAlbum/Album/# - Song": return "Musik";
      case "Musik/ArtistAlbum/Album/Disc - # - Song": return "Musik";
      case "Musik/Artist/Album - # - Song": return "Musik";
      case "Musik/Artist/Album - Disc - # - Song": return "Musik";
      case "Musik/ArtistAlbum/Album - # - Song": return "Musik";
      case "Musik/ArtistAlbum/Album - Disc - # - Song": return "Musik";

      // These cases cover the Musik Album group, Disc-prefixed variants included.
      case "Musik/Album/Filename": return "Musik";
      case "Musik/Album/Song": return "Musik";
      case "Musik/Album/# - Song": return "Musik";
      case "Musik/Album/Disc - # - Song": return "Musik";
      case "Musik/Album/Disc - # - Song - Artist": return "Musik";
      case "Musik/Album/Disc - # - Song - ArtistAlbum": return "Musik";
      case "Musik/Album/Disc - # - Artist - Song": return "Musik";
      case "Musik/Album/Disc - # - ArtistAlbum - Song": return "Musik";
      case "Musik/Album/Artist - Song": return "Musik";
      case "Musik/Album/Artist - # - Song": return "Musik";
      case "Musik/Album/Disc - Artist - # - Song": return "Musik";
      case "Musik/Album/ArtistAlbum - Song": return "Musik";
      case "Musik/Album/ArtistAlbum - # - Song": return "Musik";
      case "Musik/Album/Disc - ArtistAlbum - # - Song": return "Musik";

      // These cases cover the Musik Genre groups. The Year and Year/Genre cases that follow keep
      // the same pattern order.
      case "Musik/Genre/Artist/Album/Song": return "Musik";
      case "Musik/Genre/Artist/Album/# - Song": return "Musik";
      case "Musik/Genre/Artist/Album/Disc - # - Song": return "Musik";
      case "Musik/Genre/ArtistAlbum/Album/Song": return "Musik";
      case "Musik/Genre/ArtistAlbum/Album/# - Song": return "Musik";
      case "Musik/Genre/ArtistAlbum/Album/Disc - # - Song": return "Musik";

      case "Musik/Genre/Album/# - Song": return "Musik";
      case "Musik/Genre/Album/Disc - # - Song": return "Musik";
      case "Musik/Genre/Album/# - Song - Artist": return "Musik";
      case "Musik/Genre/Album/Disc - # - Song - Artist": return "Musik";
      case "Musik/Genre/Album/# - Song - ArtistAlbum": return "Musik";
      case "Musik/Genre/Album/Disc - # - Song - ArtistAlbum": return "Musik";

      case "Musik/Year/Artist/Album/Song": return "Musik";
      case "Musik/Year/Artist/Album/# - Song": return "Musik";
      case "Musik/Year/Artist/Album/Disc - # - Song": return "Musik";
      case "Musik/Year/ArtistAlbum/Album/Song": return "Musik";
      case "Musik/Year/ArtistAlbum/Album/# - Song": return "Musik";
      case "Musik/Year/ArtistAlbum/Album/Disc - # - Song": return "Musik";

      case "Musik/Year/Album/# - Song": return "Musik";
      case "Musik/Year/Album/Disc - # - Song": return "Musik";
      case "Musik/Year/Album/# - Song - Artist": return "Musik";
      case "Musik/Year/Album/Disc - # - Song - Artist": return "Musik";
      case "Musik/Year/Album/# - Song - ArtistAlbum": return "Musik";
      case "Musik/Year/Album/Disc - # - Song - ArtistAlbum": return "Musik";

      case "Musik/Year/Genre/Artist/Album/Song": return "Musik";
      case "Musik/Year/Genre/Artist/Album/# - Song": return "Musik";
      case "Musik/Year/Genre/Artist/Album/Disc - # - Song": return "Musik";
      case "Musik/Year/Genre/ArtistAlbum/Album/Song": return "Musik";
      case "Musik/Year/Genre/ArtistAlbum/Album/# - Song": return "Musik";
      case "Musik/Year/Genre/ArtistAlbum/Album/Disc - # - Song": return "Musik";

      case "Musik/Year/Genre/Album/# - Song": return "Musik";
      case "Musik/Year/Genre/Album/Disc - # - Song": return "Musik";
      case "Musik/Year/Genre/Album/# - Song - Artist": return "Musik";
      case "Musik/Year/Genre/Album/Disc - # - Song - Artist": return "Musik";
      case "Musik/Year/Genre/Album/# - Song - ArtistAlbum": return "Musik";
      case "Musik/Year/Genre/Album/Disc - # - Song - ArtistAlbum": return "Musik";

      // The Music cases mirror the Musik cases above one for one, differing only in the first
      // segment and the returned name.
      case "Music/Filename": return "Music";
      case "Music/Artist - Song": return "Music";
      case "Music/Song - Artist": return "Music";
      case "Music/Song": return "Music";

      // These cases cover the Music Artist and ArtistAlbum group, in the same order as in
      // getTemplates.
      case "Music/Artist/Song": return "Music";
      case "Music/Artist/# - Song": return "Music";
      case "Music/Artist/Year - Song": return "Music";
      case "Music/Artist/Album/Filename": return "Music";
      case "Music/Artist/Album/Song": return "Music";
      case "Music/Artist/Album/# - Song": return "Music";
      case "Music/Artist/Album/Disc - # - Song": return "Music";
      case "Music/ArtistAlbum/Song": return "Music";
      case "Music/ArtistAlbum/# - Song": return "Music";
      case "Music/ArtistAlbum/Year - Song": return "Music";
      case "Music/ArtistAlbum/Album/Filename": return "Music";
      case "Music/ArtistAlbum/Album/Song": return "Music";
      case "Music/ArtistAlbum/Album/# - Song": return "Music";
      case "Music/ArtistAlbum/Album/Disc - # - Song": return "Music";
      case "Music/Artist/Album - # - Song": return "Music";
      case "Music/Artist/Album - Disc - # - Song": return "Music";
      case "Music/ArtistAlbum/Album - # - Song": return "Music";
      case "Music/ArtistAlbum/Album - Disc - # - Song": return "Music";

      // These cases cover the Music Album group, Disc-prefixed variants included.
      case "Music/Album/Filename": return "Music";
      case "Music/Album/Song": return "Music";
      case "Music/Album/# - Song": return "Music";
      case "Music/Album/Disc - # - Song": return "Music";
      case "Music/Album/Disc - # - Song - Artist": return "Music";
      case "Music/Album/Disc - # - Song - ArtistAlbum": return "Music";
      case "Music/Album/Disc - # - Artist - Song": return "Music";
      case "Music/Album/Disc - # - ArtistAlbum - Song": return "Music";
      case "Music/Album/Artist - Song": return "Music";
      case "Music/Album/Artist - # - Song": return "Music";
      case "Music/Album/Disc - Artist - # - Song": return "Music";
      case "Music/Album/ArtistAlbum - Song": return "Music";
      case "Music/Album/ArtistAlbum - # - Song": return "Music";
      case "Music/Album/Disc - ArtistAlbum - # - Song": return "Music";

      // These cases cover the Music Genre groups, followed by the Year and Year/Genre cases in the
      // same order as in getTemplates.
      case "Music/Genre/Artist/Album/Song": return "Music";
      case "Music/Genre/Artist/Album/# - Song": return "Music";
      case "Music/Genre/Artist/Album/Disc - # - Song": return "Music";
      case "Music/Genre/ArtistAlbum/Album/Song": return "Music";
      case "Music/Genre/ArtistAlbum/Album/# - Song": return "Music";
      case "Music/Genre/ArtistAlbum/Album/Disc - # - Song": return "Music";

      case "Music/Genre/Album/# - Song": return "Music";
      case "Music/Genre/Album/Disc - # - Song": return "Music";
      case "Music/Genre/Album/# - Song - Artist": return "Music";
      case "Music/Genre/Album/Disc - # - Song - Artist": return "Music";
      case "Music/Genre/Album/# - Song - ArtistAlbum": return "Music";
      case "Music/Genre/Album/Disc - # - Song - ArtistAlbum": return "Music";

      case "Music/Year/Artist/Album/Song": return "Music";
      case "Music/Year/Artist/Album/# - Song": return "Music";
      case "Music/Year/Artist/Album/Disc - # - Song": return "Music";
      case "Music/Year/ArtistAlbum/Album/Song": return "Music";
      case "Music/Year/ArtistAlbum/Album/# - Song": return "Music";
      case "Music/Year/ArtistAlbum/Album/Disc - # - Song": return "Music";

      case "Music/Year/Album/# - Song": return "Music";
      case "Music/Year/Album/Disc - # - Song": return "Music";
      case "Music/Year/Album/# - Song - Artist": return "Music";
      case "Music/Year/Album/Disc - # - Song - Artist": return "Music";
      case "Music/Year/Album/# - Song - ArtistAlbum": return "Music";
      case "Music/Year/Album/Disc - # - Song - ArtistAlbum": return "Music";

      case "Music/Year/Genre/Artist/Album/Song": return "Music";
      case "Music/Year/Genre/Artist/Album/# - Song": return "Music";
      case "Music/Year/Genre/Artist/Album/Disc - # - Song": return "Music";
      case "Music/Year/Genre/ArtistAlbum/Album/Song": return "Music";
      case "Music/Year/Genre/ArtistAlbum/Album/# - Song": return "Music";
      case "Music/Year/Genre/ArtistAlbum/Album/Disc - # - Song": return "Music";

      case "Music/Year/Genre/Album/# - Song": return "Music";
      case "Music/Year/Genre/Album/Disc - # - Song": return "Music";
      case "Music/Year/Genre/Album/# - Song - Artist": return "Music";
      case "Music/Year/Genre/Album/Disc - # - Song - Artist": return "Music";
      case "Music/Year/Genre/Album/# - Song - ArtistAlbum": return "Music";
      case "Music/Year/Genre/Album/Disc - # - Song - ArtistAlbum": return "Music";
    }
    // Reached by Playlist templates, separator lines and any other text with no case above.
    // hasFolder and isValidTemplate turn this result into false.
    return "";
  }
}
