package com.meltano.collection.pencilphoto.creator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.TestPhotos;
import com.meltano.collection.pencilphoto.creator.bokeheffect.activity.GalleryActivity;
import com.meltano.collection.pencilphoto.creator.pixeleffect.activity.CropImagePixelActivity;
import com.meltano.collection.pencilphoto.creator.pixeleffect.activity.GalleryPixelActivity;
import com.meltano.collection.pencilphoto.creator.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Home > Photo effects > a tile > camera or gallery > the effect's crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEffectsTest {
    private TestPhotos photos;

    @Before
    public void setUp() {
        photos = TestPhotos.mediaStore();
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Pixel and bokeh: albums > album > photo > crop > Done saves the crop and shows it. */
    @Test
    public void pixelAndBokehGalleriesCropAndSave() throws Exception {
        photos.add("Holiday", Color.RED, 120, 90);
        shadowOf(RuntimeEnvironment()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        for (Class<? extends Activity> gallery : new Class[]{GalleryPixelActivity.class, GalleryActivity.class}) {
            Activity screen = Robolectric.buildActivity(gallery).setup().get();
            idle();
            itemOf(screen, R.id.rcv_album).performClick();
            itemOf(screen, R.id.rv_photos).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            Activity crop = Robolectric.buildActivity(cropClass(next), next).setup().get();
            crop.findViewById(R.id.btn_done).performClick();
            File[] saved = new File(Share.IMAGE_PATH).listFiles();
            assertEquals(gallery.getName(), 1, saved.length);
            Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
            assertEquals(Color.RED, png.getPixel(0, 0));
            assertEquals(Color.WHITE, png.getPixel(png.getWidth() - 1, 0));
            assertEquals(FullScreenImageActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
            saved[0].delete();
        }
    }

    private static android.app.Application RuntimeEnvironment() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> cropClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first cell of a list on the screen. */
    private static View itemOf(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
