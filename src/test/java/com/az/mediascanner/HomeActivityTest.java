/*
 * Launches HomeActivity under Robolectric and checks its title and its two fragment sections. It
 * also checks that the FAQ opens on the first launch only, that launches are counted, and that the
 * menu items and the favourite button start the FAQ, rate and share intents and record their
 * events. Prefs persist across start() calls within one test, so a second launch sees the count
 * left by the first.
 */
package com.az.mediascanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.az.MyApplication;
import com.az.mediascanner.faq.FAQActivity;
import com.az.mediascanner.nomedia.NoMediaFragment;
import com.az.mediascanner.scanner.MediaScannerFragment;
import com.common.prefs.library.Prefs;
import com.foobar.azmediascanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the fragments and menu
     * exist.
     */
    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startShowsTitleAndBothSections() {
        HomeActivity activity = start();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("Media Scanner", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_media_scanner) instanceof MediaScannerFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_nomedia) instanceof NoMediaFragment);
    }

    @Test
    public void firstLaunchOpensFaqOnceAndEveryLaunchIsCounted() {
        HomeActivity first = start();
        assertEquals(FAQActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The counter lives in Prefs under no_of_app_openings and goes 1, then 2 over two
        // launches.
        assertEquals(1, Prefs.getPrefs().getInt("no_of_app_openings", 0));

        HomeActivity second = start();
        // Null because the count was already 1, so no FAQ is started.
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals(2, Prefs.getPrefs().getInt("no_of_app_openings", 0));
    }

    @Test
    public void menuAndFavouriteButtonOpenFaqRateAndShare() {
        HomeActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        shadow.getNextStartedActivity(); // the first launch's FAQ

        // The automatic FAQ start has been consumed above, so this FAQ intent comes from the menu
        // item.
        shadow.clickMenuItem(R.id.action_faq);
        assertEquals(FAQActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        shadow.clickMenuItem(R.id.action_rate);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the market page for the app's package id and shows a thank-you toast.
        assertEquals("market://details?id=com.foobar.azmediascanner", rate.getDataString());
        assertEquals(activity.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast());

        shadow.clickMenuItem(R.id.action_share_app);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps an ACTION_SEND intent inside a chooser under EXTRA_INTENT; its text starts
        // with the share message.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.app_share_message)));

        activity.findViewById(R.id.fab_fav).performClick();
        assertEquals("market://details?id=com.foobar.azmediascanner", shadow.getNextStartedActivity().getDataString());

        // The list holds exactly the four clicks, in click order, so the FAQ opened automatically
        // at launch adds no event.
        assertEquals(Arrays.asList("faq_setting", "rate_app", "app_share", "fav_fab_click"), TestSupport.eventNames());
    }
}
