/*
 * Runs the media scan from the home screen and checks what reaches the platform media scanner, the
 * progress bar, the start/cancel button and the stored last-scan time. It also covers the
 * disk-versus-MediaStore comparison and extension-based typing in MediaFiles, the order of
 * permission prompts, and cancelling a running scan with the same button. The
 * CompletingMediaScanner shadow replaces MediaScannerConnection.scanFile: it records every path in
 * one static list and reports each path complete at once. under() narrows that list to paths
 * inside a test's folder. tearDown clears the list and deletes the folder between tests.
 */
package com.az.mediascanner.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.az.mediascanner.HomeActivity;
import com.az.mediascanner.TestSupport;
import com.az.mediascanner.util.FileType;
import com.az.mediascanner.util.MediaFiles;
import com.common.prefs.library.Prefs;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.foobar.azmediascanner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaScanTest.CompletingMediaScanner.class)
public class MediaScanTest {

    /**
     * Plays the platform media scanner's part: every path handed to it is completed at once.
     */
    @Implements(MediaScannerConnection.class)
    public static class CompletingMediaScanner {
        /**
         * Wrapped by Collections.synchronizedList so adds from any thread go through the list's
         * lock. It is static, so tearDown must clear it or paths would carry into the next test.
         */
        static final List<String> scanned = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                scanned.add(path);
                // The callback runs inside scanFile, before it returns, with a file: URI for the
                // path, so the app sees every file completed during its own call.
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    private File folder;

    @After
    public void tearDown() {
        CompletingMediaScanner.scanned.clear();
        if (folder != null) {
            TestSupport.delete(folder);
        }
    }

    private HomeActivity home() {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // and views exist before any click.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Returns the paths lying inside dir, each made relative to it. For dir /t/scan,
     * "/t/scan/song.mp3" gives "song.mp3", while "/t/scan2/a.mp3" is skipped because the prefix
     * includes the trailing slash.
     */
    private static Set<String> under(File dir, Iterable<String> paths) {
        Set<String> found = new HashSet<>();
        for (String path : paths) {
            if (path.startsWith(dir.getPath() + "/")) {
                found.add(path.substring(dir.getPath().length() + 1));
            }
        }
        return found;
    }

    @Test
    public void scanHandsTheStoragesMediaToTheScannerAndShowsProgressAndTime() throws Exception {
        // Of these files, only song.mp3 and photo.jpg should be scanned. notes.txt is not media,
        // .hidden is a hidden folder, .clip.mp4 is a hidden file, and quiet holds a .nomedia
        // marker.
        folder = TestSupport.folder("scan", "song.mp3", "photo.jpg", "notes.txt", ".hidden/secret.mp3",
                "hidden/.clip.mp4", "quiet/.nomedia", "quiet/tune.mp3");
        // Granted before the activity is built, so pressing start begins scanning instead of
        // asking for the permission.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity activity = home();
        TextView lastScan = activity.findViewById(R.id.tv_last_scan);
        assertEquals("", lastScan.getText().toString());

        activity.findViewById(R.id.btn_start_scan).performClick();
        TestSupport.drain();

        // Iterating a synchronizedList needs its lock held, and under() iterates it.
        synchronized (CompletingMediaScanner.scanned) {
            assertEquals(new HashSet<>(Arrays.asList("song.mp3", "photo.jpg")), under(folder, CompletingMediaScanner.scanned));
        }
        NumberProgressBar progress = activity.findViewById(R.id.number_progress_bar);
        // After the scan completes, the bar is left at 100 but hidden.
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(activity.getString(R.string.start_scan), ((TextView) activity.findViewById(R.id.btn_start_scan)).getText().toString());
        long time = Prefs.getLong("last_scan_time");
        assertTrue(time > 0);
        // The stored time is in epoch milliseconds and is shown through the last_scan string with
        // the "dd MMM yyyy, HH:mm" pattern, in the default locale and time zone.
        assertEquals(activity.getString(R.string.last_scan, new SimpleDateFormat("dd MMM yyyy, HH:mm").format(time)),
                lastScan.getText().toString());
    }

    @Test
    public void diskAndMediaStoreAreComparedAndFileTypesTakenFromTheName() throws Exception {
        folder = TestSupport.folder("store", "known.mp3", "new.png");
        final String known = new File(folder, "known.mp3").getPath();
        final String gone = new File(folder, "gone.mp4").getPath();
        // The store gets a row for a file on disk, a row for a file missing from disk, and a row
        // whose path is null.
        TestSupport.fakeMediaStore(known, gone, null);

        // a file the store knows already is left out; one only the store knows is scanned again; a
        // row without a path is passed over
        assertEquals(new HashSet<>(Arrays.asList("new.png", "gone.mp4")),
                under(folder, MediaFiles.collectAllMediaPaths(RuntimeEnvironment.getApplication())));

        // The '#' inside the name does not stop the .mp3 extension from being read.
        assertEquals(FileType.AUDIO, MediaFiles.classifyFileType("/a/b#c.mp3"));
        assertEquals(FileType.VIDEO, MediaFiles.classifyFileType("/a/clip.mp4"));
        assertEquals(FileType.IMAGE, MediaFiles.classifyFileType("/a/photo.jpg"));
        assertEquals(FileType.OTHER, MediaFiles.classifyFileType("/a/notes.txt"));
        // A name with no extension and the empty string both fall to OTHER.
        assertEquals(FileType.OTHER, MediaFiles.classifyFileType("/a/noextension"));
        assertEquals(FileType.OTHER, MediaFiles.classifyFileType(""));
    }

    @Test
    public void startAsksForTheStoragePermissionUntilItIsGranted() {
        HomeActivity activity = home();
        View start = activity.findViewById(R.id.btn_start_scan);

        // The first press asks for the permission and records in Prefs that the first ask has
        // happened.
        start.performClick();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, first.requestedPermissions[0]);
        assertFalse(Prefs.getBoolean("is_first_time_asking_permission"));

        // With no rationale flag set, a second press asks again, which makes a new request object.
        start.performClick();
        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, second);

        // Once the platform says a rationale should be shown, the press opens a dialog instead of
        // asking, so the last request is still the second one.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        start.performClick();
        assertSame(second, shadowOf(activity).getLastRequestedPermission());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.storage_permission_rationale),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // The positive button's request is posted to the main looper; after idling, a fresh
        // request has been made.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(second, shadowOf(activity).getLastRequestedPermission());

        MediaScannerFragment fragment = (MediaScannerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_media_scanner);
        // The result is handed straight to the fragment with request code 101 and a grant, as the
        // platform would deliver it, so the scan starts and the button turns into cancel.
        fragment.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.cancel_scan), ((TextView) start).getText().toString());
    }

    @Test
    public void theSameButtonCancelsARunningScan() throws Exception {
        folder = TestSupport.folder("cancel", "song.mp3");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity activity = home();
        TextView start = activity.findViewById(R.id.btn_start_scan);

        start.performClick();
        assertEquals(activity.getString(R.string.cancel_scan), start.getText().toString());
        // The main looper is not idled here, so the scan's completion has not reached the screen
        // and the next press cancels rather than starting a new scan.
        TestSupport.awaitDisk(); // the scan's progress now waits on the main looper
        start.performClick();
        TestSupport.drain();

        assertEquals(activity.getString(R.string.start_scan), start.getText().toString());
        NumberProgressBar progress = activity.findViewById(R.id.number_progress_bar);
        // Cancelling resets the bar to 0, hides it and clears the files-scanned count.
        assertEquals(0, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_no_of_files_scanned)).getText().toString());
    }
}
