/*
 * Mutable bean for an album, filled through setters; its photo list is created once and handed out
 * by reference.
 */
package com.meltano.collection.pencilphoto.creator.model;

import java.util.Vector;

/** One album (bucket) of the media store, with its cover and its photos. */
public class PhoneAlbum {
    private int id;
    private String name;
    private String coverUri;
    /**
     * The list is final and never replaced: callers add photos straight into the returned Vector,
     * and each of its calls is synchronized.
     */
    private final Vector<PhonePhoto> albumPhotos = new Vector<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public Vector<PhonePhoto> getAlbumPhotos() {
        return albumPhotos;
    }
}
