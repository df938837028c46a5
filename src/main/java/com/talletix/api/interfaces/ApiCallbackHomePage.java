/*
 * Delivers shelves, categories and the user together, or an error message.
 */
package com.talletix.api.interfaces;

public interface ApiCallbackHomePage<S, C, U> {

    void onSuccess(S shelvesResponse, C categoriesResponse, U user);

    void onError(String error);
}
