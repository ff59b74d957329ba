/*
 * Gallery screen that switches between a phone-albums fragment and a grid of social photos. The
 * phone button shows the fragment, while the Facebook and Instagram buttons sign in through
 * SocialSignIn and, when photos arrive, fill the grid with the matching adapter via
 * showSocialPhotos. As the fragment's OnAlbumSelectedListener, the activity forwards album picks
 * to AlbumImagesActivity. It also drives a more-apps icon and a blast animation tied to the
 * application's interstitial ad, through the static fields is_closed, iv_blast and iv_more_app.
 */
package com.meltano.collection.pencilphoto.creator.shattering.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.bokeheffect.adapter.PhoneAlbumAdapter;
import com.meltano.collection.pencilphoto.creator.bokeheffect.fragment.PhotoFragment;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.adapter.FacebookAlbumPhotoAdapter;
import com.meltano.collection.pencilphoto.creator.shattering.adapter.InstagramImageAdapter;
import com.meltano.collection.pencilphoto.creator.social.SocialSignIn;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The shattering gallery: the phone's albums, or after signing in, the user's Facebook or
 * Instagram photos. A phone album opens AlbumImagesActivity; a social photo opens the crop screen.
 */
public class FaceActivity extends AppCompatActivity implements PhoneAlbumAdapter.OnAlbumSelectedListener {
    /**
     * Static reference set in onCreate after the RestartApp check, and returned by
     * getFaceActivity.
     */
    public static FaceActivity faceActivity;
    public static ImageView iv_blast;
    public static ImageView iv_more_app;
    /** False while the interstitial opened from the more-apps icon is up. */
    public static boolean is_closed = true;
    private View phoneAlbums;
    private RecyclerView socialPhotos;

    public static FaceActivity getFaceActivity() {
        return faceActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check returns false, onCreate returns before the layout is set, so no views or
        // listeners exist.
        if (!Share.RestartApp(this)) {
            return;
        }
        setContentView(R.layout.activity_face);
        faceActivity = this;
        iv_blast = findViewById(R.id.iv_blast);
        iv_more_app = findViewById(R.id.iv_more_app);
        phoneAlbums = findViewById(R.id.fl_phone_albums);
        socialPhotos = findViewById(R.id.rv_social_photos);
        socialPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        // The phone-albums fragment fills the container whose visibility the phone and social
        // buttons toggle.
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
                socialPhotos.setVisibility(View.GONE);
                phoneAlbums.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback replaces whatever adapter the grid had, so the grid shows the last
                // source that delivered photos.
                SocialSignIn.signIn(FaceActivity.this, SocialSignIn.FACEBOOK, new SocialSignIn.Callback() {
                    @Override
                    public void onPhotos(ArrayList<JSONObject> photos) {
                        showSocialPhotos(new FacebookAlbumPhotoAdapter(FaceActivity.this, photos));
                    }
                });
            }
        });
        findViewById(R.id.btn_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialSignIn.signIn(FaceActivity.this, SocialSignIn.INSTAGRAM, new SocialSignIn.Callback() {
                    @Override
                    public void onPhotos(ArrayList<JSONObject> photos) {
                        showSocialPhotos(new InstagramImageAdapter(FaceActivity.this, photos));
                    }
                });
            }
        });

        // The more-apps icon shows once an interstitial is ready; a tap shows the ad.
        if (MainApplication.getInstance().isLoaded()) {
            iv_more_app.setVisibility(View.VISIBLE);
        }
        iv_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon hides on every tap, even when no ad is then shown.
                iv_more_app.setVisibility(View.GONE);
                // When requestNewInterstitial returns false, nothing else happens and the icon
                // stays hidden.
                if (!MainApplication.getInstance().requestNewInterstitial()) {
                    return;
                }
                // Stays false until onAdClosed below sets it back to true.
                is_closed = false;
                iv_blast.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_blast.getBackground()).start();
                // The listener is set after the request succeeds; closing the ad hides the blast,
                // restores is_closed and starts the next load through LoadAds.
                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        iv_blast.setVisibility(View.GONE);
                        is_closed = true;
                        MainApplication.getInstance().LoadAds();
                    }
                });
            }
        });
    }

    /**
     * Hides the phone-albums container and shows the grid; the phone button reverses both.
     */
    private void showSocialPhotos(RecyclerView.Adapter<?> adapter) {
        phoneAlbums.setVisibility(View.GONE);
        socialPhotos.setVisibility(View.VISIBLE);
        socialPhotos.setAdapter(adapter);
    }

    @Override
    public void onAlbumSelected(String albumName, ArrayList<String> photoPaths) {
        Intent intent = new Intent(this, AlbumImagesActivity.class);
        intent.putExtra("album_name", albumName);
        intent.putStringArrayListExtra("image_list", photoPaths);
        startActivity(intent);
    }
}
