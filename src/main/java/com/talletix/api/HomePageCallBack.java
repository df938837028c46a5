/*
 * Retrofit callback for the home page display response. The constructor replays any cached
 * response through onCachedResult. A later successful response first updates the profile identity
 * in AuthService. It reaches onSuccess only when its JSON differs from the cached text, and is
 * stored only for the first page. Both paths build shelves, categories and a user model through
 * ModelBuilder; failures reach the listener as strings through onError.
 */
package com.talletix.api;

import com.google.gson.Gson;
import com.talletix.api.interfaces.CachedApiCallbackHomePage;
import com.talletix.models.CategoryModel;
import unnamed.ShelfModel;
import com.talletix.models.UserModel;
import com.talletix.utils.AuthService;
import com.talletix.utils.ModelBuilder;

import io.swagger.client.model.DisplayResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageCallBack extends CachedCallback implements Callback<DisplayResponse> {
    protected final CachedApiCallbackHomePage mCallback;

    public HomePageCallBack(CachedApiCallbackHomePage callback) {
        mCallback = callback;
        // Runs inside the constructor, so the listener must already accept onCachedResult before
        // this object is passed to Retrofit.
        returnCachedResponseIfExist();

    }


    @Override
    protected void returnCachedResponse() {
        try {
            DisplayResponse loaded = new Gson().fromJson(resultFromCache, DisplayResponse.class);
            // Gson yields null for empty text, such as an entry cleared to "", and that case
            // notifies nobody.
            if (loaded != null)
                mCallback.onCachedResult(shelvesFromResponse(loaded), categoriesFromResponse(loaded), userFromResponse(loaded));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    private List<CategoryModel> categoriesFromResponse(DisplayResponse loaded) {
        return ModelBuilder.getInstance().createCategoryModel(loaded.getCategories());
    }

    private List<ShelfModel> shelvesFromResponse(DisplayResponse response) {
        // Shelves are built with the user's watchlist ids, so a response without a user throws
        // here and lands in the caller's catch block.
        return ModelBuilder.getInstance().createShelfModel(response.getHomepage().getShelves(), response.getUser().getWatchlistNid());
    }

    private UserModel userFromResponse(DisplayResponse response) {
        return ModelBuilder.getInstance().createUserModel(
                response.getUser().getUid(), response.getUser().getFirstName(),
                response.getUser().getLastName(), response.getUser().getMail(),
                response.getUser().getDisplayName(), response.getUser().getStatus(),
                response.getUser().getStatusKey(), response.getUser().getAvatar(),
                response.getUser().getIsParentalControlsPinOn(), response.getUser().getIdentities()
        );
    }

    @Override
    public void onResponse(Call<DisplayResponse> call, Response<DisplayResponse> response) {
        if (response.isSuccessful()) {
            try {
                DisplayResponse displayResponse = response.body();
                // Runs before the comparison, so the identity updates even when the data matches
                // the cache and no callback fires; a null body throws here and is reported through
                // onError.
                AuthService.getInstance().onProfileIdentityUpdated(displayResponse.getUser());
                if (resultFromCache == null || isResultFromServerIsDifferent(new Gson().toJson(displayResponse))) {
                    mCallback.onSuccess(shelvesFromResponse(displayResponse), categoriesFromResponse(displayResponse), userFromResponse(displayResponse));
                    // Checks the response's string form for "page=0", so later pages are shown but
                    // never stored.
                    if (response.toString().contains("page=0"))
                        saveCache(response.body());
                }
            } catch (OutOfMemoryError er) {
                // Asks for a garbage collection before passing the error message on.
                System.gc();
                mCallback.onError(er.getLocalizedMessage());
            } catch (StackOverflowError ex) {
                ex.printStackTrace();
                mCallback.onError(ex.getLocalizedMessage());
            } catch (Exception e) {
                e.printStackTrace();
                mCallback.onError(e.getLocalizedMessage());
            }
        } else {
            try {
                // A missing error body or a parse failure throws, and that exception's message is
                // reported instead.
                String error = ModelBuilder.getInstance().getError(response.errorBody().string());
                mCallback.onError(error);
            } catch (Exception e) {
                mCallback.onError(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFailure(Call<DisplayResponse> call, Throwable t) {
        mCallback.onError(t.getMessage());
    }

    @Override
    public String getCachingKey() {
        // CacheService appends the identity and user IDs to this fixed key.
        return "HOME_PAGE_CACHE_KEY";
    }
}
