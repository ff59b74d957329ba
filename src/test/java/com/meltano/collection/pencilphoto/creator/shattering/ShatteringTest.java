/*
 * Tests the shattering editor under Robolectric: photo picking, a crop done by real touch drags,
 * rendering, controls, text, frames, stickers and saving. Each screen is built from the Intent the
 * previous one started. AsyncTasks run synchronously and `idle` drains the main looper, so renders
 * have finished when the image view is read. The rendered output is judged by `share`, the
 * fraction of pixels that are exactly black or red. Overlays are tracked in the static
 * `StickerView.mStickers`. `editor()` gives a ready-made editor from a fresh red photo, so tests
 * need not pick through albums.
 */
package com.meltano.collection.pencilphoto.creator.shattering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;


import com.facebook.drawee.view.SimpleDraweeView;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.TestPhotos;
import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.activity.HomeActivity;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.StickerView;
import com.meltano.collection.pencilphoto.creator.shattering.activity.AlbumImagesActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.CropImageActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.FaceActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.FontActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.FrameActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.MainActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.StickerActivity;
import com.meltano.collection.pencilphoto.creator.social.SocialSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShatteringTest {

    @Before
    public void setUp() {
        // AsyncTasks run inline, so rendering started by a control is complete when the click
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Gallery > album > photo > crop (the left half, which is red) > shattered > saved. */
    @Test
    public void galleryCropShatterAndSave() throws Exception {
        TestPhotos.mediaStore().add("Holiday", Color.RED, 120, 90);
        // Here `FaceActivity` is the album picker; its first album row opens the album grid.
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        TestPhotos.itemOf(face, R.id.rcv_album).performClick();
        AlbumImagesActivity album = Robolectric.buildActivity(AlbumImagesActivity.class, next(face)).setup().get();
        TestPhotos.itemOf(album, R.id.rv_album_images).performClick();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, next(album)).setup().get();
        View cropView = crop.findViewById(R.id.crop_view);
        // The 4:3 photo fills the view's width; its right-bottom corner is dragged to the middle.
        int pad = cropView.getPaddingLeft();
        float cornerX = cropView.getWidth() - pad;
        float cornerY = cropView.getHeight() / 2f + (cropView.getWidth() - 2 * pad) * 3 / 8f;
        touch(cropView, MotionEvent.ACTION_DOWN, cornerX, cornerY);
        // Dragging the corner to the horizontal middle keeps the left half: 60 of the 120 columns
        // and all 90 rows, so (59, 89) is the crop's bottom-right pixel.
        touch(cropView, MotionEvent.ACTION_MOVE, cropView.getWidth() / 2f, cornerY);
        touch(cropView, MotionEvent.ACTION_UP, cropView.getWidth() / 2f, cornerY);
        crop.findViewById(R.id.btn_done).performClick();
        Intent edit = next(crop);
        // The crop is written as "profile.png" inside the directory given by the "cropfile" extra.
        Bitmap cropped = BitmapFactory.decodeFile(new File(edit.getStringExtra("cropfile"), "profile.png").getPath());
        assertEquals(60, cropped.getWidth());
        assertEquals(Color.RED, cropped.getPixel(59, 89));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, edit).setup().get();
        idle();
        Bitmap shown = shown(main);
        assertEquals(60, shown.getWidth());
        // The shattered picture keeps the size of the crop, and at least 10% of its pixels are
        // pure black and 30% pure red.
        assertTrue(share(shown, Color.BLACK) > 0.1 && share(shown, Color.RED) > 0.3);

        // Write permission is granted only now, just before the save.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A file in the folder's place stops the PNG from being written.
        File folder = new File(Share.IMAGE_PATH);
        // `createNewFile` succeeds only if nothing was at that path, so the image folder cannot
        // have existed yet.
        assertTrue(folder.createNewFile());
        main.findViewById(R.id.completeEdit).performClick();
        idle();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // A failed save starts no activity.
        assertNull(next(main));
        assertTrue(folder.delete());
        main.findViewById(R.id.completeEdit).performClick();
        idle();
        File[] saved = new File(Share.IMAGE_PATH).listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(share(png, Color.BLACK) > 0.1 && share(png, Color.RED) > 0.3);
        try (FileOutputStream out = new FileOutputStream("target/shattered.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(FullScreenImageActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Each control renders the picture again with its value; back asks before leaving. */
    @Test
    public void controlsChangeThePictureAndBackAsks() throws Exception {
        // The face screen is built so that leaving the editor with Yes can be shown to finish it
        // too.
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        MainActivity main = editor().get();
        Bitmap before = shown(main);
        // `setProgress` does not call `onStopTrackingTouch`, so the listener is invoked by hand,
        // as when a drag ends.
        for (int id : new int[]{R.id.seekbarcount, R.id.seekbarx}) {
            SeekBar bar = main.findViewById(id);
            bar.setProgress(60);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            // Each control is compared with the render before it, so every single step must change
            // the image.
            before = assertChanged(main, before);
        }
        main.findViewById(R.id.rotateLayout).performClick();
        before = assertChanged(main, before);
        main.findViewById(R.id.threed_rotateLayout).performClick();
        before = assertChanged(main, before);
        main.findViewById(R.id.img_cubebackcolor).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertChanged(main, before);

        main.findViewById(R.id.img_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Yes finishes both the editor and the face screen under it.
        assertTrue(main.isFinishing() && face.isFinishing());
    }

    @Test
    public void textFrameAndStickerAreAdded() throws Exception {
        ActivityController<MainActivity> controller = editor();
        MainActivity main = controller.get();

        main.findViewById(R.id.addtext).performClick();
        FontActivity font = Robolectric.buildActivity(FontActivity.class, next(main)).setup().get();
        ((EditText) font.findViewById(R.id.et_text)).setText("Hi");
        font.findViewById(R.id.btn_done).performClick();
        assertTrue(font.isFinishing());
        // The text sticker appears only after the editor is paused and resumed, as it is when the
        // font screen closes over it.
        controller.pause().resume();
        assertEquals(1, StickerView.mStickers.size());
        assertEquals("text", StickerView.mStickers.get(0).getTag());

        main.findViewById(R.id.frame).performClick();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, next(main)).setup().get();
        TestPhotos.itemOf(frame, R.id.rv_frames).findViewById(R.id.iv_sticker).performClick();
        // Picking the first frame sets a drawable on the static `MainActivity.frameimage`.
        assertNotNull(MainActivity.frameimage.getDrawable());

        main.findViewById(R.id.sticker).performClick();
        StickerActivity sticker = Robolectric.buildActivity(StickerActivity.class, next(main)).setup().get();
        idle();
        TestPhotos.itemOf(sticker, R.id.rv_sticker).findViewById(R.id.iv_sticker).performClick();
        assertEquals(2, StickerView.mStickers.size());
        // Stickers keep the order they were added in: the text at index 0 and the cartoon at index
        // 1.
        assertEquals("cartoon", StickerView.mStickers.get(1).getTag());
        // The frame and sticker screens finish after their pick.
        assertTrue(frame.isFinishing() && sticker.isFinishing());
    }

    @Test
    public void facebookAndInstagramPhotosReachTheCropScreen() throws Exception {
        SocialSignIn.folder().mkdirs();
        TestPhotos.writePhoto(new File(SocialSignIn.folder(), "mine.png"), Color.BLUE, 120, 90);
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        face.findViewById(R.id.btn_facebook).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        SimpleDraweeView cell = TestPhotos.itemOf(face, R.id.rv_social_photos).findViewById(R.id.iv_album_img);
        // The social image view loads its picture outside the main looper, so the loop sleeps in
        // real time and idles, up to 100 times 50 ms (5 s), until an image is present.
        for (int i = 0; i < 100 && !cell.getHierarchy().hasImage(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(cell.getHierarchy().hasImage());
        cell.performClick();
        assertCropShowsPhoto(next(face));

        face.findViewById(R.id.btn_instagram).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TestPhotos.itemOf(face, R.id.rv_social_photos).performClick();
        assertCropShowsPhoto(next(face));

        // A path to a file that does not exist makes the crop screen finish during setup.
        Intent missing = new Intent().putExtra("selected_phone_image", "/no/such/photo.png");
        assertTrue(Robolectric.buildActivity(CropImageActivity.class, missing).setup().get().isFinishing());
    }

    private static void assertCropShowsPhoto(Intent intent) {
        // The picked social photo is passed as a "file:" URI string rather than a plain path.
        assertTrue(intent.getStringExtra("selected_image").startsWith("file:"));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        crop.findViewById(R.id.btn_done).performClick();
        Intent edit = next(crop);
        Bitmap cropped = BitmapFactory.decodeFile(new File(edit.getStringExtra("cropfile"), "profile.png").getPath());
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
    }

    /** The editor as the crop screen opens it, for a fresh 120x90 photo. */
    private static ActivityController<MainActivity> editor() throws Exception {
        // A temp file gives each call its own photo, independent of the media store.
        File photo = File.createTempFile("photo", ".png");
        TestPhotos.writePhoto(photo, Color.RED, 120, 90);
        Intent intent = new Intent().putExtra("selected_phone_image", photo.getPath());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        crop.findViewById(R.id.btn_done).performClick();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next(crop)).setup();
        idle();
        return controller;
    }

    /**
     * `sameAs` compares size, config and every pixel, so any change in the render passes this
     * check.
     */
    private static Bitmap assertChanged(MainActivity main, Bitmap before) {
        idle();
        Bitmap after = shown(main);
        assertFalse(after.sameAs(before));
        return after;
    }

    private static Bitmap shown(MainActivity main) {
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.ShatterImage)).getDrawable()).getBitmap();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // The down time is 0 and the event time is now; the drag handling uses only the action and
        // the coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The part of the pixels that are exactly the colour. */
    private static double share(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        // The product is computed in int and then divided as a double, so the result is a fraction
        // from 0 to 1; a bitmap with no pixels gives NaN.
        return count / (double) (bitmap.getWidth() * bitmap.getHeight());
    }
}
