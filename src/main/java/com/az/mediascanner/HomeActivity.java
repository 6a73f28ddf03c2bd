/*
 * Runs the home screen. On creation it shows the FAQ on first launch and sets up the toolbar. It
 * attaches a MediaScannerFragment and a NoMediaFragment, each wired to its presenter, counts app
 * openings in Prefs and loads a native ad into a placeholder. The options menu and a button route
 * to the FAQ, rating and sharing, and each of these logs an analytics event. Prefs must already
 * hold its SharedPreferences, as MyApplication.onCreate arranges, or the first Prefs call throws.
 */
package com.az.mediascanner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.common.prefs.library.Prefs;
import com.az.mediascanner.faq.FAQActivity;
import com.az.mediascanner.nomedia.NoMediaFragment;
import com.az.mediascanner.nomedia.NoMediaPresenter;
import com.az.mediascanner.scanner.LastScanPresenter;
import com.az.mediascanner.scanner.MediaFileScanner;
import com.az.mediascanner.scanner.MediaScannerFragment;
import com.az.mediascanner.util.AnalyticsLogger;
import com.az.mediascanner.util.AppFonts;
import com.az.mediascanner.util.FragmentUtils;
import com.foobar.azmediascanner.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeActivity extends AppCompatActivity {
    private static final String TAG = "HomeActivity";

    /**
     * Opens the app's store page through a market URI. If no activity can handle it, startActivity
     * throws and the catch swallows the error, so the thanks toast shows only after the intent has
     * started.
     */
    private void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            Toast.makeText(this, getString(R.string.thanks_for_rating), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        // The key is absent on a fresh install and getBoolean defaults to true, so the FAQ opens
        // once and the flag is cleared right after.
        if (Prefs.getBoolean("is_first_time_launch")) {
            startActivity(new Intent(this, FAQActivity.class));
            Prefs.setFalse("is_first_time_launch");
        }
        setTitle("");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        textView.setText(getString(R.string.app_name));
        textView.setTypeface(AppFonts.AppFontsHolder.getInstance().boldTypeface);
        // After a configuration change the fragment manager restores the fragment by itself. So it
        // is looked up by container id first and added only when absent, which keeps a second copy
        // from stacking in the same frame.
        MediaScannerFragment mediaScannerFragment = (MediaScannerFragment) getSupportFragmentManager().findFragmentById(R.id.frame_media_scanner);
        if (mediaScannerFragment == null) {
            mediaScannerFragment = MediaScannerFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), mediaScannerFragment, R.id.frame_media_scanner);
        }
        // The presenter is not kept in a field, and a new one is created on each onCreate,
        // recreation included.
        new LastScanPresenter(new MediaFileScanner(this), mediaScannerFragment);
        NoMediaFragment noMediaFragment = (NoMediaFragment) getSupportFragmentManager().findFragmentById(R.id.frame_nomedia);
        if (noMediaFragment == null) {
            noMediaFragment = NoMediaFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), noMediaFragment, R.id.frame_nomedia);
        }
        new NoMediaPresenter(noMediaFragment);
        // The stored count defaults to 0, so the first launch writes 1. onCreate runs again when
        // the activity is recreated, so a rotation also raises the count. apply writes it in the
        // background.
        int i = Prefs.getPrefs().getInt("no_of_app_openings", 0) + 1;
        SharedPreferences.Editor edit = Prefs.getPrefs().edit();
        edit.putInt("no_of_app_openings", i);
        edit.apply();
        // The ads SDK is initialized with the app id before the loader asks for a native ad for
        // the home ad unit.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        new AdLoader.Builder(this, getString(R.string.homepage_adunit_id)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Each loaded ad fills a freshly inflated ad view. The headline, body,
                // call-to-action and icon views are registered and filled first, and setNativeAd
                // is called only after that.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.layout_ad_container, null);
                unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.native_ad_title));
                unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.native_ad_body));
                unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.native_ad_call_to_action));
                unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.native_ad_icon));
                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                if (nativeAd.getBody() == null) {
                    // A missing body or call-to-action uses INVISIBLE and keeps its space, while
                    // a missing icon uses GONE and frees it.
                    unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {
                    unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                unifiedNativeAdView.setNativeAd(nativeAd);
                // Removing all views first means a later load replaces what the placeholder shows
                // instead of adding beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // AppCompat passes a MenuBuilder, and its restricted setOptionalIconsVisible shows item
        // icons in the overflow menu. That restricted call is the reason for the lint suppression.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Until the first onDestroy, analytics reports is_first_time_user as true, because
        // getBoolean defaults a missing key to true.
        Prefs.setFalse("first_time_user");
    }

    /**
     * Logs the click, then opens the rating page the same way the rate menu item does.
     */
    public void onFavFabClick(View view) {
        AnalyticsLogger.logEvent("fav_fab_click");
        rateApp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Nested checks pick one of three items. FAQ opens FAQActivity, rate opens the store page
        // and share offers a text chooser. Any other id goes only to the superclass. Each branch
        // logs its event after acting, so sharing is logged even if the chooser failed to start.
        int itemId = menuItem.getItemId();
        if (itemId != R.id.action_faq) {
            if (itemId != R.id.action_rate) {
                if (itemId == R.id.action_share_app) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        // The share text is the localized message followed directly by the store
                        // address, with no separator added here.
                        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_message) + "https://play.google.com/store/apps/details?id=com.foobar.azmediascanner");
                        startActivity(Intent.createChooser(intent, "choose one"));
                    } catch (Exception ignored) {
                    }
                    AnalyticsLogger.logEvent("app_share");
                }
            } else {
                rateApp();
                AnalyticsLogger.logEvent("rate_app");
            }
        } else {
            startActivity(new Intent(this, FAQActivity.class));
            AnalyticsLogger.logEvent("faq_setting");
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
