/*
 * Robolectric tests that drive the pencil sketch flow end to end: openFromHome refuses the camera
 * and feeds a 120 x 90 test photo through Home's chooser, then each test taps effects, moves seek
 * bars or saves on ImageFilterActivity. settle waits until the screen's eight sketch bitmaps exist
 * and no other thread is running the screen's code, then runs the main looper so posted results
 * arrive. shown reads the current picture from the img view for comparison.
 */
package com.meltano.collection.pencilphoto.creator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.common.ThresoldHelper;
import com.meltano.collection.pencilphoto.creator.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Home > Pencil sketch > a picked photo > the sketch screen's effects, seek bars and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PencilSketchTest {

    /**
     * Order matters for the loop below: each tap must change the picture, so none_effect follows
     * pencil5 and every effect differs from the one before it.
     */
    private static final int[] EFFECTS = {R.id.pencil5, R.id.none_effect, R.id.pencil2, R.id.pencil3, R.id.pencil4,
            R.id.pencil6, R.id.pencil10, R.id.color1, R.id.color2, R.id.sepia, R.id.sepia2};

    @Before
    public void setUp() {
        // Background work runs at once; its results still wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The chosen effect and the seek bar values are static and outlive a screen.
        ImageFilterActivity.item = 1;
        // Fixed bar values make each test start from the same sketches, whatever an earlier test
        // left behind.
        ImageFilterActivity.firstValue = 120;
        ImageFilterActivity.secondValue = 140;
        ImageFilterActivity.thirdValue = 90;
        ImageFilterActivity.sixthValue = 15;
    }

    @Test
    public void galleryPickFromHomeOpensTheSketchScreenShowingIt() throws Exception {
        Bitmap shown = shown(openFromHome());
        // 4 x height equals 3 x width, so the shown picture keeps the photo's 120 x 90 shape at
        // whatever size it is scaled to.
        assertEquals(4 * shown.getHeight(), 3 * shown.getWidth());
        // The centre falls inside the blue block, the top-left on the black end of the ramp and
        // the top-right on its white end.
        assertClose(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertClose(Color.BLACK, shown.getPixel(0, 0));
        assertClose(Color.WHITE, shown.getPixel(shown.getWidth() - 1, 0));
    }

    @Test
    public void cameraPhotoFromHomeOpensTheSketchScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With the camera granted, the chooser's first initial intent is the capture intent, and
        // the test writes the photo to its EXTRA_OUTPUT URI.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.btn_pencil).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = home.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data, so the photo must be read back from the URI the screen
        // passed to the camera.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(home).getNextStartedActivity();
        Bitmap shown = shown(Robolectric.buildActivity(ImageFilterActivity.class, next).setup().get());
        assertClose(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void everyEffectShowsItsOwnPictureOfThePhotoSize() throws Exception {
        ImageFilterActivity screen = openFromHome();
        Bitmap photo = shown(screen);
        Bitmap previous = photo;
        for (int id : EFFECTS) {
            if (id == R.id.pencil3) {
                // As when pencil3 is tapped before its sketch was prepared, after another effect.
                screen.pencil3Bitmap = null;
            }
            screen.findViewById(id).performClick();
            settle(screen);
            Bitmap shown = shown(screen);
            String name = screen.getResources().getResourceEntryName(id);
            assertEquals(name, photo.getWidth(), shown.getWidth());
            assertEquals(name, photo.getHeight(), shown.getHeight());
            // Only none_effect may show the photo unchanged; every other effect must alter it.
            assertEquals(name, id == R.id.none_effect, shown.sameAs(photo));
            assertFalse(name, shown.sameAs(previous));
            // No progress dialog may stay open once the effect is done.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(name, dialog != null && dialog.isShowing());
            // Every effect button must be enabled again, so no tap leaves the others locked.
            for (int other : EFFECTS) {
                assertTrue(name + " leaves enabled", screen.findViewById(other).isEnabled());
            }
            previous = shown;
        }
    }

    @Test
    public void eachSeekBarRecomputesItsEffect() throws Exception {
        ImageFilterActivity screen = openFromHome();
        // Each row is an effect button, the seek bar that tunes it and the progress set on that
        // bar.
        int[][] bars = {{R.id.pencil4, R.id.firstopacity, 20}, {R.id.pencil5, R.id.secondopacity, 10},
                {R.id.pencil6, R.id.thirdopacity, 80}, {R.id.pencil3, R.id.opacity, 0},
                {R.id.pencil10, R.id.fifthopacity, 5}, {R.id.pencil2, R.id.sixthopacity, 0}};
        for (int[] bar : bars) {
            screen.findViewById(bar[0]).performClick();
            settle(screen);
            Bitmap before = shown(screen);
            SeekBar seekBar = screen.findViewById(bar[1]);
            seekBar.setProgress(bar[2]);
            // setProgress alone does not call onStopTrackingTouch, where the screen recomputes, so
            // the test calls it itself.
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            settle(screen);
            Bitmap after = shown(screen);
            String name = screen.getResources().getResourceEntryName(bar[1]);
            // Even an unchanged result must be a new bitmap, proving the effect ran again.
            assertNotSame(name, before, after);
            // A dialog must have been shown during the recompute, or getLatestDialog returns null
            // here, and it must be closed by now.
            assertFalse(name, ShadowDialog.getLatestDialog().isShowing());
            // The fifth bar's value reaches no filter, so only it recomputes the same picture.
            assertEquals(name, bar[1] == R.id.fifthopacity, after.sameAs(before));
        }
    }

    @Test
    public void saveNeedsAnEffectThenWritesAPngAndOpensFullScreen() throws Exception {
        ImageFilterActivity screen = openFromHome();
        // item was reset to 1 in setUp, which counts as no effect, so save only shows the toast
        // and starts nothing.
        screen.findViewById(R.id.iv_save).performClick();
        assertEquals("Please choose any effect", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Sepia is an effect too; a file in the folder's place stops the PNG from being written.
        File folder = new File(Share.IMAGE_PATH);
        // createNewFile succeeds only if nothing exists at the path yet, so the test must start
        // without that folder.
        assertTrue(folder.createNewFile());
        screen.findViewById(R.id.sepia).performClick();
        settle(screen);
        screen.findViewById(R.id.iv_save).performClick();
        settle(screen);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Removing the blocking file lets the next save create the folder.
        assertTrue(folder.delete());

        // Names already present are remembered, or none if the folder is missing, so only the new
        // save is counted.
        Set<String> before = new HashSet<>(Arrays.asList(folder.exists() ? folder.list() : new String[0]));
        screen.findViewById(R.id.pencil4).performClick();
        settle(screen);
        screen.findViewById(R.id.iv_save).performClick();
        settle(screen);
        Set<String> saved = new HashSet<>(Arrays.asList(folder.list()));
        saved.removeAll(before);
        assertEquals(1, saved.size());
        String name = saved.iterator().next();
        assertTrue(name.endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(new File(folder, name).getPath());
        // The saved PNG must equal, pixel for pixel, the picture the screen shows.
        assertTrue(png.sameAs(shown(screen)));
        assertEquals(FullScreenImageActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thresholdWeighsRedAboveBlue() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.BLUE);
        ThresoldHelper helper = new ThresoldHelper();
        helper.setThresholdValue(50);
        // 50 lies between the two luminances, so red maps to white and blue to black.
        Bitmap mask = helper.getThresholdBitmap(bitmap);
        // Luminance: red 76, blue 27.
        assertEquals(Color.WHITE, mask.getPixel(0, 0));
        assertEquals(Color.BLACK, mask.getPixel(1, 0));
    }

    /** Home > Pencil sketch > camera refused > a gallery pick of a 120x90 photo > the sketch screen. */
    private static ImageFilterActivity openFromHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_pencil).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED; the chooser is still started, and a gallery result is fed to it
        // below.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        File file = new File(home.getFilesDir(), "gallery.png");
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The id is arbitrary; it only has to match the URI whose stream is registered next.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // The content resolver serves the PNG's bytes for that URI, as it would for a gallery
        // pick.
        shadowOf(home.getContentResolver()).registerInputStream(picked, new FileInputStream(file));
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageFilterActivity.class.getName(), next.getComponent().getClassName());
        // Clearing the queue leaves no stale intent for a later getNextStartedActivity call.
        shadowOf(home).clearNextStartedActivities();
        return Robolectric.buildActivity(ImageFilterActivity.class, next).setup().get();
    }

    /** A black-to-white ramp from left to right with a blue block in the middle. */
    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int x = 0; x < 120; x++) {
            // x * 255 / 119 runs from 0 at x = 0 through 128 at x = 60 to 255 at x = 119.
            int gray = x * 255 / 119;
            paint.setColor(Color.rgb(gray, gray, gray));
            canvas.drawRect(x, 0, x + 1, 90, paint);
        }
        paint.setColor(Color.BLUE);
        // The block covers x 40 to 79 and y 30 to 59, so the centre (60, 45) is blue.
        canvas.drawRect(40, 30, 80, 60, paint);
        return bitmap;
    }

    private static Bitmap shown(ImageFilterActivity screen) {
        // Throws ClassCastException if img does not hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img)).getDrawable()).getBitmap();
    }

    private static void assertClose(int expected, int actual) {
        // Each channel may differ by less than 16, which allows small shifts in the shown picture;
        // the failure message gives the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    /** Waits until the screen's background sketches are all made, then runs what they posted. */
    private static void settle(ImageFilterActivity screen) throws InterruptedException {
        // Gives up after 60 seconds by failing the assertion, so a stuck sketch cannot hang the
        // run.
        long end = System.currentTimeMillis() + 60_000;
        // A thread counts as busy while any frame on its stack belongs to ImageFilterActivity or
        // one of its nested or anonymous classes, whose names all share that prefix.
        while (!prepared(screen) || Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> e.getKey() != Thread.currentThread()
                && Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().startsWith(ImageFilterActivity.class.getName())))) {
            assertTrue("sketches still running", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // Results posted to the main looper only arrive once it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean prepared(ImageFilterActivity s) {
        // All eight sketch bitmaps must exist; one test nulls pencil3Bitmap, so its recompute is
        // awaited too.
        return s.sketchColorFilter2Bitmap != null && s.pencil10Bitmap != null && s.secondSketchBitmap != null
                && s.cSketchBitmap != null && s.sketchFilter2Bitmap != null && s.sketchColorFilterBitmap != null
                && s.sketchFilterBitmap != null && s.pencil3Bitmap != null;
    }
}
