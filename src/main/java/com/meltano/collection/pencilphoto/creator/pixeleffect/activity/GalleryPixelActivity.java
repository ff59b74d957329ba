/*
 * Two views in one layout take turns: the album fragment and a three-column photo grid. Picking an
 * album hides the fragment and fills the grid with a new adapter. Back hides the grid again before
 * it leaves the screen. albumList and openPhoto are the hooks a subclass overrides to show other
 * albums or to send a photo elsewhere.
 */
package com.meltano.collection.pencilphoto.creator.pixeleffect.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.bokeheffect.adapter.PhoneAlbumAdapter;
import com.meltano.collection.pencilphoto.creator.bokeheffect.fragment.PhotoFragment;
import com.meltano.collection.pencilphoto.creator.pixeleffect.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.adapter.PhoneAlbumImagesAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The pixel-effect gallery: the phone's albums, then the photos of the tapped one. A tapped photo
 * becomes Share.BG_GALLERY and opens CropImagePixelActivity. The bokeh gallery extends it.
 */
public class GalleryPixelActivity extends AppCompatActivity implements PhoneAlbumAdapter.OnAlbumSelectedListener {
    private View albums;
    private RecyclerView photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_gallery);
        albums = findViewById(R.id.fl_gallery);
        photos = findViewById(R.id.rv_photos);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // replace runs on every onCreate, so after a configuration change a new album fragment
        // takes the place of the one restored from saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_gallery, albumList()).commit();
    }

    /** The album list shown first. */
    protected Fragment albumList() {
        return PhotoFragment.newInstance();
    }

    /** A tapped photo goes to the pixel crop screen. */
    protected void openPhoto(String path) {
        // The intent carries no extras, so the crop screen finds the photo only through this
        // static field.
        Share.BG_GALLERY = Uri.fromFile(new File(path));
        startActivity(new Intent(this, CropImagePixelActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onAlbumSelected(String albumName, final ArrayList<String> photoPaths) {
        albums.setVisibility(View.GONE);
        photos.setVisibility(View.VISIBLE);
        // The shattering grid shows the photos; a tap here calls openPhoto instead.
        photos.setAdapter(new PhoneAlbumImagesAdapter(this, photoPaths) {
            @Override
            public void onBindViewHolder(PhoneAlbumImagesAdapter.ViewHolder holder, final int i) {
                super.onBindViewHolder(holder, i);
                // Set after super's bind, this listener replaces any click listener the parent
                // adapter put on the row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is the position at bind time. The photo list is not edited here, so it
                        // still matches the tapped row.
                        openPhoto(photoPaths.get(i));
                    }
                });
            }
        });
    }

    /** Back from an album's photos returns to the albums. */
    @Override
    public void onBackPressed() {
        // A visible grid means an album is open. Closing it keeps the user in the gallery instead
        // of finishing the activity.
        if (photos.getVisibility() == View.VISIBLE) {
            photos.setVisibility(View.GONE);
            albums.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }
}
