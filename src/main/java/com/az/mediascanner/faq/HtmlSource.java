/*
 * Callback-based source of HTML text, so implementations may deliver it at once or later.
 */
package com.az.mediascanner.faq;

public interface HtmlSource {
    void loadHtml(HtmlCallback htmlCallback);

    interface HtmlCallback {
        void onHtmlLoaded(String html);
    }
}
