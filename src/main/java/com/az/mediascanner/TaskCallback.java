/*
 * Single-method callback that signals a task has finished, without passing a result.
 */
package com.az.mediascanner;

public interface TaskCallback {
    void onDone();
}
