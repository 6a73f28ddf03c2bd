/*
 * Connects an HtmlSource to the FAQ view. loadContent forwards whatever HTML the source delivers
 * to showHtml, and gotIt closes the screen.
 */
package com.az.mediascanner.faq;

public final class FaqPresenter implements FaqContract.Presenter {

    FaqContract.View view;
    private HtmlSource htmlSource;

    public FaqPresenter(HtmlSource htmlSource, FaqContract.View view) {
        this.htmlSource = htmlSource;
        this.view = view;
        // Registers itself with the view at construction, so a caller needs no separate wiring
        // step.
        view.onValue(this);
    }

    @Override
    public void onDone() {

    }


    @Override
    public void loadContent() {
        htmlSource.loadHtml(new HtmlSource.HtmlCallback() {
            @Override
            public void onHtmlLoaded(String html) {
                view.showHtml(html);
            }
        });
    }

    @Override
    public void gotIt() {
        view.closeScreen();
    }
}
