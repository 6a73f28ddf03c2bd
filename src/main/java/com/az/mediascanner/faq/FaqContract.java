/*
 * Pairs the FAQ view and presenter: the view receives its presenter through ValueCallback.onValue,
 * and the presenter drives it with showHtml and closeScreen.
 */
package com.az.mediascanner.faq;

import com.az.mediascanner.TaskCallback;
import com.az.mediascanner.ValueCallback;

public interface FaqContract {

    interface View extends ValueCallback<Presenter> {

        void showHtml(String html);

        void closeScreen();
    }

    interface Presenter extends TaskCallback {

        void loadContent();

        void gotIt();
    }
}
