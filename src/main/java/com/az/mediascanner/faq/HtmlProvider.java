/*
 * Supplies the FAQ HTML from the faq_html_content string resource, calling the callback
 * synchronously on the caller's thread before loadHtml returns.
 */
package com.az.mediascanner.faq;

import android.content.Context;

import com.foobar.azmediascanner.R;

public final class HtmlProvider implements HtmlSource {

    private Context context;

    public HtmlProvider(Context context) {
        this.context = context;
    }

    @Override
    public void loadHtml(HtmlCallback htmlCallback) {
        htmlCallback.onHtmlLoaded(context.getString(R.string.faq_html_content));
    }
}
