/*
 * Plain mutable bean filled through setters; until they are set, the id is 0 and both strings are
 * null.
 */
package com.meltano.collection.pencilphoto.creator.model;

/** One photo of the media store: its id, its album and its file path. */
public class PhonePhoto {
    private int id;
    private String albumName;
    private String photoUri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }
}
