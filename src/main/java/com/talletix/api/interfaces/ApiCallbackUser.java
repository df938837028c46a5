/*
 * Success carries two values of separate types; failure carries a message.
 */
package com.talletix.api.interfaces;

public interface ApiCallbackUser<U,T> {
    void onSuccess(U t, T genericRespnse);

    void onError(String error);
}
