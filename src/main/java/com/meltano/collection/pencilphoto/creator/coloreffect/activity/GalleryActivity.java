/*
 * Switches one screen between two views: the phone album container, filled by PhotoFragment, and a
 * three-column photo grid whose adapter depends on the source. Album taps arrive through
 * onAlbumSelected. The Facebook and Instagram buttons go through SocialSignIn and fill the grid
 * from the JSON list its callback returns. Back first closes the grid and leaves the screen only
 * when the albums are already showing.
 */
package com.meltano.collection.pencilphoto.creator.coloreffect.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.bokeheffect.adapter.PhoneAlbumAdapter;
import com.meltano.collection.pencilphoto.creator.bokeheffect.fragment.PhotoFragment;
import com.meltano.collection.pencilphoto.creator.coloreffect.adapter.FacebookAlbumPhotoAdapter;
import com.meltano.collection.pencilphoto.creator.coloreffect.adapter.InstagramImageAdapter;
import com.meltano.collection.pencilphoto.creator.coloreffect.adapter.PhoneAlbumImagesAdapter;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.social.SocialSignIn;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The colour effect gallery: the phone's albums, then one album's photos, or after signing in,
 * the user's Facebook or Instagram photos. A tapped photo opens the crop screen.
 */
public class GalleryActivity extends AppCompatActivity implements PhoneAlbumAdapter.OnAlbumSelectedListener {
    /**
     * Holds PhotoFragment; it is shown when photos is hidden and hidden when photos shows.
     */
    private View phoneAlbums;
    /**
     * One grid serves all three sources, and showPhotos swaps its adapter.
     */
    private RecyclerView photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When Share.RestartApp returns false, onCreate stops before any layout is set.
        if (!Share.RestartApp(this)) {
            return;
        }
        setContentView(R.layout.activity_colour_gallery);
        phoneAlbums = findViewById(R.id.fl_phone_albums);
        photos = findViewById(R.id.rv_photos);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        // The album list is added once here, and implementing OnAlbumSelectedListener lets
        // PhoneAlbumAdapter's cast succeed when that adapter runs in this activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_phone_albums, PhotoFragment.newInstance()).commit();

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlbums();
            }
        });
        findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in and fetching are left to SocialSignIn; the fetched list arrives in
                // onPhotos, and each arrival builds a fresh adapter.
                SocialSignIn.signIn(GalleryActivity.this, SocialSignIn.FACEBOOK, new SocialSignIn.Callback() {
                    @Override
                    public void onPhotos(ArrayList<JSONObject> list) {
                        showPhotos(new FacebookAlbumPhotoAdapter(GalleryActivity.this, list));
                    }
                });
            }
        });
        findViewById(R.id.btn_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialSignIn.signIn(GalleryActivity.this, SocialSignIn.INSTAGRAM, new SocialSignIn.Callback() {
                    @Override
                    public void onPhotos(ArrayList<JSONObject> list) {
                        showPhotos(new InstagramImageAdapter(GalleryActivity.this, list));
                    }
                });
            }
        });
    }

    @Override
    public void onAlbumSelected(String albumName, ArrayList<String> photoPaths) {
        // Replaces whatever the grid showed, social photos included.
        showPhotos(new PhoneAlbumImagesAdapter(this, photoPaths));
    }

    /** Back from a list of photos returns to the albums; from the albums it leaves. */
    @Override
    public void onBackPressed() {
        // The grid's visibility is the only state: when it is visible a photo list is up, so back
        // returns to the albums.
        if (photos.getVisibility() == View.VISIBLE) {
            showAlbums();
        } else {
            super.onBackPressed();
        }
    }

    private void showAlbums() {
        photos.setVisibility(View.GONE);
        phoneAlbums.setVisibility(View.VISIBLE);
    }

    private void showPhotos(RecyclerView.Adapter<?> adapter) {
        phoneAlbums.setVisibility(View.GONE);
        photos.setVisibility(View.VISIBLE);
        // A new adapter each time, so the previous list is dropped.
        photos.setAdapter(adapter);
    }
}
