package io.swagger.client.api;

import io.swagger.client.model.CurrentUserProfile;
import io.swagger.client.model.GetSessionResponse;
import io.swagger.client.model.MakeAsWatchedResponse;
import io.swagger.client.model.ParentalControls;
import io.swagger.client.model.SessionObject;
import io.swagger.client.model.SessionResponse;
import io.swagger.client.model.SwitchIdentityResponse;
import io.swagger.client.model.UserProfile;
import io.swagger.client.model.VideosResponse;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * User IDs are Integer here but String in AuthApi and ParentalControlApi.
 */
public interface UserApi {
  
  /**
   * Switches the current session\&#39;s user identity.
   * @param authorization Session token (required)
   * @param identityId Identity ID (required)
   * @return Call&lt;SwitchIdentityResponse&gt;
   */
  
  
  @retrofit2.http.GET("identities/{identity_id}/switch")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SwitchIdentityResponse> identitiesIdentityIdSwitchGet(
                    @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Path("identity_id") Integer identityId
  );
  
  /**
   * Gets the user&#39;s current session
   * 
   * @param authorization Authorization key (required)
   * @return Call&lt;GetSessionResponse&gt;
   */
  
  
  @retrofit2.http.GET("sessions")
  @Headers({
    "Content-Type:application/json"
  })
  Call<GetSessionResponse> sessionsGet(
                    @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Allows an update of the current session.
   * @param sessionData Session Object (optional)
   * @param authorization Session token (required)
   * @return Call&lt;SessionResponse&gt;
   */
  
  
  @retrofit2.http.PUT("sessions")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SessionResponse> sessionsPut(
                    @retrofit2.http.Body SessionObject sessionData, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Gets the current authenticated user
   * 
   * @param authorization Session token (required)
   * @return Call&lt;UserProfile&gt;
   */
  
  
  @retrofit2.http.GET("users/me")
  @Headers({
    "Content-Type:application/json"
  })
  Call<UserProfile> usersMeGet(
                    @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Retrieves information for a specific user
   * 
   * @param userId  (required)
   * @return Call&lt;CurrentUserProfile&gt;
   */
  
  
  @retrofit2.http.GET("users/{user_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<CurrentUserProfile> usersUserIdGet(
                    @retrofit2.http.Path("user_id") Integer userId
  );
  
  /**
   * Get a user\&#39;s video history
   * Requires authenticated user.
   * @param userId User ID (required)
   * @param authorization Session token (required)
   * @param offset Offset (optional)
   * @param limit Limit (optional)
   * @param ongoing Sort watching results the same as the watching shelf (optional)
   * @return Call&lt;VideosResponse&gt;
   */
  
  
  @retrofit2.http.GET("users/{user_id}/history")
  @Headers({
    "Content-Type:application/json"
  })
  Call<VideosResponse> usersUserIdHistoryGet(
                    @retrofit2.http.Path("user_id") Integer userId, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("offset") Integer offset, @retrofit2.http.Query("limit") Integer limit, @retrofit2.http.Query("ongoing") Boolean ongoing
  );
  
  /**
   * Removes item, or every item, from the users video history.
   * @param userId User ID (required)
   * @param scope A video ID, or &#39;all&#39; to remove all items. (required)
   * @param authorization Session token (required)
   * @param ongoing Remove only watching items (optional)
   * @return Call&lt;MakeAsWatchedResponse&gt;
   */
  
  
  @retrofit2.http.DELETE("users/{user_id}/history/{scope}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<MakeAsWatchedResponse> usersUserIdHistoryScopeDelete(
                    @retrofit2.http.Path("user_id") Integer userId, @retrofit2.http.Path("scope") String scope, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("ongoing") Integer ongoing
  );
  
  /**
   * Sets a user\&#39;s parental controls.
   * 
   * @param userId User ID (required)
   * @param authorization Authorization key (required)
   * @param body Parental Control pin (required)
   * @return Call&lt;SessionResponse&gt;
   */
  
  
  @retrofit2.http.POST("users/{user_id}/parental-controls")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SessionResponse> usersUserIdParentalControlsPost(
                    @retrofit2.http.Path("user_id") Integer userId, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Body ParentalControls body
  );
  
}
