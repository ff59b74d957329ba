package com.meltano.collection.pencilphoto.creator.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.share.SharedPrefs;

/** The start: records the screen size that later screens read, and offers the app's jobs. */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Share.screenWidth = metrics.widthPixels;
        Share.screenHeight = metrics.heightPixels;
        SharedPrefs.saveclick(this, "screen_height", metrics.heightPixels);
    }
}
