package com.az.mediascanner.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foobar.azmediascanner.R;

public class FAQFragment extends androidx.fragment.app.d implements FaqContract.View2 {

    @BindView(R.id.webview)
    WebView mWebView;
    private FaqContract.Presenter presenter;

    public static FAQFragment newInstance() {
        return new FAQFragment();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // enable the options menu
        if (!L) {
            L = true;
            if (r() && !H) {
                B.f();
            }
        }
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.menu_faq, menu);
    }

    @Override
    public boolean a(MenuItem item) {
        if (item.getItemId() == R.id.action_got_it) {
            presenter.gotIt();
            return true;
        }

        return super.a(item);
    }

    /**
     * The presenter is set by the activity before the view is created, so it is available here.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        presenter.loadContent();
        mWebView.setLongClickable(true);
        // Consuming long presses stops the WebView from starting its own selection or context
        // menu.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onValue(Object value) {
        presenter = (FaqContract.Presenter) value;
    }

    @Override
    public void showHtml(String html) {
        // The charset is given both in the MIME type and as the encoding, so non-ASCII content
        // keeps its characters.
        mWebView.loadData(html, "text/html; charset=utf-8", "UTF-8");
    }

    @Override
    public void closeScreen() {
        // The fragment may be detached, in which case there is no activity to finish.
        if (n() != null) {
            n().finish();
        }
    }
}
