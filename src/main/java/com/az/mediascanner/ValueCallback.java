package com.az.mediascanner;

/**
 * Callback that receives a value.
 *
 * @param <T> type of the value
 */
public interface ValueCallback<T> {
    /**
     * Unlike TaskCallback, this passes the produced value to the receiver.
     */
    void onValue(T t);
}
