/*
 * Copies tag metadata and cover art between audio files through the jaudiotagger library, and
 * measures or shrinks embedded cover images. Each copy method takes the same path: read the source
 * and its tag, stop if that tag is null, read the target, copy a fixed list of keys one at a time,
 * add the source's first artwork only when the target has none, then commit the target to disk.
 * The artwork methods take the first embedded image, decode it with ImageIO, and compare or
 * rescale it through the private helpers at the end. An exception on a single field or artwork
 * write is dropped so the rest still runs, while any other Exception is rethrown wrapped in
 * MetadataException or ArtworkException. The class has no fields; the one piece of shared state it
 * touches is the jaudiotagger option singleton that resizeArtworkMP3 changes for the whole
 * process.
 */
package de.zentador.audio.controller;

import de.zentador.audio.model.ArtworkException;
import de.zentador.audio.model.MetadataException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.aiff.AiffTag;
import org.jaudiotagger.tag.flac.FlacTag;
import org.jaudiotagger.tag.id3.ID3v1Tag;
import org.jaudiotagger.tag.id3.ID3v23Tag;
import org.jaudiotagger.tag.id3.ID3v24Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentFieldKey;
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag;

/**
 * Holds no fields, so every call reads its files anew and nothing carries over between calls apart
 * from the library's global tag options.
 */
public class MetadataController {

	/**
	 * Replaces both ID3 tags of the MP3 target with new ones filled from the source tag: an ID3v1
	 * tag with six basic fields, and an ID3v2.3 tag with eighteen mapped keys plus a fixed encoder
	 * value. The tags the target held before are dropped. The other MP3-target methods below
	 * instead update the target's existing tags.
	 */
	public void setMetaM4AtoMP3(File source, File target) throws MetadataException {
		try {
			AudioFile audioM4A = AudioFileIO.read(source);
			Tag tagM4A = audioM4A.getTag();
			// A null source tag means there is nothing to copy, so the method returns without
			// reading or committing the target.
			if (tagM4A != null) {
				// The cast requires the target to be read as an MP3File; any other kind throws
				// ClassCastException, which the last catch wraps in MetadataException.
				MP3File audioMP3 = (MP3File)AudioFileIO.read(target);
				// ID3v1 gets only these six fields. Each setter sits in its own try, so an
				// exception on one field skips only that field and the other five are still set.
				ID3v1Tag v1Tag = new ID3v1Tag();
				try {v1Tag.setArtist(tagM4A.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {v1Tag.setAlbum(tagM4A.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {v1Tag.setComment(tagM4A.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {v1Tag.setGenre(tagM4A.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {v1Tag.setYear(tagM4A.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {v1Tag.setTitle(tagM4A.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				// Attaching the tag to the MP3File only stages it in memory; nothing reaches the
				// disk until commit below.
				audioMP3.setID3v1Tag(v1Tag);

				// A version 2.3 tag is built here, whereas the other MP3-target methods work
				// through a version 2.4 view of the target's existing tag.
				ID3v23Tag v2Tag = new ID3v23Tag();
				// Each line pairs one generic key on both sides: getFirst reads the source's first
				// value for the key, and setField maps the same key onto this tag's own frame for
				// it.
				try{v2Tag.setField(FieldKey.ARTIST, tagM4A.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.ALBUM_ARTIST, tagM4A.getFirst(FieldKey.ALBUM_ARTIST));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.ALBUM, tagM4A.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.TITLE, tagM4A.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.YEAR, tagM4A.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.TRACK, tagM4A.getFirst(FieldKey.TRACK));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.TRACK_TOTAL, tagM4A.getFirst(FieldKey.TRACK_TOTAL));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.DISC_NO, tagM4A.getFirst(FieldKey.DISC_NO));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.DISC_TOTAL, tagM4A.getFirst(FieldKey.DISC_TOTAL));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.COMPOSER, tagM4A.getFirst(FieldKey.COMPOSER));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.COMMENT, tagM4A.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.GENRE, tagM4A.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.ARTIST_SORT, tagM4A.getFirst(FieldKey.ARTIST_SORT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.ALBUM_ARTIST_SORT, tagM4A.getFirst(FieldKey.ALBUM_ARTIST_SORT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.COMPOSER_SORT, tagM4A.getFirst(FieldKey.COMPOSER_SORT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.TITLE_SORT, tagM4A.getFirst(FieldKey.TITLE_SORT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.GROUPING, tagM4A.getFirst(FieldKey.GROUPING));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.BPM, tagM4A.getFirst(FieldKey.BPM));} catch(Exception e) {}
				// The encoder key gets a fixed literal instead of the source's value, so every
				// target written here carries the same encoder text.
				try{v2Tag.setField(FieldKey.ENCODER, "Lavf55.42.100");} catch(Exception e) {}
		        
				// No artwork was set on the fresh tag above, so this check lets the source's first
				// artwork through; only that first image is copied and any further images stay
				// behind.
				if (v2Tag.getArtworkList().isEmpty()) {
					if(tagM4A.getFirstArtwork() != null){
						// If attaching the image throws, the exception is dropped and the text
						// fields are still committed without artwork.
						try{v2Tag.setField(tagM4A.getFirstArtwork());} catch(Exception e) {}
					}
				}
				audioMP3.setID3v2Tag(v2Tag);
				// commit writes the staged ID3v1 and ID3v2 tags into the target file; its write
				// errors are wrapped below.
				audioMP3.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			// Library read, write and tag errors are rethrown as MetadataException with the
			// original cause kept.
			throw new MetadataException(e);
		} 
		catch (Exception e){
			// Catches every other Exception, such as a ClassCastException from the cast or a
			// NullPointerException, and wraps it the same way, so callers handle only
			// MetadataException.
			throw new MetadataException(e);
		}
	}
	
	/**
	 * Copies fields from an AIFF source into the MP3 target's existing ID3v1 and ID3v2 tags,
	 * creating empty ones only where the target has none. Target fields the source does not
	 * overwrite are kept. The source must carry an embedded ID3 tag; without one the target is
	 * left untouched.
	 */
	public void setMetaAIFtoMP3(File source, File target) throws MetadataException {
		try {
			AudioFile audioAIF = AudioFileIO.read(source);
			// The cast requires an AIFF source; any other kind ends in ClassCastException, wrapped
			// as MetadataException.
			AiffTag tagAIF = (AiffTag) audioAIF.getTag();
			// The embedded ID3 tag is only tested for presence here; the values are still read
			// through the AiffTag itself.
			if (tagAIF != null && tagAIF.getID3Tag() != null) {
				MP3File audioMP3 = (MP3File) AudioFileIO.read(target);

				// Starting from the target's existing ID3v1 tag means the copy updates it in place
				// instead of replacing it.
				ID3v1Tag v1Tag = audioMP3.getID3v1Tag();
				if (v1Tag == null) {
					v1Tag = new ID3v1Tag();
				}
				try {v1Tag.setArtist(tagAIF.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {v1Tag.setAlbum(tagAIF.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {v1Tag.setComment(tagAIF.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {v1Tag.setGenre(tagAIF.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {v1Tag.setYear(tagAIF.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {v1Tag.setTitle(tagAIF.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				audioMP3.setID3v1Tag(v1Tag);

				// getID3v2TagAsv24 gives the existing ID3v2 tag in version 2.4 form, so the tag
				// committed below is 2.4 even when the target held another ID3v2 version.
				ID3v24Tag v2Tag = audioMP3.getID3v2TagAsv24();
				if (v2Tag == null) {
					v2Tag = new ID3v24Tag();
				}
				
				// Each setField replaces the target's value for that key with the source's first
				// value; an exception skips only that key.
				try{v2Tag.setField(FieldKey.ARTIST, tagAIF.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.ALBUM_ARTIST, tagAIF.getFirst(FieldKey.ALBUM_ARTIST));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.ALBUM, tagAIF.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.TITLE, tagAIF.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.YEAR, tagAIF.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.TRACK, tagAIF.getFirst(FieldKey.TRACK));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.TRACK_TOTAL, tagAIF.getFirst(FieldKey.TRACK_TOTAL));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.DISC_NO, tagAIF.getFirst(FieldKey.DISC_NO));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.DISC_TOTAL, tagAIF.getFirst(FieldKey.DISC_TOTAL));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.COMPOSER, tagAIF.getFirst(FieldKey.COMPOSER));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.COMMENT, tagAIF.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.GENRE, tagAIF.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.ARTIST_SORT, tagAIF.getFirst(FieldKey.ARTIST_SORT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.ALBUM_ARTIST_SORT, tagAIF.getFirst(FieldKey.ALBUM_ARTIST_SORT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.COMPOSER_SORT, tagAIF.getFirst(FieldKey.COMPOSER_SORT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.TITLE_SORT, tagAIF.getFirst(FieldKey.TITLE_SORT));} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.GROUPING, tagAIF.getFirst(FieldKey.GROUPING));} catch(Exception e) {}
				// Same fixed encoder literal as in the other MP3-target methods, set whatever the
				// source holds.
				try{v2Tag.setField(FieldKey.ENCODER, "Lavf55.42.100");} catch(Exception e) {}
				try{v2Tag.setField(FieldKey.BPM, tagAIF.getFirst(FieldKey.BPM));} catch(Exception e) {}
				
				// Existing target artwork wins: the source's first image is copied only when the
				// target tag holds no artwork at all.
				if (v2Tag.getArtworkList().isEmpty()) {
					if(tagAIF.getFirstArtwork() != null){
						try{v2Tag.setField(tagAIF.getFirstArtwork());} catch(Exception e) {}
					}
				}
				// Re-attaching is needed because a tag created above is not linked to the file
				// yet, and a converted 2.4 tag must replace the one the file was read with.
				audioMP3.setID3v2Tag(v2Tag);
				audioMP3.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}

	/**
	 * Copies the same eighteen keys from the source tag into the target's own tag and commits it.
	 * Unlike the MP3 targets there is no ID3v1 step and no encoder value.
	 */
	public void setMetaMP3toM4A(File source, File target) throws MetadataException {
		try {
			AudioFile audioMP3 = AudioFileIO.read(source);
			Tag tagMP3 = audioMP3.getTag();
			if (tagMP3 != null) {
				AudioFile audioM4A = AudioFileIO.read(target);
				// The target's existing tag object is edited. If getTag returns null, every
				// guarded setField throws and is dropped, then the unguarded getArtworkList call
				// throws, which ends as MetadataException without a commit.
				Tag tagM4A = audioM4A.getTag();
				
				try {tagM4A.setField(FieldKey.ARTIST, tagMP3.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.ALBUM_ARTIST, tagMP3.getFirst(FieldKey.ALBUM_ARTIST));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.ALBUM, tagMP3.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.TITLE, tagMP3.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.YEAR, tagMP3.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.TRACK, tagMP3.getFirst(FieldKey.TRACK));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.TRACK_TOTAL, tagMP3.getFirst(FieldKey.TRACK_TOTAL));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.DISC_NO, tagMP3.getFirst(FieldKey.DISC_NO));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.DISC_TOTAL, tagMP3.getFirst(FieldKey.DISC_TOTAL));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.COMPOSER, tagMP3.getFirst(FieldKey.COMPOSER));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.COMMENT, tagMP3.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.GENRE, tagMP3.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.ARTIST_SORT, tagMP3.getFirst(FieldKey.ARTIST_SORT));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.ALBUM_ARTIST_SORT, tagMP3.getFirst(FieldKey.ALBUM_ARTIST_SORT));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.COMPOSER_SORT, tagMP3.getFirst(FieldKey.COMPOSER_SORT));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.TITLE_SORT, tagMP3.getFirst(FieldKey.TITLE_SORT));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.GROUPING, tagMP3.getFirst(FieldKey.GROUPING));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.BPM, tagMP3.getFirst(FieldKey.BPM));} catch(Exception e) {}
				
				// Target artwork already present is kept; only a target without artwork receives
				// the source's first image.
				if (tagM4A.getArtworkList().isEmpty()) {
					if(tagMP3.getFirstArtwork() != null){
						try{tagM4A.setField(tagMP3.getFirstArtwork());} catch(Exception e) {}
					}
				}
				
				// Writes the edited tag back into the target file.
				audioM4A.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}

	/**
	 * Same flow as setMetaAIFtoMP3 but for any tagged source without the embedded-ID3 check:
	 * updates the target's existing ID3v1 and ID3v2 tags, turning the latter into version 2.4, and
	 * adds artwork only to a target that has none.
	 */
	public void setMetaMP3toMP3(File source, File target) throws MetadataException {
		try {
			AudioFile audioMP3_o = AudioFileIO.read(source);
			Tag tagMP3 = audioMP3_o.getTag();
			if (tagMP3 != null) {
				MP3File audioMP3 = (MP3File) AudioFileIO.read(target);
				
				// A missing ID3v1 tag on the target is created empty so the six basic fields can
				// still be written.
				ID3v1Tag v1Tag = audioMP3.getID3v1Tag();
				if (v1Tag == null) {
					v1Tag = new ID3v1Tag();
				}
				try {v1Tag.setArtist(tagMP3.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {v1Tag.setAlbum(tagMP3.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {v1Tag.setComment(tagMP3.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {v1Tag.setGenre(tagMP3.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {v1Tag.setYear(tagMP3.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {v1Tag.setTitle(tagMP3.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				audioMP3.setID3v1Tag(v1Tag);

				// The target's ID3v2 tag in 2.4 form; a new empty one stands in when the target
				// has none.
				ID3v24Tag v2Tag = audioMP3.getID3v2TagAsv24();
				
				if (v2Tag == null) {
					v2Tag = new ID3v24Tag();
				}
				
				try {v2Tag.setField(FieldKey.ARTIST, tagMP3.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.ALBUM_ARTIST, tagMP3.getFirst(FieldKey.ALBUM_ARTIST));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.ALBUM, tagMP3.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.TITLE, tagMP3.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.YEAR, tagMP3.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.TRACK, tagMP3.getFirst(FieldKey.TRACK));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.TRACK_TOTAL, tagMP3.getFirst(FieldKey.TRACK_TOTAL));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.DISC_NO, tagMP3.getFirst(FieldKey.DISC_NO));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.DISC_TOTAL, tagMP3.getFirst(FieldKey.DISC_TOTAL));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.COMPOSER, tagMP3.getFirst(FieldKey.COMPOSER));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.COMMENT, tagMP3.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.GENRE, tagMP3.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.ARTIST_SORT, tagMP3.getFirst(FieldKey.ARTIST_SORT));} catch(Exception e) {} 
				try {v2Tag.setField(FieldKey.ALBUM_ARTIST_SORT, tagMP3.getFirst(FieldKey.ALBUM_ARTIST_SORT));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.COMPOSER_SORT, tagMP3.getFirst(FieldKey.COMPOSER_SORT));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.TITLE_SORT, tagMP3.getFirst(FieldKey.TITLE_SORT));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.GROUPING, tagMP3.getFirst(FieldKey.GROUPING));} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.ENCODER, "Lavf55.42.100");} catch(Exception e) {}
				try {v2Tag.setField(FieldKey.BPM, tagMP3.getFirst(FieldKey.BPM));} catch(Exception e) {}
				
				// Only a target without any ID3v2 artwork receives the source's first image.
				if (v2Tag.getArtworkList().isEmpty()) {
					if(tagMP3.getFirstArtwork() != null){
						try{v2Tag.setField(tagMP3.getFirstArtwork());} catch(Exception e) {}
					}
				}
				
				// Attaching before commit is required so that a newly created or converted tag is
				// the one written.
				audioMP3.setID3v2Tag(v2Tag);
				audioMP3.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}

	/**
	 * Copies the eighteen keys from one tagged file into the target's own tag, overwriting per key
	 * and leaving other target fields in place; artwork is added only to a target without any.
	 */
	public void setMetaM4AtoM4A(File source, File target) throws MetadataException {
		try {
			AudioFile audioM4A_o = AudioFileIO.read(source);
			Tag tagM4A_o = audioM4A_o.getTag();
			if (tagM4A_o != null) {
				AudioFile audioM4A = AudioFileIO.read(target);
				// If the target has no tag, the guarded writes fail silently and the later
				// getArtworkList call throws, ending as MetadataException with nothing committed.
				Tag tagM4A = audioM4A.getTag();

				try {tagM4A.setField(FieldKey.ARTIST, tagM4A_o.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.ALBUM_ARTIST, tagM4A_o.getFirst(FieldKey.ALBUM_ARTIST));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.ALBUM, tagM4A_o.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.TITLE, tagM4A_o.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.YEAR, tagM4A_o.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.TRACK, tagM4A_o.getFirst(FieldKey.TRACK));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.TRACK_TOTAL, tagM4A_o.getFirst(FieldKey.TRACK_TOTAL));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.DISC_NO, tagM4A_o.getFirst(FieldKey.DISC_NO));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.DISC_TOTAL, tagM4A_o.getFirst(FieldKey.DISC_TOTAL));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.COMPOSER, tagM4A_o.getFirst(FieldKey.COMPOSER));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.COMMENT, tagM4A_o.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.GENRE, tagM4A_o.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.ARTIST_SORT, tagM4A_o.getFirst(FieldKey.ARTIST_SORT));} catch(Exception e) {} 
				try {tagM4A.setField(FieldKey.ALBUM_ARTIST_SORT, tagM4A_o.getFirst(FieldKey.ALBUM_ARTIST_SORT));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.COMPOSER_SORT, tagM4A_o.getFirst(FieldKey.COMPOSER_SORT));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.TITLE_SORT, tagM4A_o.getFirst(FieldKey.TITLE_SORT));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.GROUPING, tagM4A_o.getFirst(FieldKey.GROUPING));} catch(Exception e) {}
				try {tagM4A.setField(FieldKey.BPM, tagM4A_o.getFirst(FieldKey.BPM));} catch(Exception e) {}
				
				// The target keeps its own artwork when it has some; the source's first image
				// fills only an empty artwork list.
				if (tagM4A.getArtworkList().isEmpty()) {
					if(tagM4A_o.getFirstArtwork() != null){
						try{tagM4A.setField(tagM4A_o.getFirstArtwork());} catch(Exception e) {}
					}
				}
				audioM4A.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}
	
	/**
	 * Copies the eighteen keys from the source tag into the target's FLAC tag and commits it.
	 * FlacTag holds text fields and embedded pictures together, so the same setField calls cover
	 * both kinds.
	 */
	public void setMetaM4AtoFLAC(File source, File target) throws MetadataException {
		try {
			AudioFile audioM4A = AudioFileIO.read(source);
			Tag tagM4A = audioM4A.getTag();
			if (tagM4A != null) {
				AudioFile audioFLAC = AudioFileIO.read(target);
				// The cast requires the target's tag to be a FlacTag; otherwise ClassCastException
				// is raised and wrapped as MetadataException.
				FlacTag tagFLAC = (FlacTag) audioFLAC.getTag();

				try {tagFLAC.setField(FieldKey.ARTIST, tagM4A.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.ALBUM_ARTIST, tagM4A.getFirst(FieldKey.ALBUM_ARTIST));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.ALBUM, tagM4A.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.TITLE, tagM4A.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.YEAR, tagM4A.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.TRACK, tagM4A.getFirst(FieldKey.TRACK));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.TRACK_TOTAL, tagM4A.getFirst(FieldKey.TRACK_TOTAL));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.DISC_NO, tagM4A.getFirst(FieldKey.DISC_NO));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.DISC_TOTAL, tagM4A.getFirst(FieldKey.DISC_TOTAL));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.COMPOSER, tagM4A.getFirst(FieldKey.COMPOSER));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.COMMENT, tagM4A.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.GENRE, tagM4A.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.ARTIST_SORT, tagM4A.getFirst(FieldKey.ARTIST_SORT));} catch(Exception e) {} 
				try {tagFLAC.setField(FieldKey.ALBUM_ARTIST_SORT, tagM4A.getFirst(FieldKey.ALBUM_ARTIST_SORT));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.COMPOSER_SORT, tagM4A.getFirst(FieldKey.COMPOSER_SORT));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.TITLE_SORT, tagM4A.getFirst(FieldKey.TITLE_SORT));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.GROUPING, tagM4A.getFirst(FieldKey.GROUPING));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.BPM, tagM4A.getFirst(FieldKey.BPM));} catch(Exception e) {}
				
				// An existing picture in the FLAC target is kept; only a target with none gets the
				// source's first artwork.
				if (tagFLAC.getArtworkList().isEmpty()) {
					if(tagM4A.getFirstArtwork() != null){
						try{tagFLAC.setField(tagM4A.getFirstArtwork());} catch(Exception e) {}
					}
				}
				
				// Commit writes text fields and any added picture to the target file in one step.
				audioFLAC.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}
	
	/**
	 * Same copy as setMetaM4AtoFLAC, with the values coming from whatever tag the source file
	 * carries.
	 */
	public void setMetaMP3toFLAC(File source, File target) throws MetadataException {
		try {
			AudioFile audioMP3 = AudioFileIO.read(source);
			Tag tagMP3 = audioMP3.getTag();
			if (tagMP3 != null) {
				AudioFile audioFLAC = AudioFileIO.read(target);
				// A target whose tag is not a FlacTag fails here with ClassCastException, wrapped
				// as MetadataException.
				FlacTag tagFLAC = (FlacTag) audioFLAC.getTag();

				try {tagFLAC.setField(FieldKey.ARTIST, tagMP3.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.ALBUM_ARTIST, tagMP3.getFirst(FieldKey.ALBUM_ARTIST));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.ALBUM, tagMP3.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.TITLE, tagMP3.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.YEAR, tagMP3.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.TRACK, tagMP3.getFirst(FieldKey.TRACK));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.TRACK_TOTAL, tagMP3.getFirst(FieldKey.TRACK_TOTAL));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.DISC_NO, tagMP3.getFirst(FieldKey.DISC_NO));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.DISC_TOTAL, tagMP3.getFirst(FieldKey.DISC_TOTAL));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.COMPOSER, tagMP3.getFirst(FieldKey.COMPOSER));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.COMMENT, tagMP3.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.GENRE, tagMP3.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.ARTIST_SORT, tagMP3.getFirst(FieldKey.ARTIST_SORT));} catch(Exception e) {} 
				try {tagFLAC.setField(FieldKey.ALBUM_ARTIST_SORT, tagMP3.getFirst(FieldKey.ALBUM_ARTIST_SORT));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.COMPOSER_SORT, tagMP3.getFirst(FieldKey.COMPOSER_SORT));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.TITLE_SORT, tagMP3.getFirst(FieldKey.TITLE_SORT));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.GROUPING, tagMP3.getFirst(FieldKey.GROUPING));} catch(Exception e) {}
				try {tagFLAC.setField(FieldKey.BPM, tagMP3.getFirst(FieldKey.BPM));} catch(Exception e) {}
				
				// Artwork is copied only when the FLAC target has none.
				if (tagFLAC.getArtworkList().isEmpty()) {
					if(tagMP3.getFirstArtwork() != null){
						try{tagFLAC.setField(tagMP3.getFirstArtwork());} catch(Exception e) {}
					}
				}
				
				audioFLAC.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}
	
	/**
	 * Copies the eighteen keys from the source tag into the target's Vorbis comment tag, first
	 * removing any DESCRIPTION entries the target holds. Artwork is added only to a target without
	 * any.
	 */
	public void setMetaM4AtoOGG(File source, File target) throws MetadataException {
		try {
			AudioFile audioM4A = AudioFileIO.read(source);
			Tag tagM4A = audioM4A.getTag();
			if (tagM4A != null) {
				AudioFile audioOGG = AudioFileIO.read(target);
				// The cast requires the target's tag to be a VorbisCommentTag; otherwise
				// ClassCastException is raised and wrapped as MetadataException.
				VorbisCommentTag tagOGG = (VorbisCommentTag) audioOGG.getTag();

				// Removes the target's DESCRIPTION entries before the copy; none of the keys set
				// below is DESCRIPTION by name, and a failed delete is ignored.
				try {tagOGG.deleteField(VorbisCommentFieldKey.DESCRIPTION);} catch(Exception e) {}
				
				try {tagOGG.setField(FieldKey.ARTIST, tagM4A.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.ALBUM_ARTIST, tagM4A.getFirst(FieldKey.ALBUM_ARTIST));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.ALBUM, tagM4A.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.TITLE, tagM4A.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.YEAR, tagM4A.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.TRACK, tagM4A.getFirst(FieldKey.TRACK));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.TRACK_TOTAL, tagM4A.getFirst(FieldKey.TRACK_TOTAL));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.DISC_NO, tagM4A.getFirst(FieldKey.DISC_NO));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.DISC_TOTAL, tagM4A.getFirst(FieldKey.DISC_TOTAL));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.COMPOSER, tagM4A.getFirst(FieldKey.COMPOSER));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.COMMENT, tagM4A.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.GENRE, tagM4A.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.ARTIST_SORT, tagM4A.getFirst(FieldKey.ARTIST_SORT));} catch(Exception e) {} 
				try {tagOGG.setField(FieldKey.ALBUM_ARTIST_SORT, tagM4A.getFirst(FieldKey.ALBUM_ARTIST_SORT));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.COMPOSER_SORT, tagM4A.getFirst(FieldKey.COMPOSER_SORT));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.TITLE_SORT, tagM4A.getFirst(FieldKey.TITLE_SORT));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.GROUPING, tagM4A.getFirst(FieldKey.GROUPING));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.BPM, tagM4A.getFirst(FieldKey.BPM));} catch(Exception e) {}
				
				// Existing artwork in the Vorbis comments is kept; only an artwork-less target
				// gets the source's first image.
				if (tagOGG.getArtworkList().isEmpty()) {
					if(tagM4A.getFirstArtwork() != null){
						try{tagOGG.setField(tagM4A.getFirstArtwork());} catch(Exception e) {}
					}
				}
				
				// Writes the edited Vorbis comment tag back into the target.
				audioOGG.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}
	
	/**
	 * Same copy as setMetaM4AtoOGG, taking values from whatever tag the source file carries.
	 */
	public void setMetaMP3toOGG(File source, File target) throws MetadataException {
		try {
			AudioFile audioMP3 = AudioFileIO.read(source);
			Tag tagMP3 = audioMP3.getTag();
			if (tagMP3 != null) {
				AudioFile audioOGG = AudioFileIO.read(target);
				VorbisCommentTag tagOGG = (VorbisCommentTag) audioOGG.getTag();
				
				// DESCRIPTION entries are removed first, as in setMetaM4AtoOGG, and a failed
				// delete is ignored.
				try{tagOGG.deleteField(VorbisCommentFieldKey.DESCRIPTION);} catch(Exception e) {}

				try {tagOGG.setField(FieldKey.ARTIST, tagMP3.getFirst(FieldKey.ARTIST));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.ALBUM_ARTIST, tagMP3.getFirst(FieldKey.ALBUM_ARTIST));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.ALBUM, tagMP3.getFirst(FieldKey.ALBUM));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.TITLE, tagMP3.getFirst(FieldKey.TITLE));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.YEAR, tagMP3.getFirst(FieldKey.YEAR));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.TRACK, tagMP3.getFirst(FieldKey.TRACK));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.TRACK_TOTAL, tagMP3.getFirst(FieldKey.TRACK_TOTAL));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.DISC_NO, tagMP3.getFirst(FieldKey.DISC_NO));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.DISC_TOTAL, tagMP3.getFirst(FieldKey.DISC_TOTAL));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.COMPOSER, tagMP3.getFirst(FieldKey.COMPOSER));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.COMMENT, tagMP3.getFirst(FieldKey.COMMENT));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.GENRE, tagMP3.getFirst(FieldKey.GENRE));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.ARTIST_SORT, tagMP3.getFirst(FieldKey.ARTIST_SORT));} catch(Exception e) {} 
				try {tagOGG.setField(FieldKey.ALBUM_ARTIST_SORT, tagMP3.getFirst(FieldKey.ALBUM_ARTIST_SORT));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.COMPOSER_SORT, tagMP3.getFirst(FieldKey.COMPOSER_SORT));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.TITLE_SORT, tagMP3.getFirst(FieldKey.TITLE_SORT));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.GROUPING, tagMP3.getFirst(FieldKey.GROUPING));} catch(Exception e) {}
				try {tagOGG.setField(FieldKey.BPM, tagMP3.getFirst(FieldKey.BPM));} catch(Exception e) {}
				
				// The source's first artwork goes only into a target that has none.
				if (tagOGG.getArtworkList().isEmpty()) {
					if(tagMP3.getFirstArtwork() != null){
						try{tagOGG.setField(tagMP3.getFirstArtwork());} catch(Exception e) {}
					}
				}
				
				audioOGG.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}
	
	/**
	 * Uses the source tag only as a gate: when it is null nothing happens; otherwise the target is
	 * read and committed with no field copied from the source.
	 */
	public void setMetaM4AtoWAV(File source, File target) throws MetadataException {
		try {
			AudioFile audioM4A = AudioFileIO.read(source);
			Tag tagM4A = audioM4A.getTag();
			if (tagM4A != null) {
				AudioFile audioWAV = AudioFileIO.read(target);
				
				// Writes the target back with the tag it was read with.
				audioWAV.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}
	
	/**
	 * Same gate as setMetaM4AtoWAV: a tagged source leads to the target being read and committed
	 * without any field taken from the source.
	 */
	public void setMetaMP3toWAV(File source, File target) throws MetadataException {
		try {
			AudioFile audioMP3 = AudioFileIO.read(source);
			Tag tagMP3 = audioMP3.getTag();
			if (tagMP3 != null) {
				AudioFile audioWAV = AudioFileIO.read(target);
				
				// Writes the target back with the tag it was read with.
				audioWAV.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new MetadataException(e);
		} 
		catch (Exception e){
			throw new MetadataException(e);
		}
	}
	
	
	
	/**
	 * Returns true when the file's first embedded image is wider than width or taller than height,
	 * and false when it has no artwork. If getTag returns null, the resulting NullPointerException
	 * comes out as ArtworkException.
	 */
	public boolean isArtworkBiggerM4A(File source,int width, int height) throws ArtworkException {
		try {
			AudioFile audioM4A = AudioFileIO.read(source);
			Tag tagM4A = audioM4A.getTag();
			if (tagM4A.getFirstArtwork() == null) {return false;}
			// Decodes the image bytes only to measure them; the BufferedImage overload holds the
			// exact comparison.
			return isArtworkDimensionBigger(tagM4A.getFirstArtwork(),width,height);
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException e) {
			// No CannotWriteException appears here because nothing is written; the original cause
			// is kept in the ArtworkException.
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 // Any other Exception, such as a failed cast or an image ImageIO cannot decode, is
			 // wrapped in ArtworkException too.
			 throw new ArtworkException(e);
		}
	}	
	
	/**
	 * Same test as isArtworkBiggerM4A, with the source required to read as an MP3File and the
	 * artwork taken from the file's generic tag view.
	 */
	public boolean isArtworkBiggerMP3(File source,int width, int height) throws ArtworkException {
		try {
			MP3File audioMP3 = (MP3File) AudioFileIO.read(source);
			Tag tagMP3 = audioMP3.getTag();

			ID3v24Tag v2Tag = audioMP3.getID3v2TagAsv24();
			
			if (v2Tag == null) {
				v2Tag = new ID3v24Tag();
			}
			// No artwork means nothing to shrink, so the answer is false without decoding
			// anything.
			if (tagMP3.getFirstArtwork() == null) {return false;}
			return isArtworkDimensionBigger(tagMP3.getFirstArtwork(),width,height);
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException e) {
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 throw new ArtworkException(e);
		}
	}	
	
	/**
	 * Same test for a file whose tag must be a VorbisCommentTag; another tag type ends as
	 * ArtworkException through ClassCastException.
	 */
	public boolean isArtworkBiggerOGG(File source,int width, int height) throws ArtworkException {
		try {
			AudioFile audioOGG = AudioFileIO.read(source);
			VorbisCommentTag tagOGG = (VorbisCommentTag) audioOGG.getTag();
			if (tagOGG.getFirstArtwork() == null) {return false;}
			return isArtworkDimensionBigger(tagOGG.getFirstArtwork(),width,height);
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException e) {
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 throw new ArtworkException(e);
		}
	}	
	
	/**
	 * Same test for a file whose tag must be a FlacTag; another tag type ends as ArtworkException
	 * through ClassCastException.
	 */
	public boolean isArtworkBiggerFLAC(File source,int width, int height) throws ArtworkException {
		try {
			AudioFile audioFLAC = AudioFileIO.read(source);
			FlacTag tagFLAC = (FlacTag) audioFLAC.getTag();
			if (tagFLAC.getFirstArtwork() == null) {return false;}
			return isArtworkDimensionBigger(tagFLAC.getFirstArtwork(),width,height);
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException e) {
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 throw new ArtworkException(e);
		}
	}	
	
	/**
	 * Same test using the generic tag of the file, with no cast involved.
	 */
	public boolean isArtworkBiggerWAV(File source,int width, int height) throws ArtworkException {
		try {
			AudioFile audioWAV = AudioFileIO.read(source);
			Tag tagWAV = audioWAV.getTag();
			if (tagWAV.getFirstArtwork() == null) {return false;}
			return isArtworkDimensionBigger(tagWAV.getFirstArtwork(),width,height);
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException e) {
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 throw new ArtworkException(e);
		}
	}	
	
	
	/**
	 * Replaces all artwork in the file with its first image, scaled down by resizeAlbumArtwork
	 * when it exceeds width or height, and commits. A file without artwork is not written at all.
	 */
	public void resizeArtworkM4A(File source,int width, int height) throws ArtworkException {
		try {
			AudioFile audioM4A = AudioFileIO.read(source);
			Tag tagM4A = audioM4A.getTag();
			if (tagM4A.getFirstArtwork() != null) {
                // resizeAlbumArtwork returns the same Artwork object it was given, changed in
                // place when scaling was needed.
                Artwork artNew = resizeAlbumArtwork(tagM4A.getFirstArtwork(),width,height);
				try {
					// Deleting every artwork field before adding the one image leaves exactly that
					// image; any other pictures the file held are removed. This also runs when the
					// image was within bounds, storing it again unchanged.
					tagM4A.deleteArtworkField();
					tagM4A.setField(artNew);
				} catch (Exception e) {}
				// If the delete or set throws, the exception is dropped and commit still writes
				// the tag as it stands at that point.
				audioM4A.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			// A library failure, a decode error, or an image ImageIO cannot read (a null image,
			// then a NullPointerException in the size check) all end as ArtworkException.
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 throw new ArtworkException(e);
		}
	}	
	
	/**
	 * Reads the first artwork through the file's generic tag view but writes the result into the
	 * file's ID3v2 tag in version 2.4 form, which then replaces the ID3v2 tag in the file.
	 */
	public void resizeArtworkMP3(File source,int width, int height) throws ArtworkException {
		try {
			MP3File audioMP3 = (MP3File) AudioFileIO.read(source);
			Tag tagMP3 = audioMP3.getTag();

			// The ID3v2 tag in 2.4 form; a new empty one is used when the file has none, so the
			// scaled image still has a tag to go into.
			ID3v24Tag v2Tag = audioMP3.getID3v2TagAsv24();
			
			if (v2Tag == null) {
				v2Tag = new ID3v24Tag();
			}
			
			if (tagMP3.getFirstArtwork() != null) {
                Artwork artNew = resizeAlbumArtwork(tagMP3.getFirstArtwork(),width,height);
				try {
					// Sets a process-wide jaudiotagger option, not a per-file one; it stays on for
					// every later ID3v2 write in the program, including the copy methods above.
					// With it on, the library may shorten the ID3v2 padding when writing, so a
					// smaller image can make the file shorter.
					TagOptionSingleton.getInstance().setId3v2PaddingWillShorten(true);
					
					// All artwork frames of the 2.4 tag are removed so that only the scaled image
					// remains.
					v2Tag.deleteArtworkField();
					v2Tag.setField(artNew);

				} catch (Exception e) {}
				// The 2.4 tag replaces the file's ID3v2 tag even if it was newly created above;
				// commit then writes it.
				audioMP3.setID3v2Tag(v2Tag);
				audioMP3.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 throw new ArtworkException(e);
		}
	}	
	
	/**
	 * FLAC variant of resizeArtworkM4A: the tag must be a FlacTag, all pictures give way to the
	 * first one, scaled if needed, and the file is committed.
	 */
	public void resizeArtworkFLAC(File source,int width, int height) throws ArtworkException {
		try {
			AudioFile audioFLAC = AudioFileIO.read(source);
			FlacTag tagFLAC = (FlacTag) audioFLAC.getTag();
			if (tagFLAC.getFirstArtwork() != null) {
                Artwork artNew = resizeAlbumArtwork(tagFLAC.getFirstArtwork(),width,height);
				try {
					// Removes every picture before the single scaled one is added; a failure in
					// either step is dropped before commit.
					tagFLAC.deleteArtworkField();
					tagFLAC.setField(artNew);
				} catch (Exception e) {}
				audioFLAC.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 throw new ArtworkException(e);
		}
	}	
	
	/**
	 * Vorbis comment variant of resizeArtworkM4A: the tag must be a VorbisCommentTag, and the
	 * first artwork, scaled if needed, replaces all artwork entries.
	 */
	public void resizeArtworkOGG(File source,int width, int height) throws ArtworkException {
		try {
			AudioFile audioOGG = AudioFileIO.read(source);
			VorbisCommentTag tagOGG = (VorbisCommentTag) audioOGG.getTag();
			if (tagOGG.getFirstArtwork() != null) {
                Artwork artNew = resizeAlbumArtwork(tagOGG.getFirstArtwork(),width,height);
				try {
					// Every artwork entry is removed before the single scaled one is added; a
					// failure in either step is dropped before commit.
					tagOGG.deleteArtworkField();
					tagOGG.setField(artNew);
				} catch (Exception e) {}
				audioOGG.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 throw new ArtworkException(e);
		}
	}	
	
	/**
	 * Generic-tag variant of resizeArtworkM4A with no cast; the first artwork, scaled if needed,
	 * replaces all artwork in the file's tag.
	 */
	public void resizeArtworkWAV(File source,int width, int height) throws ArtworkException {
		try {
			AudioFile audioWAV = AudioFileIO.read(source);
			Tag tagWAV = audioWAV.getTag();
			if (tagWAV.getFirstArtwork() != null) {
                Artwork artNew = resizeAlbumArtwork(tagWAV.getFirstArtwork(),width,height);
				try {
					// All artwork is removed before the single image is stored again; a failure in
					// either step is dropped before commit.
					tagWAV.deleteArtworkField();
					tagWAV.setField(artNew);
				} catch (Exception e) {}
				audioWAV.commit();
			}
		} catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException | CannotWriteException e) {
			throw new ArtworkException(e);
		} 
		catch (Exception e){
			 throw new ArtworkException(e);
		}
	}	

	/**
	 * Verkleinert ein JaudioTagger Artwork Objekt
	 *
	 * @param artwork
	 * 				  Eingangs Artwork
	 * @return Artwork, das auf width x height als JPEG skaliert wurde, falls es größer war
	 * @throws IOException
	 */
	private Artwork resizeAlbumArtwork(Artwork artwork, int width, int height) throws IOException {
		// art is the caller's object, not a copy, so setBinaryData and setMimeType below change
		// the Artwork passed in.
		Artwork art = artwork;
		// ImageIO.read returns null for bytes no installed reader handles; the size check then
		// throws NullPointerException, which the callers wrap in ArtworkException.
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(art.getBinaryData()));

		// The image is scaled to exactly width by height, whatever its aspect ratio: with limits
		// 600x600, a 1000x500 image becomes 600x600, stretched vertically, and a 500x700 image is
		// widened from 500 to 600 while its height drops to 600.
		if (isArtworkDimensionBigger(img,width, height)){
			// TYPE_INT_RGB has no alpha channel and starts out black, so transparent pixels of the
			// source come out black in the result.
			BufferedImage resizedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = resizedImage.createGraphics();
			// Passing the target size to drawImage scales the whole source into the buffer in one
			// call; no observer is needed because a BufferedImage is already fully loaded.
			g.drawImage(img, 0, 0, width, height, null);
			// Releases the graphics context once drawing is done.
			g.dispose();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// The scaled image is always encoded as JPEG, whatever the input format was, so the
			// mime type is updated to match; an image within bounds keeps its original bytes and
			// type.
			ImageIO.write(resizedImage, "jpg", baos);
			baos.flush();
			art.setBinaryData(baos.toByteArray());
			art.setMimeType("image/jpeg");
			baos.close();
		}
		// Returns the same object whether or not it was scaled.
		return art;

	}

	/**
	 * Testet, ob ein Album Artwork breiter oder höher als die angegebenen Maße ist
	 *
	 * @param artwork
	 * 				  zu prüfendes Artwork
	 * @return true, wenn Breite > width oder Höhe > height
	 * @throws IOException
	 */
	private boolean isArtworkDimensionBigger(Artwork artwork, int width, int height) throws IOException {
		// Decodes the image only to read its size; undecodable bytes give a null image and a
		// NullPointerException in the overload below.
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(artwork.getBinaryData()));
		return isArtworkDimensionBigger(img,width,height);
	}

	/**
	 * Testet, ob ein BufferedImage breiter oder höher als die angegebenen Maße ist
	 *
	 * @param image
	 * @return true, wenn Breite > width oder Höhe > height
	 */
	private boolean isArtworkDimensionBigger(BufferedImage image, int width, int height){

		// Both sides must fit, and equal counts as fitting: with limits 600x600, a 600x600 image
		// gives false, while 601x600 or 600x601 gives true.
		if (image.getWidth() <= width && image.getHeight() <= height){
			return false;
		}
		return true;
	}
	
}
