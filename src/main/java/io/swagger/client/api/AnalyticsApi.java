package io.swagger.client.api;

import io.swagger.client.model.ErrorObject;
import io.swagger.client.model.ErrorResponse;
import io.swagger.client.model.PageViewBody;
import io.swagger.client.model.PageviewResponse;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * Retrofit interface. A method only builds a Call, and nothing is sent until execute() or
 * enqueue(). A Call runs once, so use clone() to retry.
 */
public interface AnalyticsApi {
  
  /**
   * Sends a pageview
   * 
   * @param body Pageview data (required)
   * @param authorization Session token (required)
   * @return Call&lt;PageviewResponse&gt;
   */
  
  
  @retrofit2.http.POST("analytics/pageviews")
  @Headers({
    "Content-Type:application/json"
  })
  Call<PageviewResponse> analyticsPageviewsPost(
                    @retrofit2.http.Body PageViewBody body, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Sends a log entry.
   * 
   * @param severity Log severity (required)
   * @param body Log data (required)
   * @param authorization Session token (required)
   * @return Call&lt;ErrorResponse&gt;
   */
  
  
  @retrofit2.http.POST("logs/{severity}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<ErrorResponse> errorPost(
                    @retrofit2.http.Path("severity") String severity, @retrofit2.http.Body ErrorObject body, @retrofit2.http.Header("Authorization") String authorization
  );
  
}
