package io.swagger.client.api;

import io.swagger.client.model.AnalyticsPlaybackResponse;
import io.swagger.client.model.CaptionsResponse;
import io.swagger.client.model.Rating;
import io.swagger.client.model.RatingCodeResponse;
import io.swagger.client.model.RecommendedVideoResult;
import io.swagger.client.model.SendAnalyticsBody;
import io.swagger.client.model.VideoList;
import io.swagger.client.model.VideoPlaybackDetails;
import io.swagger.client.model.VideosResponse;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * execute() performs the request on the calling thread, and Android rejects network access on the
 * main thread, so use enqueue() there.
 */
public interface VideoApi {
  
  /**
   * Sends playback analytics data about a video
   * 
   * @param videoplayId Playback identifier (required)
   * @param body Analytics data to send (required)
   * @param authorization Session token (required)
   * @return Call&lt;AnalyticsPlaybackResponse&gt;
   */
  
  
  @retrofit2.http.PUT("analytics/playbacks/{videoplay_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<AnalyticsPlaybackResponse> analyticsPlaybacksVideoplayIdPut(
                    @retrofit2.http.Path("videoplay_id") String videoplayId, @retrofit2.http.Body SendAnalyticsBody body, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Get a list of videos based on querystring filters.
   * Requires authenticated user.
   * @param authorization Session token (required)
   * @param languages Language names (optional)
   * @param categories Category terms (optional)
   * @param suppliers Film suppliers (optional)
   * @param tags Tag terms (optional)
   * @param features Feature terms (optional)
   * @param filmmakers Filmmaker terms (optional)
   * @param shelf Shelf ID (optional)
   * @param offset Offset (optional)
   * @param limit Limit (optional)
   * @return Call&lt;VideosResponse&gt;
   */
  
  
  @retrofit2.http.GET("videos")
  @Headers({
    "Content-Type:application/json"
  })
  Call<VideosResponse> videosGet(
                    @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("languages") String languages, @retrofit2.http.Query("categories") String categories, @retrofit2.http.Query("suppliers") String suppliers, @retrofit2.http.Query("tags") String tags, @retrofit2.http.Query("features") String features, @retrofit2.http.Query("filmmakers") String filmmakers, @retrofit2.http.Query("shelf") String shelf, @retrofit2.http.Query("offset") String offset, @retrofit2.http.Query("limit") String limit
  );
  
  /**
   * Rate the video
   * 
   * @param ratingCode Rating data (required)
   * @param authorization Session token (required)
   * @return Call&lt;RatingCodeResponse&gt;
   */
  
  
  @retrofit2.http.POST("videos/rate")
  @Headers({
    "Content-Type:application/json"
  })
  Call<RatingCodeResponse> videosRatePost(
                    @retrofit2.http.Body Rating ratingCode, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * @param videoId  (required)
   * @param authorization Session token (required)
   * @return Call&lt;CaptionsResponse&gt;
   */
  
  
  @retrofit2.http.GET("videos/{video_id}/captions")
  @Headers({
    "Content-Type:application/json"
  })
  Call<CaptionsResponse> videosVideoIdCaptionsGet(
                    @retrofit2.http.Path("video_id") String videoId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Get information about a video
   * Requires authenticated user.
   * @param videoId Video ID (required)
   * @param authorization Session token (required)
   * @return Call&lt;VideoList&gt;
   */
  
  
  @retrofit2.http.GET("videos/{video_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<VideoList> videosVideoIdGet(
                    @retrofit2.http.Path("video_id") String videoId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Returns a mixed list of items related to the video
   * 
   * @param videoId  (required)
   * @param authorization Session token (required)
   * @param limit Limit (optional)
   * @param offset Offset (optional)
   * @return Call&lt;RecommendedVideoResult&gt;
   */
  
  
  @retrofit2.http.GET("videos/{video_id}/items")
  @Headers({
    "Content-Type:application/json"
  })
  Call<RecommendedVideoResult> videosVideoIdItemsGet(
                    @retrofit2.http.Path("video_id") String videoId, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("limit") Integer limit, @retrofit2.http.Query("offset") Integer offset
  );
  
  /**
   * Returns data needed to trigger playback of a video.
   * 
   * @param videoId  (required)
   * @param pageviewId  (required)
   * @param authorization Session token (required)
   * @return Call&lt;VideoPlaybackDetails&gt;
   */
  
  
  @retrofit2.http.GET("videos/{video_id}/playback/{pageview_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<VideoPlaybackDetails> videosVideoIdPlaybackPageviewIdGet(
                    @retrofit2.http.Path("video_id") String videoId, @retrofit2.http.Path("pageview_id") String pageviewId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Returns recommendations for the video
   * 
   * @param videoId  (required)
   * @param authorization Session token (required)
   * @param limit Limit (optional)
   * @param offset Offset (optional)
   * @return Call&lt;RecommendedVideoResult&gt;
   */
  
  
  @retrofit2.http.GET("videos/{video_id}/recommendations")
  @Headers({
    "Content-Type:application/json"
  })
  Call<RecommendedVideoResult> videosVideoIdRecommendationsGet(
                    @retrofit2.http.Path("video_id") String videoId, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("limit") Integer limit, @retrofit2.http.Query("offset") Integer offset
  );
  
}
