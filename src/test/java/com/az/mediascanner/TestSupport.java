package com.az.mediascanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.az.mediascanner.util.AppExecutors;
import com.az.mediascanner.util.StoragePaths;
import com.crashlytics.android.a.ad;
import com.crashlytics.android.a.b_2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Helpers for the app's tests: waiting for the disk executor and the main looper, files under the
 * storage root, the events the Answers stand-in recorded.
 */
public final class TestSupport {

    /**
     * Runs the disk executor and the main looper in turn until work handed between them is done.
     */
    public static void drain() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            awaitDisk();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens a screen as a person does: the home screen, then its button that starts the screen;
     * the work the screen hands off is done before it is returned.
     */
    public static <T extends Activity> T openFromHome(int button, Class<T> screen) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // the first launch's FAQ
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        drain();
        return activity;
    }

    /**
     * Waits until the disk executor has run what it was handed so far.
     */
    public static void awaitDisk() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        AppExecutors.getInstance().diskExecutor.execute(latch::countDown);
        latch.await(60, TimeUnit.SECONDS);
    }

    /**
     * A new folder of the test's own below the storage root, holding the given files (a name
     * ending in '/' is a folder).
     */
    public static File folder(String name, String... files) throws IOException {
        File dir = new File(StoragePaths.EXTERNAL_STORAGE_PATH, name + System.nanoTime());
        dir.mkdirs();
        for (String f : files) {
            File file = new File(dir, f);
            file.getParentFile().mkdirs();
            if (f.endsWith("/")) {
                file.mkdirs();
            } else {
                file.createNewFile();
            }
        }
        return dir;
    }

    /**
     * Stands for the platform's MediaStore: every query answers the given paths, and deletes are
     * taken (Robolectric records them).
     */
    public static void fakeMediaStore(final String... paths) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
                for (String path : paths) {
                    cursor.addRow(new Object[]{path});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return args.length;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static List<ad.a_2> events() {
        return b_2.c().b.b.events;
    }

    public static List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (ad.a_2 event : events()) {
            names.add(event.d);
        }
        return names;
    }

    /**
     * The text of every visible TextView below view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
