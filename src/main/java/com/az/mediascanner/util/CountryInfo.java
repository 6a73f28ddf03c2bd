/*
 * Single shared CountryInfo, created lazily by holder-class initialization on the first
 * getInstance call. Its public countryCode is mutable and is seen by every caller of getInstance.
 */
package com.az.mediascanner.util;

public final class CountryInfo {
    public String countryCode;
    private static CountryInfo instance;

    private CountryInfo() {
    }

    public static CountryInfo getInstance() {
        return CountryInfoHolder.instance;
    }

    static final class CountryInfoHolder {
        private static final CountryInfo instance = new CountryInfo();
    }
}
