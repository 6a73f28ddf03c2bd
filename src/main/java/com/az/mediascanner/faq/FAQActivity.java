/*
 * Hosts the FAQ screen. It sets up a toolbar with a back arrow and a bold title, reuses or adds
 * the FAQ fragment in the container, and wires that fragment to a presenter fed by HTML from a
 * string resource. The presenter registers itself with the fragment in its constructor, so no
 * reference to it is kept here.
 */
package com.az.mediascanner.faq;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.az.mediascanner.util.AppFonts;
import com.az.mediascanner.util.FragmentUtils;
import com.foobar.azmediascanner.R;

public class FAQActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        setTitle("");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView tvTitle = toolbar.findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(getString(R.string.faq_title));
        tvTitle.setTypeface(AppFonts.AppFontsHolder.getInstance().boldTypeface);

        // When the activity is recreated, the fragment manager may already hold the fragment. It
        // is reused rather than adding a second one, and either way a fresh presenter is attached
        // to it below.
        FAQFragment faqFragment =
                (FAQFragment) getSupportFragmentManager().findFragmentById(R.id.container);

        if (faqFragment == null) {
            faqFragment = FAQFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    faqFragment, R.id.container);
        }

        HtmlSource htmlSource = new HtmlProvider(getApplicationContext());
        new FaqPresenter(htmlSource, faqFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here, and it simply finishes the activity instead
        // of navigating to a parent.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
