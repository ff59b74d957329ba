/*
 * Robolectric tests of the app's start: HomeActivity must fill Share's screen size and draw a
 * visible screen, FullScreenImageActivity must show the newest PNG in Share.IMAGE_PATH,
 * Share.RestartApp must keep or restart the app depending on that size, and MainApplication's
 * interstitial must be shown only after it has loaded.
 */
package com.meltano.collection.pencilphoto.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.activity.HomeActivity;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** The start; it also leaves a picture of the screen in target/HomeActivity.png. */
    @Test
    public void startShowsHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Setting up HomeActivity alone must fill the screen size that RestartApp relies on in a
        // later test.
        assertTrue(Share.screenWidth > 0 && Share.screenHeight > 0);
        View root = home.getWindow().getDecorView();
        // The decor view is laid out by setup(); a zero width or height would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/HomeActivity.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A pixel in the middle column at the height of btn_pencil's bottom must differ from the
        // top-left corner, so the screen did not draw as one flat colour.
        assertNotEquals(picture.getPixel(0, 0), picture.getPixel(root.getWidth() / 2, root.findViewById(R.id.btn_pencil).getBottom()));
    }

    @Test
    public void fullScreenShowsNewestSavedImage() throws Exception {
        File folder = new File(Share.IMAGE_PATH);
        folder.mkdirs();
        save(new File(folder, "old.png"), Color.RED, 1000);
        // Last-modified times of 1000 and 2000 ms make new.png the newest, so the screen must show
        // its blue, not the red of old.png.
        save(new File(folder, "new.png"), Color.BLUE, 2000);
        FullScreenImageActivity screen = Robolectric.buildActivity(FullScreenImageActivity.class).setup().get();
        ImageView image = screen.findViewById(R.id.iv_image);
        assertEquals(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
    }

    private static void save(File file, int color, long modified) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream is closed; writing to the file afterwards would move the time to
        // the present.
        file.setLastModified(modified);
    }

    @Test
    public void restartAppKeepsStateOrStartsAgainFromHome() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Share.RestartApp(screen));
        assertFalse(screen.isFinishing());

        // A zero width counts as lost state: RestartApp then returns false, finishes the screen
        // and starts HomeActivity.
        Share.screenWidth = 0;
        assertFalse(Share.RestartApp(screen));
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        MainApplication app = MainApplication.getInstance();
        app.LoadAds();
        // Nothing is loaded until the main looper runs the ad's callbacks, so the first request
        // shows nothing.
        assertFalse(app.requestNewInterstitial());
        ShadowLooper.idleMainLooper();
        assertTrue(app.requestNewInterstitial());
        // Showing the ad uses it up, so it no longer counts as loaded.
        assertFalse(app.isLoaded());
    }
}
