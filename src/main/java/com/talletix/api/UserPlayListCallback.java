/*
 * Retrofit callback for the user's playlists, cached under one fixed key per account. The
 * constructor replays any cached JSON through onCachedResult. A successful response reaches
 * onSuccess only when its JSON differs from the cached text, and every such response replaces the
 * stored entry, with no page check. A single try block covers both branches, so parse errors on
 * success or error bodies also end in onError.
 */
package com.talletix.api;

import com.google.gson.Gson;
import com.talletix.api.interfaces.CachedApiCallback;
import com.talletix.models.UserPlaylistModel;
import com.talletix.utils.ModelBuilder;

import io.swagger.client.model.PlaylistResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPlayListCallback extends CachedCallback implements Callback<PlaylistResponse> {
    protected final CachedApiCallback<List<UserPlaylistModel>> mCallback;

    public UserPlayListCallback(CachedApiCallback<List<UserPlaylistModel>> callback) {
        this.mCallback = callback;
        // Replays the cache before the constructor returns, so the listener must be ready first.
        returnCachedResponseIfExist();
    }

    @Override
    protected void returnCachedResponse() {
        try {
            PlaylistResponse loaded = new Gson().fromJson(resultFromCache, PlaylistResponse.class);
            if (loaded != null)
                mCallback.onCachedResult(userPlayListFromResponse(loaded));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<PlaylistResponse> call, Response<PlaylistResponse> response) {
        try {
            if (response.isSuccessful()) {
                PlaylistResponse playlists = response.body();
                if (resultFromCache == null || isResultFromServerIsDifferent(new Gson().toJson(playlists))) {
                    mCallback.onSuccess(userPlayListFromResponse(response.body()));
                    // Saves every differing response, unlike the category and home page callbacks,
                    // which store only the first page.
                    saveCache(playlists);
                }
            } else {
                String error = ModelBuilder.getInstance().getError(response.errorBody().string());
                mCallback.onError(error);
            }
        } catch (Exception e) {
            mCallback.onError(e.getLocalizedMessage());
        } catch (OutOfMemoryError e) {
            // Out-of-memory is only printed, so the listener hears nothing.
            e.printStackTrace();
        }
    }

    private List<UserPlaylistModel> userPlayListFromResponse(PlaylistResponse response) {
        return ModelBuilder.getInstance().createUserPlaylistModel(response.getItems());
    }

    @Override
    public void onFailure(Call<PlaylistResponse> call, Throwable t) {
        mCallback.onError(t.getMessage());
    }

    @Override
    public String getCachingKey() {
        return "USER_PLAYLIST_CACHE_KEY";
    }
}
