/*
 * Drives the colour-effect screens end to end under Robolectric with native graphics, so bitmaps
 * hold real pixels that can be asserted. Each screen is built from the Intent the previous one
 * started, which `next` pops from that activity's shadow, giving the chain gallery, crop, blend
 * and full-screen view. `idle` drains the main looper after steps that post work, so pixels and
 * static lists are read only after loading has finished. Results are checked through static state,
 * such as `StickerView.mStickers` and the image folder named by `Share.IMAGE_PATH`, as well as
 * through views.
 */
package com.meltano.collection.pencilphoto.creator.coloreffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.TestPhotos;
import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.activity.HomeActivity;
import com.meltano.collection.pencilphoto.creator.coloreffect.activity.ColorEffectBlendActivity;
import com.meltano.collection.pencilphoto.creator.coloreffect.activity.CropImageActivity;
import com.meltano.collection.pencilphoto.creator.coloreffect.activity.GalleryActivity;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.StickerView;
import com.meltano.collection.pencilphoto.creator.social.SocialSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourEffectTest {

    @Before
    public void setUp() {
        // Takes the home screen through create, start and resume before every test and then
        // discards it; only its side effects are kept.
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Gallery > album > photo (left half red) > crop > blue over it, a sticker > saved PNG. */
    @Test
    public void galleryCropBlendStickerAndSave() throws Exception {
        TestPhotos.mediaStore().add("Holiday", Color.RED, 120, 90);
        // Clicking an album row and then a photo row makes the gallery start the crop screen, and
        // the crop screen is then built from that Intent.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        TestPhotos.itemOf(gallery, R.id.rcv_album).performClick();
        TestPhotos.itemOf(gallery, R.id.rv_photos).performClick();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, next(gallery)).setup().get();
        crop.findViewById(R.id.btn_done).performClick();
        ColorEffectBlendActivity blend = Robolectric.buildActivity(ColorEffectBlendActivity.class, next(crop)).setup().get();
        // Runs work posted to the main looper, so the blend image is in place before its pixels
        // are read.
        idle();
        // The point (30, 45) lies in the left quarter and at the vertical middle of the 120x90
        // photo.
        assertEquals(Color.RED, shown(blend).getPixel(30, 45));

        ViewGroup colors = blend.findViewById(R.id.ll_colors);
        // Child 5 of the colour strip is the colour that the following assertions measure.
        colors.getChildAt(5).performClick();
        // Half blue over red.
        int blended = shown(blend).getPixel(30, 45);
        // The int arguments widen to the double overload, so a delta of 1 accepts red from 126 to
        // 128 and blue from 127 to 129, which allows for rounding of a 50% mix of 255.
        assertEquals(127, Color.red(blended), 1);
        assertEquals(128, Color.blue(blended), 1);

        TestPhotos.itemOf(blend, R.id.rv_sticker).findViewById(R.id.iv_sticker).performClick();
        idle();
        // Both counts are static collections, so the added sticker is seen without a reference to
        // the view that holds it.
        assertEquals(1, StickerView.mStickers.size());
        assertEquals(1, ColorEffectBlendActivity.drawables_sticker.size());

        blend.findViewById(R.id.btn_save).performClick();
        // Exactly one file means the save wrote a single image into the folder.
        File[] saved = new File(Share.IMAGE_PATH).listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // A width of 120 shows that the saved image keeps the photo's resolution and not the size
        // of the view.
        assertEquals(120, png.getWidth());
        // The pixel at (2, 2) is far from the centred sticker, so it must match the colour shown
        // on screen after the blend.
        assertEquals(blended, png.getPixel(2, 2));
        // The sticker, a red disc, sits in the middle.
        assertNotEquals(blended, png.getPixel(60, 45));
        assertEquals(255, Color.red(png.getPixel(60, 45)));
        // Writes a copy of the result under target/, relative to the working directory; no
        // assertion reads this file.
        try (FileOutputStream out = new FileOutputStream("target/colour.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Besides writing the file, saving starts the full-screen viewer.
        assertEquals(FullScreenImageActivity.class.getName(), next(blend).getComponent().getClassName());
    }

    /** Social photos reach the crop screen, whose back returns to the gallery they closed. */
    @Test
    public void facebookAndInstagramPhotosReachTheCropScreen() throws Exception {
        // The folder is created first, because the photo file is written straight into it.
        SocialSignIn.folder().mkdirs();
        TestPhotos.writePhoto(new File(SocialSignIn.folder(), "mine.png"), Color.BLUE, 120, 90);
        GalleryActivity gallery = signIn(R.id.btn_facebook);
        // For the Facebook list, the click goes to the image view inside the row rather than to
        // the row itself.
        TestPhotos.itemOf(gallery, R.id.rv_photos).findViewById(R.id.iv_album_img).performClick();
        assertCropShowsPhotoAndBackOpensGallery(gallery);
        gallery = signIn(R.id.btn_instagram);
        TestPhotos.itemOf(gallery, R.id.rv_photos).performClick();
        assertCropShowsPhotoAndBackOpensGallery(gallery);

        // A camera pick that gave nothing leaves the crop screen at once.
        com.meltano.collection.pencilphoto.creator.coloreffect.share.Share.BG_GALLERY = null;
        // This Intent has no image and is not marked as from the gallery, and `BG_GALLERY` has
        // just been nulled, so the crop screen finishes during setup.
        Intent camera = new Intent().putExtra("isFromGallery", false);
        assertTrue(Robolectric.buildActivity(CropImageActivity.class, camera).setup().get().isFinishing());
    }

    /**
     * Opens a fresh gallery, presses the given sign-in button, confirms the dialog that appears
     * and idles so the social photos are loaded.
     */
    private static GalleryActivity signIn(int button) {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        gallery.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return gallery;
    }

    /**
     * Picking a photo must have finished the gallery. Done on the crop screen writes the cropped
     * file, whose path arrives as the "crop_image" extra.
     */
    private static void assertCropShowsPhotoAndBackOpensGallery(GalleryActivity gallery) {
        assertTrue(gallery.isFinishing());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, next(gallery)).setup().get();
        crop.findViewById(R.id.btn_done).performClick();
        Bitmap cropped = BitmapFactory.decodeFile(next(crop).getStringExtra("crop_image"));
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
        // A second crop screen is built from the same Intent, because the first one has already
        // consumed Done; its back button must start the gallery again.
        crop = Robolectric.buildActivity(CropImageActivity.class, crop.getIntent()).setup().get();
        crop.findViewById(R.id.btn_back).performClick();
        assertEquals(GalleryActivity.class.getName(), next(crop).getComponent().getClassName());
    }

    /**
     * Casts without checks, so a missing drawable or one that is not a `BitmapDrawable` throws
     * instead of failing an assertion.
     */
    private static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_blend)).getDrawable()).getBitmap();
    }

    /**
     * Robolectric removes the Intent it returns, so each call yields the next started activity, or
     * null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs every task due now without moving the clock, so delayed tasks stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
