/*
 * Holds the data of one track as plain fields with getters and setters. MusicRepository compares
 * items by uri to skip duplicates and stores the ones that are not built in through MusicDao. The
 * item does not check any of its own fields.
 */
package app.music.player.model;

/**
 * One track of the music list, also the greendao entity stored by MusicDao. uri is what the player
 * opens; built-in tracks use android.resource://<package>/<raw id>.
 */
public class MusicItem {
    /**
     * A boxed Long, so it can be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private String title;
    private String artist;
    private String album;
    private long position;
    private long duration;
    private String uri;
    private String displayName;

    /**
     * Leaves every reference field null and position and duration at 0.
     */
    public MusicItem() {
    }

    public MusicItem(Long id, String title, String artist, String album, long position, long duration,
                     String uri, String displayName) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.position = position;
        this.duration = duration;
        this.uri = uri;
        this.displayName = displayName;
    }

    public Long getId() {
        return id;
    }

    /**
     * Boxes into the same field as setId(Long); only the Long overload can set the id back to
     * null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
