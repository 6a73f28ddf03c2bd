/*
 * Adds a fragment to a container view in its own transaction, after checking that neither the
 * manager nor the fragment is null.
 */
package com.az.mediascanner.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Preconditions;

public final class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        // commit runs the transaction later, so the fragment is not attached yet when this method
        // returns.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
}
