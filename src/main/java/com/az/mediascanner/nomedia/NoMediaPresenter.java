/*
 * Forwards confirm and cancel straight back to its view, registering itself with that view on
 * construction.
 */
package com.az.mediascanner.nomedia;

import com.google.common.base.Preconditions;

public final class NoMediaPresenter implements NoMediaContract.Presenter {

    private final NoMediaContract.View view;

    public NoMediaPresenter(NoMediaContract.View view) {
        // checkNotNull throws NullPointerException for a null view before onValue is ever called
        // on it.
        this.view = Preconditions.checkNotNull(view);
        this.view.onValue(this);
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onConfirm() {
        view.onConfirm();
    }

    @Override
    public void onCancel() {
        view.onCancel();
    }
}
