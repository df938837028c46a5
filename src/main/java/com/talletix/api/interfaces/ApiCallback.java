/*
 * The parsed result arrives through onSuccess; any failure arrives as a message.
 */
package com.talletix.api.interfaces;

public interface ApiCallback<T> {

    void onSuccess(T result);

    void onError(String error);
}
