/*
 * Checks that the native ad placed in the static AdLoader.adToDeliver appears in an activity's ad
 * placeholder. Parts the ad has are filled in and visible; missing parts are hidden; with no ad,
 * the placeholder stays empty. The home screen and the remove-.nomedia screen are both used as
 * hosts.
 */
package com.az.mediascanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.az.mediascanner.nomedia.remove.RemoveNoMediaActivity;
import com.foobar.azmediascanner.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void tearDown() {
        // The field is static and outlives a test, so it is cleared so that the next test starts
        // with no ad.
        AdLoader.adToDeliver = null;
    }

    private static UnifiedNativeAdView shownAd(Activity activity) {
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        // A shown ad is exactly one child of the placeholder, and that child is cast to the ad
        // view.
        assertEquals(1, placeholder.getChildCount());
        return (UnifiedNativeAdView) placeholder.getChildAt(0);
    }

    @Test
    public void homeShowsAHandedAdWithAllItsParts() {
        // The same drawable instance is kept so that assertSame can prove the icon view shows it
        // unchanged.
        final Drawable icon = new ColorDrawable(0xFF00FF00);
        AdLoader.adToDeliver = new UnifiedNativeAd("Headline", "Body", new UnifiedNativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return icon;
            }
        }, "Install");

        UnifiedNativeAdView ad = shownAd(Robolectric.buildActivity(HomeActivity.class).setup().get());

        assertEquals("Headline", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) ad.getBodyView()).getText().toString());
        assertEquals(View.VISIBLE, ad.getBodyView().getVisibility());
        assertEquals("Install", ((TextView) ad.getCallToActionView()).getText().toString());
        assertEquals(View.VISIBLE, ad.getCallToActionView().getVisibility());
        assertSame(icon, ((ImageView) ad.getIconView()).getDrawable());
        assertEquals(View.VISIBLE, ad.getIconView().getVisibility());
    }

    @Test
    public void missingPartsOfAnAdAreHiddenAndNoAdLeavesThePlaceholderEmpty() {
        // Only the headline is given; body, call to action and icon are null.
        AdLoader.adToDeliver = new UnifiedNativeAd("Headline", null, null, null);

        UnifiedNativeAdView ad = shownAd(Robolectric.buildActivity(RemoveNoMediaActivity.class).setup().get());

        assertEquals("Headline", ((TextView) ad.getHeadlineView()).getText().toString());
        // Body and call to action become INVISIBLE and keep their space, while the icon becomes
        // GONE.
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getCallToActionView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());

        // Cleared inside the test so that the home screen built next receives no ad.
        AdLoader.adToDeliver = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }
}
