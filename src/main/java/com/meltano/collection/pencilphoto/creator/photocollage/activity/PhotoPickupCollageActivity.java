/*
 * Hosts PhotoFragment in fl_albums and, as the album listener, starts AlbumImagesCollageActivity
 * with the album's paths and name. It registers itself in the static Share.Activity_context on
 * every create. On back it marks Share.from_activity when Share.Activity_Flag is set.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.bokeheffect.adapter.PhoneAlbumAdapter;
import com.meltano.collection.pencilphoto.creator.bokeheffect.fragment.PhotoFragment;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;

import java.util.ArrayList;

/**
 * The collage's photo picker: the phone's albums; a tapped album opens its photos in
 * AlbumImagesCollageActivity, which finishes this screen through Share.Activity_context on Done.
 */
public class PhotoPickupCollageActivity extends AppCompatActivity implements PhoneAlbumAdapter.OnAlbumSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pickup_collage);
        // Set on every create, so the static always points at the newest instance, including one
        // recreated after rotation.
        Share.Activity_context = this;
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_albums, PhotoFragment.newInstance()).commit();
        }
    }

    @Override
    public void onAlbumSelected(String albumName, ArrayList<String> photoPaths) {
        Intent intent = new Intent(this, AlbumImagesCollageActivity.class);
        // The receiving screen must read these two keys; any other key yields null there.
        intent.putExtra("image_list", photoPaths);
        intent.putExtra("album_name", albumName);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Opened from the editor (change images): going back keeps the editor's earlier photos,
        // which it takes back from its selected_image_list_new on resume.
        if (Share.Activity_Flag) {
            Share.from_activity = "PhotoPickupCollageActivity";
        }
        super.onBackPressed();
    }
}
