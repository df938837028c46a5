package io.swagger.client.api;

import io.swagger.client.model.PlaylistDetailsResponse;
import io.swagger.client.model.PlaylistItemsResponse;
import io.swagger.client.model.PlaylistResponse;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * Adding and removing a video share one path and differ only in POST versus DELETE.
 */
public interface PlaylistsApi {
  
  /**
   * Get all authenticated user&#39;s playlists
   * Requires authenticated user.
   * @param authorization Session token (required)
   * @return Call&lt;PlaylistResponse&gt;
   */
  
  
  @retrofit2.http.GET("playlists")
  @Headers({
    "Content-Type:application/json"
  })
  Call<PlaylistResponse> playlistsGet(
                    @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Get playlist
   * Requires authenticated user.
   * @param playlistId Playlist ID (required)
   * @param authorization Session token (required)
   * @return Call&lt;PlaylistDetailsResponse&gt;
   */
  
  
  @retrofit2.http.GET("playlists/{playlist_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<PlaylistDetailsResponse> playlistsPlaylistIdGet(
                    @retrofit2.http.Path("playlist_id") String playlistId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Gets playlist items
   * Gets videos in a playlist.
   * @param playlistId Playlist ID (required)
   * @param authorization Session token (required)
   * @param offset Offset (optional)
   * @param limit Limit (optional)
   * @return Call&lt;PlaylistItemsResponse&gt;
   */
  
  
  @retrofit2.http.GET("playlists/{playlist_id}/items")
  @Headers({
    "Content-Type:application/json"
  })
  Call<PlaylistItemsResponse> playlistsPlaylistIdItemsGet(
                    @retrofit2.http.Path("playlist_id") String playlistId, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("offset") Integer offset, @retrofit2.http.Query("limit") Integer limit
  );
  
  /**
   * Delete a video from playlist
   * 
   * @param playlistId Playlist ID (required)
   * @param videoId Video ID (required)
   * @param authorization Session token (required)
   * @return Call&lt;Object&gt;
   */
  
  
  @retrofit2.http.DELETE("playlists/{playlist_id}/videos/{video_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<Object> playlistsPlaylistIdVideosVideoIdDelete(
                    @retrofit2.http.Path("playlist_id") String playlistId, @retrofit2.http.Path("video_id") String videoId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Add a video to specified playlist
   * Requires authenticated user.
   * @param playlistId Playlist ID (required)
   * @param videoId Video ID (required)
   * @param authorization Session token (required)
   * @return Call&lt;Object&gt;
   */
  
  
  @retrofit2.http.POST("playlists/{playlist_id}/videos/{video_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<Object> playlistsPlaylistIdVideosVideoIdPost(
                    @retrofit2.http.Path("playlist_id") String playlistId, @retrofit2.http.Path("video_id") String videoId, @retrofit2.http.Header("Authorization") String authorization
  );
  
}
