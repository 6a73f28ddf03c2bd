/*
 * Pairs a confirm/cancel view and presenter. The view gets its presenter through onValue, and the
 * presenter sends each choice back to the matching view method.
 */
package com.az.mediascanner.nomedia;

import com.az.mediascanner.TaskCallback;
import com.az.mediascanner.ValueCallback;

public interface NoMediaContract {

    interface View extends ValueCallback<Presenter> {

        void onConfirm();

        void onCancel();
    }

    interface Presenter extends TaskCallback {
        void onConfirm();

        void onCancel();
    }
}
