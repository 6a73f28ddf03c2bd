/*
 * Holds four values fixed at construction, an Android Context, an r instance and two strings, read
 * through package-visible fields.
 */
package com.crashlytics.android.a;

import android.content.Context;

import a.a.a.a.a.b.r;

final class ag {
    final Context a;
    final r b;
    final String c;
    final String d;

    public ag(Context context, r service, String firstValue, String secondValue) {
        this.a = context;
        this.b = service;
        this.c = firstValue;
        this.d = secondValue;
    }
}
