/*
 * Drives the remove-.nomedia screen the way a user would. It opens the screen from the home
 * screen, ticks listed folders by their path label and presses the remove button. It then checks
 * the files on disk, the toast, whether the screen finishes and the latest analytics event. The
 * WithSdCard shadow gives the context a second external files directory under sdCard, so a folder
 * placed there is reported as a second storage volume. The card test follows the tree-grant flow
 * from the prompt, through the picker's result, to a second press that removes. tearDown deletes
 * whatever folder a test created.
 */
package com.az.mediascanner.nomedia.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.az.mediascanner.TestSupport;
import com.common.prefs.library.Prefs;
import com.foobar.azmediascanner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoveNoMediaTest.WithSdCard.class)
public class RemoveNoMediaTest {

    /**
     * A device with a second storage volume, an SD card, at sdCard.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class WithSdCard extends ShadowContextImpl {
        /**
         * A path that does not exist, so the card holds nothing unless a test points this at a
         * real folder, as the card test does before opening the screen.
         */
        static File sdCard = new File("/nonexistent-sd-card");

        @Override
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // The first entry is the device's own files directory as the parent shadow returns it.
            // The second sits at the app's files path under sdCard, which makes sdCard look like
            // the root of a second volume.
            return new File[]{getExternalFilesDir(type), new File(sdCard, "Android/data/com.foobar.azmediascanner/files/" + type)};
        }
    }

    /**
     * Stays null in the empty-state test, which creates nothing, so tearDown has nothing to delete
     * there.
     */
    private File folder;

    @After
    public void tearDown() {
        if (folder != null) {
            TestSupport.delete(folder);
        }
    }

    /**
     * Finds the row whose path label equals dir's full path, checks that its name label shows
     * dir's last path segment, and clicks the row, which toggles its checkbox; calling this twice
     * on one folder unticks it again. Only rows currently attached to the RecyclerView are
     * searched, so a folder outside the laid-out rows ends in the AssertionError below.
     */
    private static View tick(Activity activity, File dir) {
        RecyclerView list = activity.findViewById(R.id.rv_folder_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (dir.getPath().equals(((TextView) row.findViewById(R.id.tv_folder_path)).getText().toString())) {
                assertEquals(dir.getName(), ((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString());
                row.performClick();
                return row;
            }
        }
        throw new AssertionError(dir + " is not listed");
    }

    /**
     * Clicks the floating remove button, then calls TestSupport.drain, so every caller checks
     * files, toasts and dialogs only after it returns.
     */
    private static void pressRemove(Activity activity) throws Exception {
        activity.findViewById(R.id.fab_remove_no_media).performClick();
        TestSupport.drain();
    }

    @Test
    public void removingDeletesTheTickedFoldersMarkerAndClosesTheScreen() throws Exception {
        // Two marked folders, each holding one media file, so the test can show that only the
        // ticked folder loses its marker.
        folder = TestSupport.folder("remove", "music/.nomedia", "music/song.mp3", "photos/.nomedia", "photos/a.jpg");
        RemoveNoMediaActivity activity = TestSupport.openFromHome(R.id.btn_open_remove_nomedia, RemoveNoMediaActivity.class);

        // tick hands back the clicked row so its checkbox state can be read.
        View row = tick(activity, new File(folder, "music"));
        assertTrue(((CheckBox) row.findViewById(R.id.cb_folder_selection)).isChecked());
        pressRemove(activity);

        assertFalse(new File(folder, "music/.nomedia").exists());
        assertTrue(new File(folder, "photos/.nomedia").exists());
        assertEquals(activity.getString(R.string.removed_no_media), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Only the most recent recorded event is read, so the removal's feature event must be the
        // last one logged.
        assertEquals("remove_nomedia", TestSupport.events().get(TestSupport.events().size() - 1).e.get("feature"));
    }

    @Test
    public void nothingTickedIsToldAndNothingRemoved() throws Exception {
        folder = TestSupport.folder("untick", "music/.nomedia", "music/song.mp3");
        RemoveNoMediaActivity activity = TestSupport.openFromHome(R.id.btn_open_remove_nomedia, RemoveNoMediaActivity.class);
        // Ticking the same folder twice leaves it unticked, so the press below finds no selection
        // at all.
        tick(activity, new File(folder, "music"));
        tick(activity, new File(folder, "music"));

        pressRemove(activity);

        assertEquals(activity.getString(R.string.no_folder_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(folder, "music/.nomedia").exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withNoMarkedFolderTheEmptyStateShows() throws Exception {
        // No folder is created, and the check expects the test storage to list no marked folder,
        // so only the empty-state text is visible.
        RemoveNoMediaActivity activity = TestSupport.openFromHome(R.id.btn_open_remove_nomedia, RemoveNoMediaActivity.class);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_folder_with_nomedia).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void anSdCardFolderWithoutAGrantAsksForTheCardAndStoresThePickersAnswer() throws Exception {
        // The card's contents live in Robolectric's temporary directory, and sdCard is aimed at it
        // before the screen opens, so the listing already treats these folders as on the card.
        folder = RuntimeEnvironment.getTempDirectory().create("sdcard").toFile();
        WithSdCard.sdCard = folder;
        new File(folder, "Music").mkdirs();
        new File(folder, "Music/.nomedia").createNewFile();
        new File(folder, "Music/song.mp3").createNewFile();
        // Markers both on the card's root and in Music, so the one grant must serve two levels of
        // the card.
        new File(folder, ".nomedia").createNewFile();
        RemoveNoMediaActivity activity = TestSupport.openFromHome(R.id.btn_open_remove_nomedia, RemoveNoMediaActivity.class);

        // The root is listed too, and its name label must equal the temp folder's name.
        tick(activity, folder); // the card's root
        tick(activity, new File(folder, "Music"));
        pressRemove(activity);

        // Without a grant for the card nothing is removed and the screen stays open, showing a
        // dialog instead.
        assertTrue(new File(folder, "Music/.nomedia").exists());
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted to the main looper, so it is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The & 0xffff keeps only the low 16 bits, so the check holds whether or not higher bits
        // were added to the request code on its way out.
        assertEquals(102, picker.requestCode & 0xffff);

        // The tree URI the picker is made to return, with read and write grant flags added as a
        // picker result carries them.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

        // The answer is kept in Prefs under "sdcard_uri", its permission is persisted with the
        // content resolver, and the user is told to try again rather than the removal running at
        // once.
        assertEquals(tree.toString(), Prefs.getString("sdcard_uri", ""));
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(activity.getString(R.string.try_operation_again), ShadowToast.getTextOfLatestToast());

        // The earlier ticks still hold, so this press deletes both markers using the stored grant
        // and closes the screen.
        pressRemove(activity); // tried again with the grant
        assertFalse(new File(folder, ".nomedia").exists());
        assertFalse(new File(folder, "Music/.nomedia").exists());
        assertTrue(activity.isFinishing());
    }
}
