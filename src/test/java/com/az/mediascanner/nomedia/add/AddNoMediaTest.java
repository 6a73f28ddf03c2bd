/*
 * Drives AddNoMediaActivity as a person would, opening it from the home screen through
 * TestSupport.openFromHome. Each test builds its own folder under the storage root, and tearDown
 * deletes it. Listing a folder and writing the marker hand work to the disk executor and back to
 * the main looper, so each click that loads is followed by TestSupport.drain before anything is
 * checked. The tests cover adding a marker, going up, a failing write, how a listing is filtered,
 * sorted and iconed, and the batched MediaStore deletes below Android Q.
 */
package com.az.mediascanner.nomedia.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.az.mediascanner.TestSupport;
import com.az.mediascanner.scanner.MediaFileScanner;
import com.az.mediascanner.util.SetUtils;
import com.az.mediascanner.util.StoragePaths;
import com.foobar.azmediascanner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddNoMediaTest {

    /**
     * Stays null when a test fails before creating its folder; tearDown then skips the delete.
     */
    private File folder;

    @After
    public void tearDown() {
        if (folder != null) {
            TestSupport.delete(folder);
        }
    }

    /**
     * Searches only the rows the RecyclerView has laid out as children, so a row off screen is
     * reported as not listed.
     */
    private static View row(AddNoMediaActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_file_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_file_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static String path(AddNoMediaActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_folder_path)).getText().toString();
    }

    @Test
    public void addingMarksTheOpenedFolderAndClosesTheScreen() throws Exception {
        folder = TestSupport.folder("add", "song.mp3");
        AddNoMediaActivity activity = TestSupport.openFromHome(R.id.btn_open_add_nomedia, AddNoMediaActivity.class);
        // The screen opens at the storage root, and the path label shows it.
        assertEquals(StoragePaths.EXTERNAL_STORAGE_PATH, path(activity));

        row(activity, folder.getName()).performClick();
        TestSupport.drain();
        // Clicking a folder row opens that folder, and the path label follows it.
        assertEquals(folder.getPath(), path(activity));
        activity.findViewById(R.id.btn_add_nomedia).performClick();
        TestSupport.drain();

        assertTrue(new File(folder, ".nomedia").exists());
        assertEquals(activity.getString(R.string.add_nomedia_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The most recently recorded event carries add_nomedia under its feature attribute.
        assertEquals("add_nomedia", TestSupport.events().get(TestSupport.events().size() - 1).e.get("feature"));
    }

    @Test
    public void upGoesOneLevelAndStopsAtTheStorageRoot() throws Exception {
        folder = TestSupport.folder("up", "inner/");
        AddNoMediaActivity activity = TestSupport.openFromHome(R.id.btn_open_add_nomedia, AddNoMediaActivity.class);
        row(activity, folder.getName()).performClick();
        TestSupport.drain();
        row(activity, "inner").performClick();
        TestSupport.drain();
        // Clicking the current-folder view goes up one level: inner, then the test folder, then
        // the storage root.
        View current = activity.findViewById(R.id.view_current_folder);

        current.performClick();
        TestSupport.drain();
        assertEquals(folder.getPath(), path(activity));
        current.performClick();
        TestSupport.drain();
        assertEquals(StoragePaths.EXTERNAL_STORAGE_PATH, path(activity));
        // A click at the root is checked without a drain: the progress bar stays hidden and the
        // path is unchanged.
        current.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(StoragePaths.EXTERNAL_STORAGE_PATH, path(activity));
    }

    @Test
    public void aMarkerThatCannotBeCreatedKeepsTheScreenOpen() throws Exception {
        folder = TestSupport.folder("fail");
        AddNoMediaActivity activity = TestSupport.openFromHome(R.id.btn_open_add_nomedia, AddNoMediaActivity.class);
        row(activity, folder.getName()).performClick();
        TestSupport.drain();
        // The opened folder is deleted from disk, so creating .nomedia inside it cannot succeed.
        TestSupport.delete(folder);

        activity.findViewById(R.id.btn_add_nomedia).performClick();

        // The failure toast is checked right after the click, and the screen must stay open.
        assertEquals(activity.getString(R.string.add_nomedia_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void listingLeavesOutDotNamesSortsIgnoringCaseAndShowsTypeIcons() throws Exception {
        // Expected result: .hidden is left out and the rest are sorted ignoring case into A,
        // b.mp3, c.txt, D.jpg, e.mp4, with the icons folder, audio, file, image and video.
        folder = TestSupport.folder("list", "b.mp3", "A/", "c.txt", ".hidden", "D.jpg", "e.mp4");
        AddNoMediaActivity activity = TestSupport.openFromHome(R.id.btn_open_add_nomedia, AddNoMediaActivity.class);
        row(activity, folder.getName()).performClick();
        TestSupport.drain();

        RecyclerView list = activity.findViewById(R.id.rv_file_list);
        List<String> names = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
            icons.add(shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.image_file)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList("A", "b.mp3", "c.txt", "D.jpg", "e.mp4"), names);
        assertEquals(Arrays.asList(R.drawable.ic_folder, R.drawable.ic_audiotrack, R.drawable.ic_file,
                R.drawable.ic_image, R.drawable.ic_video), icons);
    }

    @Test
    public void belowAndroidQTheFoldersAudioLeavesTheMediaStoreInBatchesOf499() throws Exception {
        // makePlaceholders(n) builds a parenthesised list of n question marks. For 499 that is 2
        // parentheses plus 499 marks plus 498 commas, giving 999 characters. Sizes 0 and 500 must
        // be rejected.
        assertEquals("(?)", SetUtils.makePlaceholders(1));
        assertEquals(499 * 2 + 1, SetUtils.makePlaceholders(499).length());
        for (int size : new int[]{0, 500}) {
            try {
                SetUtils.makePlaceholders(size);
                throw new AssertionError("size " + size + " was accepted");
            } catch (IllegalArgumentException expected) {
            }
        }

        String[] files = new String[1000];
        for (int i = 0; i < files.length; i++) {
            // 999 audio files and one image; only the audio paths are expected to reach the
            // deletes.
            files[i] = "track" + i + (i < 999 ? ".mp3" : ".jpg");
        }
        folder = TestSupport.folder("batches", files);
        // With no paths given, every query returns an empty cursor, and each delete reports as
        // many rows as it had arguments.
        TestSupport.fakeMediaStore();
        int sdk = Build.VERSION.SDK_INT;
        // Forces the pre-Q code path by setting SDK_INT to P; the finally block restores the real
        // value for other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            NoMediaWriterImpl writer = new NoMediaWriterImpl(new MediaFileScanner(RuntimeEnvironment.getApplication()),
                    RuntimeEnvironment.getApplication());
            assertTrue(writer.addNoMedia(folder.getPath()));
            TestSupport.drain();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        List<Integer> batches = new ArrayList<>();
        for (ShadowContentResolver.DeleteStatement delete :
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getDeleteStatements()) {
            assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, delete.getUri());
            // Each delete targets audio on external storage with a DATA IN clause that has one
            // placeholder per argument.
            assertEquals(MediaStore.Audio.Media.DATA + " IN " + SetUtils.makePlaceholders(delete.getSelectionArgs().length),
                    delete.getWhere());
            batches.add(delete.getSelectionArgs().length);
        }
        // 999 paths split into batches of at most 499: 499, 499 and 1.
        assertEquals(Arrays.asList(499, 499, 1), batches);
        assertTrue(new File(folder, ".nomedia").exists());
    }
}
