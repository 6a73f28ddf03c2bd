/*
 * Binding object that ButterKnife.bind creates for FAQFragment. It looks up the WebView by id in
 * the inflated layout and assigns it to the fragment, and unbind reverses that.
 */
package com.az.mediascanner.faq;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foobar.azmediascanner.R;

public class FAQFragment_ViewBinding implements Unbinder {
    private FAQFragment target;

    public FAQFragment_ViewBinding(FAQFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'",
                WebView.class);
    }

    /**
     * Clearing target first makes a second unbind call throw instead of silently succeeding.
     */
    public void unbind() {
        FAQFragment target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.mWebView = null;
    }
}
