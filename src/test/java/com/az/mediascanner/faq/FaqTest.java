/*
 * Checks that the FAQ screen loads the faq_html_content string into its WebView. It also checks
 * that both the got-it menu item and the home (up) item finish the activity, each on a fresh
 * instance.
 */
package com.az.mediascanner.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.foobar.azmediascanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void faqShowsItsPageAndGotItOrUpClosesIt() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();

        WebView webView = activity.findViewById(R.id.webview);
        // The shadow records the last loadData call, so the page text can be compared with the
        // string resource.
        assertEquals(activity.getString(R.string.faq_html_content), shadowOf(webView).getLastLoadData().data);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_got_it));
        assertTrue(activity.isFinishing());

        FAQActivity other = Robolectric.buildActivity(FAQActivity.class).setup().get();
        // android.R.id.home is the id that the up arrow in the action bar delivers.
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }
}
