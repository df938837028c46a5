/*
 * Failures arrive as an ErrorVideo object instead of a text message.
 */
package com.talletix.api.interfaces;

import com.talletix.models.ErrorVideo;

public interface ApiCallbackVideo<T> {
    void onSuccess(T result);

    void onError(ErrorVideo error);
}
