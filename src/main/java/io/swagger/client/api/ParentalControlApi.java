package io.swagger.client.api;

import io.swagger.client.model.ParentalControlPinObject;
import io.swagger.client.model.SessionResponse;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * Uses the same endpoint as UserApi.usersUserIdParentalControlsPost, but with a String user ID,
 * which allows "me", and a ParentalControlPinObject body. Changes to this request must be made in
 * both places.
 */
public interface ParentalControlApi {
  
  /**
   * Sets a user&#39;s parental controls.
   * 
   * @param userId User ID or &#x60;me&#x60; (required)
   * @param body Parental Control pin (required)
   * @param authorization Session token (required)
   * @return Call&lt;SessionResponse&gt;
   */
  
  
  @retrofit2.http.POST("users/{user_id}/parental-controls")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SessionResponse> usersUserIdParentalControlsPost(
                    @retrofit2.http.Path("user_id") String userId, @retrofit2.http.Body ParentalControlPinObject body, @retrofit2.http.Header("Authorization") String authorization
  );
  
}
