/*
 * String helpers for SQL placeholders and case-insensitive set intersection.
 */
package com.az.mediascanner.util;

import java.util.Set;
import java.util.TreeSet;

public final class SetUtils {

    /**
     * Accepts sizes from 1 to 499. For 3, the builder holds (?,?,?, and cutting the trailing comma
     * gives (?,?,?).
     */
    public static String makePlaceholders(int size) {
        if (size <= 0 || size > 499) {
            throw new IllegalArgumentException("Size = " + size + ", " + "Number Of Host Parameters In A Single SQL Statement should be" + " > 0 and < 1000");
        }

        StringBuilder builder = new StringBuilder("(");
        for (int i = 0; i < size; i++) {
            builder.append("?,");
        }

        return builder.substring(0, builder.length() - 1) + ")";
    }

    /**
     * Keeps members of setA that setB contains, collected in a case-insensitive TreeSet. The
     * result is sorted ignoring case, and entries that differ only in case collapse to the first
     * one seen.
     */
    static Set<String> intersection(Set<String> setA, Set<String> setB) {
        Set<String> tmp = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (String x : setA) {
            if (setB.contains(x))
                tmp.add(x);
        }
        return tmp;
    }
}
