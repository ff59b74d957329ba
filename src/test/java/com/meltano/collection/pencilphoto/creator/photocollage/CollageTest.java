/*
 * Tests the collage flow under Robolectric: home, a dialog for the photo count, album list, album
 * grid, then the two- or three-cell editor, saving, and the full-screen view. Screens share state
 * through static fields on `Share` and `SetupTwoFrameActivity`. `setUp` resets those fields and
 * the tests assert on them directly. Each step builds the next activity from the Intent the
 * previous one started. The fields `home` and `editor` keep the home screen and the editor
 * controller, so helpers can reopen the collage dialog or pause and resume the editor after a trip
 * through the picker.
 */
package com.meltano.collection.pencilphoto.creator.photocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.TestPhotos;
import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.activity.HomeActivity;
import com.meltano.collection.pencilphoto.creator.photocollage.activity.AlbumImagesCollageActivity;
import com.meltano.collection.pencilphoto.creator.photocollage.activity.PhotoPickupCollageActivity;
import com.meltano.collection.pencilphoto.creator.photocollage.activity.SetupFrameActivity_three;
import com.meltano.collection.pencilphoto.creator.photocollage.activity.SetupTwoFrameActivity;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * Photo store for the current test; each `add` returns the file path that the album grid
     * lists.
     */
    private TestPhotos photos;
    private HomeActivity home;
    /**
     * Set by `openEditor` or by a test, so that `resumeEditor` can pause and resume the same
     * editor instance.
     */
    private ActivityController<SetupTwoFrameActivity> editor;

    @Before
    public void setUp() {
        // AsyncTasks run on the calling thread, so background loading completes inside the click
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Grants both storage permissions up front, so no permission prompt interrupts picking or
        // saving.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Static selections and flags from an earlier test would otherwise change counts, frames
        // and toasts in this one.
        Share.free_effect();
        Share.Activity_Flag = false;
        Share.from_activity = "";
        SetupTwoFrameActivity.selected_image_list_new.clear();
        photos = TestPhotos.mediaStore();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void twoPhotosFromHomeEndAsOneSavedCollage() throws Exception {
        String red = photos.add("Trip", Color.RED, 300, 200);
        String blue = photos.add("Trip", Color.BLUE, 200, 300);
        String green = photos.add("Trip", Color.GREEN, 300, 300);
        // Asking for 2 photos sets the minimum and the maximum that the album screen enforces
        // below.
        AlbumImagesCollageActivity album = openAlbum(2);
        pick(album, red);
        pick(album, blue);
        RecyclerView strip = album.findViewById(R.id.rcv_selectedimages);
        // Position 1 of the selected strip holds blue, the second pick; removing it leaves one
        // photo, as the counter shows.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_remove).performClick();
        assertEquals("Selected Images : 1", ((TextView) album.findViewById(R.id.iv_count_selectedimages)).getText().toString());
        album.findViewById(R.id.iv_done).performClick();
        assertEquals("Select Minimum 2 Images", ShadowToast.getTextOfLatestToast());
        // Blue brings the count back to 2, so green is refused with the maximum toast. The list
        // keeps the pick order, red then blue.
        pick(album, blue);
        pick(album, green);
        assertEquals("Select Maximum 2 Images", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(red, blue), Share.selected_image_list);

        album.findViewById(R.id.iv_done).performClick();
        idle();
        // A successful Done finishes the activity held in `Share.Activity_context`.
        assertTrue(Share.Activity_context.isFinishing());
        SetupTwoFrameActivity screen = next(album, SetupTwoFrameActivity.class);
        // With no frame chosen yet, frame 1 is the one shown, and its two cells get the photos in
        // pick order.
        assertEquals(View.VISIBLE, SetupTwoFrameActivity.frame_layout1_1.getVisibility());
        assertEquals(Color.RED, leftColour(SetupTwoFrameActivity.subframe1_1));
        assertEquals(Color.BLUE, leftColour(SetupTwoFrameActivity.subframe1_2));

        // A file in the folder's place stops the PNG from being written.
        File folder = new File(com.meltano.collection.pencilphoto.creator.share.Share.IMAGE_PATH);
        // `createNewFile` returns true only if nothing was at that path, so this also checks that
        // no image folder existed before.
        assertTrue(folder.createNewFile());
        screen.findViewById(R.id.iv_save).performClick();
        idle();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // A failed save starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(folder.delete());
        // With the blocking file gone, the same screen saves successfully.
        Bitmap collage = save(screen);
        try (FileOutputStream out = new FileOutputStream("target/collage.png")) {
            collage.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(holds(collage, Color.RED) && holds(collage, Color.BLUE));
        // Green was refused at picking, so none of its pixels may reach the collage.
        assertFalse(holds(collage, Color.GREEN));
    }

    @Test
    public void aPhotoFileOverFourMegabytesOpensInTheEditor() throws Exception {
        // As in a new process: no editor has measured the screen yet.
        Field width = SetupTwoFrameActivity.class.getDeclaredField("dvcwidth");
        Field height = SetupTwoFrameActivity.class.getDeclaredField("dvcheight");
        width.setAccessible(true);
        height.setAccessible(true);
        width.setInt(null, 0);
        height.setInt(null, 0);
        String big = photos.add("Trip", Color.RED, 2000, 1500);
        // The right half is noise, so the PNG stays over 4 MB.
        Bitmap bitmap = BitmapFactory.decodeFile(big).copy(Bitmap.Config.ARGB_8888, true);
        Random random = new Random(1);
        int[] noise = new int[1000 * 1500];
        for (int i = 0; i < noise.length; i++) {
            // OR-ing with 0xFF000000 forces alpha to 255, so every noise pixel is opaque while its
            // colour stays random.
            noise[i] = random.nextInt() | 0xFF000000;
        }
        // With offset 0, stride 1000, x 1000, y 0 and a size of 1000x1500, the noise fills exactly
        // the right half; the left half stays red for the check below.
        bitmap.setPixels(noise, 0, 1000, 1000, 0, 1000, 1500);
        try (FileOutputStream out = new FileOutputStream(big)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 4097 * 1024 = 4,195,328 bytes, so the file is just over 4 MB.
        assertTrue(new File(big).length() > 4097 * 1024);
        String blue = photos.add("Trip", Color.BLUE, 200, 300);
        next(pickAndDone(openAlbum(2), big, blue), SetupTwoFrameActivity.class);
        assertEquals(Color.RED, leftColour(SetupTwoFrameActivity.subframe1_1));
        assertEquals(Color.BLUE, leftColour(SetupTwoFrameActivity.subframe1_2));
    }

    @Test
    public void aPhotoFileThatDoesNotDecodeLeavesItsSlotEmpty() throws Exception {
        // The file is added as a real photo and then overwritten with text, so it is still listed
        // but cannot be decoded.
        String broken = photos.add("Trip", Color.RED, 200, 200);
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        String blue = photos.add("Trip", Color.BLUE, 200, 300);
        next(pickAndDone(openAlbum(2), broken, blue), SetupTwoFrameActivity.class);
        // The broken photo leaves its cell without a drawable, while the other cell still loads.
        assertNull(SetupTwoFrameActivity.subframe1_1.getDrawable());
        assertEquals(Color.BLUE, leftColour(SetupTwoFrameActivity.subframe1_2));
    }

    @Test
    public void eachOfTheFifteenFramesShowsBothPhotos() throws Exception {
        SetupTwoFrameActivity screen = openEditor(Color.RED, Color.BLUE);
        screen.findViewById(R.id.iv_frame).performClick();
        ViewGroup frames = screen.findViewById(R.id.ll_row_frame);
        // The frame row must offer exactly 15 choices, one per `frame_layout` n_n pair.
        assertEquals(15, frames.getChildCount());
        // Walks from the last frame down to the first, so frame 1 is the final choice when
        // `Share.clicked1` is checked.
        for (int i = 14; i >= 0; i--) {
            frames.getChildAt(i).performClick();
            idle();
            // Child i is frame i + 1: child 14 is "frame15" and child 0 is "frame1".
            int n = i + 1;
            assertEquals("frame" + n, Share.SUB_FRAME_NAME);
            // Only the chosen frame's layout may be visible; the other 14 must be GONE.
            for (int other = 1; other <= 15; other++) {
                assertEquals(other == n ? View.VISIBLE : View.GONE, view(screen, "frame_layout" + other + "_" + other).getVisibility());
            }
            assertEquals(Color.RED, leftColour(view(screen, "subframe" + n + "_1")));
            assertEquals(Color.BLUE, leftColour(view(screen, "subframe" + n + "_2")));
            View cell = view(screen, "maskable_layout" + n + "_2");
            // A non-zero size shows that the second cell was actually laid out, not only given a
            // bitmap.
            assertTrue("frame" + n, cell.getWidth() > 0 && cell.getHeight() > 0);
        }
        assertEquals(0, Share.clicked1);
    }

    @Test
    public void overlayAndTextureChangeTheCollage() throws Exception {
        SetupTwoFrameActivity screen = openEditor(Color.RED, Color.BLUE);
        ImageView overlay = screen.findViewById(R.id.setoverlay);
        screen.findViewById(R.id.iv_overlay).performClick();
        ViewGroup overlays = screen.findViewById(R.id.ll_row_overlay);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hv_scroll_overlay).getVisibility());
        // Overlay 1 makes the overlay view visible and fills `EFFECT_BITMAP1` with the colour
        // 0xFFC107, which must also appear in the saved collage.
        overlays.getChildAt(1).performClick();
        idle();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(Color.rgb(0xFF, 0xC1, 0x07), Share.EFFECT_BITMAP1.getPixel(0, 0));
        assertTrue(holds(save(screen), Color.rgb(0xFF, 0xC1, 0x07)));
        // The row is looked up again before overlay 0 is clicked, which hides the overlay.
        overlays = screen.findViewById(R.id.ll_row_overlay);
        overlays.getChildAt(0).performClick();
        assertFalse(overlay.isShown());

        screen.findViewById(R.id.iv_my_background).performClick();
        ViewGroup textures = screen.findViewById(R.id.ll_row_texture);
        textures.getChildAt(2).performClick();
        ImageView background = screen.findViewById(R.id.setframe);
        int colour = ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(5, 5);
        // The texture colour is checked within a tolerance: green within 8 of 0x7D and red below
        // 0x40, rather than as an exact pixel.
        assertTrue(Math.abs(Color.green(colour) - 0x7D) < 8 && Color.red(colour) < 0x40);
        assertEquals(2, Share.texturej);
    }

    @Test
    public void changeImagesReplacesThePhotosOrKeepsThemOnBack() throws Exception {
        SetupTwoFrameActivity screen = openEditor(Color.RED, Color.BLUE);
        String yellow = photos.add("Other", Color.YELLOW, 100, 100);
        String cyan = photos.add("Other", Color.CYAN, 100, 100);

        screen.findViewById(R.id.iv_change).performClick();
        PhotoPickupCollageActivity picker = next(screen, PhotoPickupCollageActivity.class);
        // Opening the picker from the editor empties the shared selection.
        assertTrue(Share.selected_image_list.isEmpty());
        // Going back without picking must give the list back its two photos once the editor
        // resumes, with the old images still in place.
        picker.onBackPressed();
        resumeEditor();
        assertEquals(2, Share.selected_image_list.size());
        assertEquals(Color.RED, leftColour(SetupTwoFrameActivity.subframe1_1));

        // The plain first texture, chosen before the new photos, stays.
        screen.findViewById(R.id.iv_my_background).performClick();
        // Texture 0 is chosen and the panel is closed before the photos are changed, so the check
        // at the end shows the texture survives the change.
        screen.<ViewGroup>findViewById(R.id.ll_row_texture).getChildAt(0).performClick();
        screen.findViewById(R.id.iv_cancel).performClick();
        screen.findViewById(R.id.iv_change).performClick();
        picker = next(screen, PhotoPickupCollageActivity.class);
        AlbumImagesCollageActivity album = pickAndDone(openAlbumIn(picker, "Other"), yellow, cyan);
        // When the photos are picked for the editor, Done starts no new editor; it finishes the
        // picker, and the resumed editor shows the new photos.
        assertNull(shadowOf(album).getNextStartedActivity());
        assertTrue(picker.isFinishing());
        resumeEditor();
        assertEquals(Color.YELLOW, leftColour(SetupTwoFrameActivity.subframe1_1));
        assertEquals(Color.CYAN, leftColour(SetupTwoFrameActivity.subframe1_2));
        int plain = leftColour(screen.findViewById(R.id.setframe));
        // The hex value in the message shows the actual pixel when red is not above blue.
        assertTrue(Integer.toHexString(plain), Color.red(plain) > Color.blue(plain));
    }

    @Test
    public void aNewCollageKeepsFrameOneAfterChangeImages() throws Exception {
        String red = photos.add("Trip", Color.RED, 300, 200);
        String blue = photos.add("Trip", Color.BLUE, 200, 300);
        SetupTwoFrameActivity first = next(pickAndDone(openAlbum(2), red, blue), SetupTwoFrameActivity.class);
        first.findViewById(R.id.iv_frame).performClick();
        // Frame 9 (child 8) is chosen in the first collage, which is then left with Yes.
        first.<ViewGroup>findViewById(R.id.ll_row_frame).getChildAt(8).performClick();
        idle();
        first.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        AlbumImagesCollageActivity album = pickAndDone(openAlbum(2), red, blue);
        // The second editor is kept in `editor`, so that `resumeEditor` resumes it after the photo
        // change.
        editor = Robolectric.buildActivity(SetupTwoFrameActivity.class, shadowOf(album).getNextStartedActivity()).setup();
        idle();
        editor.get().findViewById(R.id.iv_change).performClick();
        // Picking blue before red puts blue in the first cell, and the frame must fall back to
        // frame 1 rather than frame 9.
        pickAndDone(openAlbumIn(next(editor.get(), PhotoPickupCollageActivity.class), "Trip"), blue, red);
        resumeEditor();
        assertEquals("frame1", Share.SUB_FRAME_NAME);
        assertEquals(View.VISIBLE, SetupTwoFrameActivity.frame_layout1_1.getVisibility());
        assertEquals(Color.BLUE, leftColour(SetupTwoFrameActivity.subframe1_1));
    }

    @Test
    public void exitDialogStaysOnNoAndLeavesOnYes() throws Exception {
        SetupTwoFrameActivity screen = openEditor(Color.RED, Color.BLUE);
        screen.findViewById(R.id.back_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only closes the dialog; the editor stays open.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(screen.isFinishing());
        // Leaving with Yes also clears the shared selection.
        assertTrue(Share.selected_image_list.isEmpty());
    }

    @Test
    public void threePhotosGoThroughTheThreeCellFrame() throws Exception {
        String red = photos.add("Trip", Color.RED, 300, 200);
        String blue = photos.add("Trip", Color.BLUE, 200, 300);
        String green = photos.add("Trip", Color.GREEN, 300, 300);
        // Three photos lead to the three-cell editor, whose saved image must contain all three
        // colours.
        SetupFrameActivity_three frame = next(pickAndDone(openAlbum(3), red, blue, green), SetupFrameActivity_three.class);
        Bitmap collage = save(frame);
        assertTrue(holds(collage, Color.RED) && holds(collage, Color.BLUE) && holds(collage, Color.GREEN));
    }

    // Home > Collage > n photos > the album list > album "Trip".
    private AlbumImagesCollageActivity openAlbum(int n) {
        home.findViewById(R.id.btn_collage).performClick();
        // The dialog lists counts starting at 2, so item n - 2 is chosen: 2 gives item 0 and 3
        // gives item 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(n - 2);
        assertEquals(n, Share.SUB_FRAME_NO);
        return openAlbumIn(next(home, PhotoPickupCollageActivity.class), "Trip");
    }

    /**
     * Clicks every album row whose name starts with the name plus a space, so "Trip" cannot match
     * another album that merely begins with "Trip". Rows must already be bound, or
     * `findViewHolderForAdapterPosition` returns null.
     */
    private AlbumImagesCollageActivity openAlbumIn(Activity picker, String name) {
        RecyclerView albums = picker.findViewById(R.id.rcv_album);
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            View item = albums.findViewHolderForAdapterPosition(i).itemView;
            if (item.<TextView>findViewById(R.id.tv_album_name).getText().toString().startsWith(name + " ")) {
                item.performClick();
            }
        }
        return next(picker, AlbumImagesCollageActivity.class);
    }

    private static void pick(AlbumImagesCollageActivity album, String path) {
        // Grid positions follow the order of the "image_list" extra. A path that is not in the
        // list gives index -1, and the lookup then fails.
        ArrayList<String> paths = album.getIntent().getStringArrayListExtra("image_list");
        RecyclerView grid = album.findViewById(R.id.rcv_album_images);
        grid.findViewHolderForAdapterPosition(paths.indexOf(path)).itemView.performClick();
        idle();
    }

    private static AlbumImagesCollageActivity pickAndDone(AlbumImagesCollageActivity album, String... paths) {
        for (String path : paths) {
            pick(album, path);
        }
        album.findViewById(R.id.iv_done).performClick();
        idle();
        return album;
    }

    // The two-photo editor as Done opens it, with photos of the given colours.
    private SetupTwoFrameActivity openEditor(int first, int second) throws Exception {
        // Fills the shared selection and frame fields directly and builds the editor with no
        // Intent, skipping the home, count and album screens.
        Share.selected_image_list.clear();
        Share.selected_image_list.add(photos.add("Trip", first, 200, 200));
        Share.selected_image_list.add(photos.add("Trip", second, 200, 200));
        Share.SUB_FRAME_NO = 2;
        Share.SUB_FRAME_NAME = "frame1";
        SetupTwoFrameActivity.selected_frame_no = 20;
        editor = Robolectric.buildActivity(SetupTwoFrameActivity.class).setup();
        idle();
        return editor.get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails at once if no activity was started or if it is of the wrong class, before any
        // attempt to build it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    // The editor comes back to the front after the picker.
    private void resumeEditor() {
        // `onPause` followed by `onResume` runs the editor's resume path, which reads whatever the
        // picker left in `Share`.
        editor.pause().resume();
        idle();
    }

    // Saves through iv_save; checks that a PNG lands in IMAGE_PATH and the full-screen view opens.
    private static Bitmap save(Activity screen) {
        File folder = new File(com.meltano.collection.pencilphoto.creator.share.Share.IMAGE_PATH);
        // `listFiles` gives null while the folder does not exist yet, which counts as zero files
        // before the save.
        File[] before = folder.listFiles();
        screen.findViewById(R.id.iv_save).performClick();
        idle();
        File[] files = folder.listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, files.length);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), intent.getComponent().getClassName());
        // The newest file by modification time is taken as the collage just written.
        File newest = files[0];
        for (File file : files) {
            newest = file.lastModified() > newest.lastModified() ? file : newest;
        }
        assertTrue(newest.getName().endsWith(".png"));
        return BitmapFactory.decodeFile(newest.getPath());
    }

    private static boolean holds(Bitmap bitmap, int colour) {
        // Samples every second pixel in both directions, a quarter of the image, and needs an
        // exact ARGB match; a colour strip one pixel wide can be missed.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int leftColour(ImageView view) {
        // Reads pixel (1, 1) of the drawable's bitmap, near its top-left corner, not of the view.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    private static <T extends View> T view(Activity activity, String id) {
        // Looks up the id by name at runtime, so frame-numbered views can be built in loops.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static void idle() {
        // Each pass moves the clock on by 20 ms and runs what is due, so tasks delayed by up to 60
        // ms in total also run.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
