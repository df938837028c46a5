/*
 * Adds onCachedResult, which the callbacks here call before any server result.
 */
package com.talletix.api.interfaces;

public interface CachedApiCallback<T> extends ApiCallback<T>{

    void onCachedResult(T result);
}
