/*
 * Stand-in for the Twitter SDK's Result (outside code): the data a successful call returns.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
