/*
 * Retrofit callback for the shelf group of one category, cached separately per category ID. The
 * constructor replays any cached JSON through onCachedResult. A successful server response is
 * delivered through onSuccess only when its JSON differs from the cached text, and it is stored
 * only for the first page. A 404 is reported as the literal text "404"; other failures reach the
 * listener as messages through onError.
 */
package com.talletix.api;

import com.google.gson.Gson;
import com.talletix.api.interfaces.CachedApiCallback;
import unnamed.ShelfModel;
import com.talletix.utils.ModelBuilder;

import io.swagger.client.model.GetShelvesGroupResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShelvesCategoryCallback extends CachedCallback implements Callback<GetShelvesGroupResponse> {
    protected final CachedApiCallback<List<ShelfModel>> mCallback;
    private String categoryID;

    public ShelvesCategoryCallback(CachedApiCallback<List<ShelfModel>> callback, String categoryID) {
        this.mCallback = callback;
        // Must follow the categoryID assignment, because getCachingKey reads that field to find
        // the entry.
        this.categoryID = categoryID;
        returnCachedResponseIfExist();

    }

    @Override
    public String getCachingKey() {
        // Category "12" gives "SHELVES_CATEGORY_CACHE_KEY12" before the identity and user IDs are
        // appended.
        return "SHELVES_CATEGORY_CACHE_KEY" + categoryID;
    }

    @Override
    protected void returnCachedResponse() {
        try {
            GetShelvesGroupResponse loaded = new Gson().fromJson(resultFromCache, GetShelvesGroupResponse.class);
            // Unlike the home page callback there is no null check, so an empty cache entry throws
            // in categoriesFromResult and is caught below without notifying anyone.
            mCallback.onCachedResult(categoriesFromResult(loaded));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    private List<ShelfModel> categoriesFromResult(GetShelvesGroupResponse response) {
        return ModelBuilder.getInstance().createShelfModelCategory(response.getShelves());
    }

    @Override
    public void onResponse(Call<GetShelvesGroupResponse> call, Response<GetShelvesGroupResponse> response) {
        if (response.isSuccessful()) {
            try {
                GetShelvesGroupResponse result = response.body();
                if (resultFromCache == null || isResultFromServerIsDifferent(new Gson().toJson(result))) {
                    mCallback.onSuccess(categoriesFromResult(response.body()));
                    // Only responses whose string form contains "page=0" are stored.
                    if (response.toString().contains("page=0"))
                        saveCache(response.body());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mCallback.onError(e.getLocalizedMessage());
            } catch (OutOfMemoryError e) {
                // Out-of-memory is only printed here; the listener gets no onError.
                e.printStackTrace();
            }
        } else {
            try {
                // A 404 is reported as "404" without reading the error body.
                if (response.raw().code() == 404)
                    mCallback.onError("404");
                else {
                    String error = ModelBuilder.getInstance().getError(response.errorBody().string());
                    mCallback.onError(error);
                }
            } catch (Exception e) {
                mCallback.onError(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFailure(Call<GetShelvesGroupResponse> call, Throwable t) {
        mCallback.onError(t.getMessage());
    }
}
