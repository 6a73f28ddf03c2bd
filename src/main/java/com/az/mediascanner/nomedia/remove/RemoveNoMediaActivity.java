/*
 * Hosts the remove screen: sets up the toolbar, attaches the fragment, wires a presenter to a new
 * remover and scanner, and loads a native ad into a placeholder. The fragment is found or added
 * before the presenter is built, because the presenter's constructor passes itself to the fragment
 * through onValue. onDestroy clears the presenter's view so background results arriving afterwards
 * are ignored.
 */
package com.az.mediascanner.nomedia.remove;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.az.mediascanner.scanner.MediaFileScanner;
import com.az.mediascanner.util.AppFonts;
import com.az.mediascanner.util.FragmentUtils;
import com.foobar.azmediascanner.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class RemoveNoMediaActivity extends AppCompatActivity {

    private NoMediaPresenterImpl presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_no_media);

        // The default title is blanked because the toolbar's own title text view, set below, shows
        // the screen name.
        setTitle("");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView textView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        textView.setText(getString(R.string.remove_no_media));
        textView.setTypeface(AppFonts.AppFontsHolder.getInstance().boldTypeface);

        // After a configuration change the fragment manager already holds the fragment, so it is
        // reused instead of being added twice. A new presenter is still built and handed to it
        // each time.
        RemoveNoMediaFragment fragment = (RemoveNoMediaFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = RemoveNoMediaFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        }

        // The application context is passed, so the remover and scanner hold no reference to this
        // activity.
        MediaFileScanner mediaFileScanner = new MediaFileScanner(getApplicationContext());
        NoMediaRemoverImpl removeNoMediaManager =
                new NoMediaRemoverImpl(mediaFileScanner, getApplicationContext());
        // This call runs fragment.onValue, which must happen before the fragment's onViewCreated
        // calls loadNoMediaFolders.
        presenter = new NoMediaPresenterImpl(removeNoMediaManager, fragment);

        // The Mobile Ads SDK is initialised with the app id from resources before the ad request
        // below.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // Requests one native ad for this screen's ad unit. No failure listener is set, so the
        // placeholder is left as it is if loading fails.
        new AdLoader.Builder(this, getString(R.string.remove_nomedia_addunit_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                        // Inflated with a null parent because it is attached to the frame layout
                        // by hand at the end.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.layout_ad_container, null);

                        // The asset views are registered with the ad view before the ad is set, so
                        // the SDK knows which views show which assets.
                        adView.setHeadlineView(adView.findViewById(R.id.native_ad_title));
                        adView.setBodyView(adView.findViewById(R.id.native_ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.native_ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.native_ad_icon));

                        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                        // A missing body or call to action is made INVISIBLE and keeps its space.
                        // A missing icon is made GONE and takes no space.
                        if (unifiedNativeAd.getBody() == null) {
                            adView.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getBodyView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                        }

                        if (unifiedNativeAd.getCallToAction() == null) {
                            adView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getCallToActionView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                        }

                        if (unifiedNativeAd.getIcon() == null) {
                            adView.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(
                                    unifiedNativeAd.getIcon().getDrawable());
                            adView.getIconView().setVisibility(View.VISIBLE);
                        }

                        // setNativeAd comes after all assets are filled. removeAllViews drops any
                        // earlier ad, so only the newest is shown.
                        adView.setNativeAd(unifiedNativeAd);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after destruction so pending remover callbacks, which check for null, no longer
        // reach the fragment.
        presenter.view = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow, enabled above, simply finishes this activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
