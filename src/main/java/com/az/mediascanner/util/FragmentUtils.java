package com.az.mediascanner.util;

import androidx.fragment.app.d;
import androidx.fragment.app.j;
import androidx.fragment.app.o;

public final class FragmentUtils {

    /**
     * Adds fragment into container frameId in one transaction, without checking for an existing
     * one. Callers look it up by id first, as HomeActivity does.
     */
    public static void addFragment(j fragmentManager, d fragment, int frameId) {
        com.google.a.a.a_2.a(fragmentManager);
        com.google.a.a.a_2.a(fragment);
        o transaction = fragmentManager.a();
        transaction.a(frameId, fragment);
        transaction.b();
    }
}
