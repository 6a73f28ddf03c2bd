/*
 * Shows the FAQ HTML in a WebView and offers a menu action that closes the screen, delegating both
 * to a presenter it receives through onValue. The presenter must be attached before the view is
 * created, because onViewCreated asks it to load content. With the string-resource source, the
 * HTML arrives within that same call.
 */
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

public class FAQFragment extends androidx.fragment.app.Fragment implements FaqContract.View {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is usable from onViewCreated onward.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    private FaqContract.Presenter presenter;

    public static FAQFragment newInstance() {
        return new FAQFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for the menu_faq
        // items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_faq, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_got_it) {
            presenter.gotIt();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadContent();
        mWebView.setLongClickable(true);
        // Returning true consumes every long press, so the WebView's default long-press handling,
        // such as text selection, does not start.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onValue(FaqContract.Presenter value) {
        presenter = value;
    }

    @Override
    public void showHtml(String html) {
        mWebView.loadData(html, "text/html; charset=utf-8", "UTF-8");
    }

    @Override
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
