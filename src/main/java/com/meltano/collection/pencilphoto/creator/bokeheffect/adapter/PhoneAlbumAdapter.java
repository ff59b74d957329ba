/*
 * Binds a Vector of PhoneAlbum to item_phone_photo rows and loads each cover through Universal
 * Image Loader's shared instance. The click listener is set again on every bind and captures that
 * row's album. At tap time it collects the album's photo URIs into a new list. The hosting
 * Activity is cast to OnAlbumSelectedListener on each tap.
 */
package com.meltano.collection.pencilphoto.creator.bokeheffect.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.model.PhoneAlbum;
import com.meltano.collection.pencilphoto.creator.model.PhonePhoto;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The phone's albums, each shown by its cover and name. A tapped album hands its name and photo
 * paths to the activity that hosts the list, which implements OnAlbumSelectedListener.
 */
public class PhoneAlbumAdapter extends RecyclerView.Adapter<PhoneAlbumAdapter.ViewHolder> {

    public interface OnAlbumSelectedListener {
        void onAlbumSelected(String albumName, ArrayList<String> photoPaths);
    }

    private final Activity activity;
    /**
     * Held by reference, so getItemCount follows the caller's Vector.
     */
    private final Vector<PhoneAlbum> albums;

    public PhoneAlbumAdapter(Activity activity, Vector<PhoneAlbum> albums) {
        // The activity must implement OnAlbumSelectedListener, or the first tap throws
        // ClassCastException.
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PhoneAlbum album = albums.get(position);
        // The label is the name plus the photo count, for example "Camera (12)" for an album of
        // twelve photos.
        holder.albumName.setText(album.getName() + " (" + album.getAlbumPhotos().size() + ")");
        ImageLoader.getInstance().displayImage("file:///" + album.getCoverUri(), holder.albumImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paths are gathered on tap, so they reflect the album's photos at that moment
                // rather than at bind time.
                ArrayList<String> paths = new ArrayList<>();
                for (PhonePhoto photo : album.getAlbumPhotos()) {
                    paths.add(photo.getPhotoUri());
                }
                ((OnAlbumSelectedListener) activity).onAlbumSelected(album.getName(), paths);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView albumImage;
        final TextView albumName;

        ViewHolder(View view) {
            super(view);
            albumImage = view.findViewById(R.id.iv_album_image);
            albumName = view.findViewById(R.id.tv_album_name);
        }
    }
}
