/*
 * Robolectric tests of the photo effects hub: hub opens PhotoEditorActivity from Home, and choose
 * taps an effect tile and an item of its Add Photo! dialog. Then either takePhoto answers the
 * camera, or a fake media store from TestPhotos feeds the gallery screens. assertCropShows opens
 * the resulting crop screen and checks that it shows the coloured left and white right of the test
 * photo. FileProvider's static root cache is cleared before and after each test so that camera
 * URIs match the current data folder.
 */
package com.meltano.collection.pencilphoto.creator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.TestPhotos;
import com.meltano.collection.pencilphoto.creator.bokeheffect.activity.GalleryActivity;
import com.meltano.collection.pencilphoto.creator.pixeleffect.activity.CropImagePixelActivity;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.crop.CropView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Home > Photo effects > a tile > Take Photo or Choose from Gallery > the effect's crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEffectsTest {
    /**
     * TILES, CROPS and COLORS are read by the same index: tile t must open crop screen CROPS[t]
     * and is tested with a photo in COLORS[t].
     */
    private static final int[] TILES = {R.id.ic_pixeleffect, R.id.iv_shattering, R.id.iv_color, R.id.iv_bokeh};
    private static final String[] CROPS = {CropImagePixelActivity.class.getName(),
            com.meltano.collection.pencilphoto.creator.shattering.activity.CropImageActivity.class.getName(),
            com.meltano.collection.pencilphoto.creator.coloreffect.activity.CropImageActivity.class.getName(),
            com.meltano.collection.pencilphoto.creator.bokeheffect.activity.CropImageActivity.class.getName()};
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA};
    /**
     * A fresh media store for each test, registered in setUp.
     */
    private TestPhotos photos;

    @Before
    public void setUp() throws Exception {
        // Clearing here as well covers roots cached before this class's first test.
        forgetFileProviderRoots();
        photos = TestPhotos.mediaStore();
    }

    /**
     * FileProvider keeps the roots it read in a static map, which outlives a test and its data
     * folder; a camera photo of a later test would be outside them.
     */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // The private field is found by name, so a FileProvider without sCache makes
        // getDeclaredField throw NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void takePhotoReachesEachCropScreen() throws Exception {
        PhotoEditorActivity hub = hub();
        // Granted once, the camera lets choose with item 0 offer the capture intent for every
        // tile.
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int t = 0; t < TILES.length; t++) {
            choose(hub, TILES[t], 0);
            takePhoto(hub, COLORS[t]);
            assertCropShows(next(hub), CROPS[t], COLORS[t]);
        }
    }

    /** Each gallery: album > photo > crop; pixel and bokeh then save the crop and show it. */
    @Test
    public void chooseFromGalleryReachesEachCropScreen() throws Exception {
        PhotoEditorActivity hub = hub();
        // Both storage permissions are granted so the gallery screens can read the fake store.
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int t = 0; t < TILES.length; t++) {
            // Each tile gets its own album, added last, so it is the first cell.
            photos.add("Album" + t, COLORS[t], 120, 90);
            choose(hub, TILES[t], 1);
            Activity gallery = Robolectric.buildActivity(classOf(next(hub)), next(hub)).setup().get();
            idle();
            // Albums are newest first; the shattering gallery shows an album's photos on its own screen.
            TestPhotos.itemOf(gallery, R.id.rcv_album).performClick();
            Intent album = next(gallery);
            // Null means the photos are listed on the gallery screen itself, in rv_photos;
            // otherwise the new screen lists them in rv_album_images.
            if (album != null) {
                gallery = Robolectric.buildActivity(classOf(album), album).setup().get();
            }
            TestPhotos.itemOf(gallery, album != null ? R.id.rv_album_images : R.id.rv_photos).performClick();
            Activity crop = assertCropShows(next(gallery), CROPS[t], COLORS[t]);
            if (TILES[t] == R.id.ic_pixeleffect || TILES[t] == R.id.iv_bokeh) {
                crop.findViewById(R.id.btn_done).performClick();
                // Done writes the crop to Share.IMAGE_PATH; exactly one file must be there, and
                // deleting it keeps the count at one for the next tile.
                File[] saved = new File(Share.IMAGE_PATH).listFiles();
                assertEquals(1, saved.length);
                // Pixel (0, 0) lies in the photo's coloured left half, so it must keep the exact
                // colour.
                assertEquals(COLORS[t], BitmapFactory.decodeFile(saved[0].getPath()).getPixel(0, 0));
                assertTrue(saved[0].delete());
                assertEquals(FullScreenImageActivity.class.getName(), classOf(next(crop)).getName());
            }
        }
    }

    /** The camera refused leaves the hub as it is; granted, the chosen effect goes on. */
    @Test
    public void refusedThenGrantedCameraResumesTheChoice() throws Exception {
        PhotoEditorActivity hub = hub();
        choose(hub, R.id.iv_shattering, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(hub).getLastRequestedPermission();
        // Whatever the tap started is taken off the queue, so the check below sees only what the
        // refusal starts.
        shadowOf(hub).getNextStartedActivityForResult();
        // -1 is PERMISSION_DENIED, after which nothing may start.
        hub.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertNull(shadowOf(hub).getNextStartedActivityForResult());
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 0 is PERMISSION_GRANTED; the shattering choice then goes on to the camera, whose crop
        // screen is CROPS[1].
        hub.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        takePhoto(hub, Color.GREEN);
        assertCropShows(next(hub), CROPS[1], Color.GREEN);
    }

    /** The bokeh gallery shows the albums only once it may read the photos, asked after a reason if one is due. */
    @Test
    public void bokehGalleryAsksToReadThePhotos() throws Exception {
        photos.add("Holiday", Color.RED, 120, 90);
        GalleryActivity refused = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        idle();
        // Refused with no reason due, the screen has no album list in its layout.
        assertNull(refused.findViewById(R.id.rcv_album));

        shadowOf(refused.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // With a rationale due, the screen asks nothing at start and shows a dialog first; its
        // positive button makes the request.
        assertNull(shadowOf(gallery).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        request = shadowOf(gallery).getLastRequestedPermission();
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        idle();
        // The single Holiday album added at the top is the one item.
        assertEquals(1, ((RecyclerView) gallery.findViewById(R.id.rcv_album)).getAdapter().getItemCount());
    }

    @Test
    public void cancelClosesTheDialog() {
        PhotoEditorActivity hub = hub();
        choose(hub, R.id.ic_pixeleffect, 2);
        // Item 2 closes the dialog without starting a screen or asking for a permission.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(next(hub));
        assertNull(shadowOf(hub).getLastRequestedPermission());
    }

    @Test
    public void moreAppPlaysTheBlastAndShowsTheInterstitial() {
        PhotoEditorActivity hub = hub();
        // Idling lets the interstitial load before the button is used.
        idle();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_more_app).getVisibility());
        hub.findViewById(R.id.iv_more_app).performClick();
        View blast = hub.findViewById(R.id.iv_blast);
        assertEquals(View.VISIBLE, blast.getVisibility());
        // Tapping starts the blast frame animation shown over the hub.
        assertTrue(((AnimationDrawable) blast.getBackground()).isRunning());
        // Shown, the ad is no longer loaded; closing it hides the blast and loads the next one.
        assertFalse(MainApplication.getInstance().isLoaded());
        // Idling delivers the ad's close, after which the blast is gone and the button still
        // shows.
        idle();
        assertEquals(View.GONE, blast.getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_more_app).getVisibility());
    }

    /** Home > Photo effects. */
    private static PhotoEditorActivity hub() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_effects).performClick();
        Intent hub = next(home);
        // Leaves Home's queue empty; the hub is built from the intent just taken.
        shadowOf(home).clearNextStartedActivities();
        return Robolectric.buildActivity(PhotoEditorActivity.class, hub).setup().get();
    }

    /** Taps a tile, then the dialog's item: 0 Take Photo, 1 Choose from Gallery, 2 Cancel. */
    private static void choose(PhotoEditorActivity hub, int tile, int item) {
        hub.findViewById(tile).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Every tile must open the same Add Photo! dialog.
        assertEquals("Add Photo!", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(item);
    }

    /** The camera, offered in the picker, writes a photo of the colour and returns. */
    private static void takePhoto(Activity activity, int color) throws Exception {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The photo is written to a temp file first, and its bytes are then copied to the URI the
        // screen gave the camera.
        File made = File.createTempFile("camera", ".png");
        TestPhotos.writePhoto(made, color, 120, 90);
        try (OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(java.nio.file.Files.readAllBytes(made.toPath()));
        }
        // No data comes back, so the screen must read its own output URI.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
    }

    /** Opens the crop screen the intent names and checks that it shows the photo of the colour. */
    private static Activity assertCropShows(Intent intent, String cropClass, int color) throws Exception {
        assertEquals(cropClass, intent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        Bitmap shown = ((CropView) crop.findViewById(R.id.crop_view)).getCroppedBitmap();
        // The cropped bitmap's top-left must be exactly the colour and its top-right white,
        // matching writePhoto's two halves.
        assertEquals(cropClass, color, shown.getPixel(0, 0));
        assertEquals(cropClass, Color.WHITE, shown.getPixel(shown.getWidth() - 1, 0));
        return crop;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // Class.forName throws ClassNotFoundException for a name no class has; the cast is
        // unchecked.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static Intent next(Activity activity) {
        // Takes the next started intent off the queue, or returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // Runs every task queued on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
