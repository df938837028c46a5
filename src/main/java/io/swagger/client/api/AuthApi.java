package io.swagger.client.api;

import io.swagger.client.model.ActivateResendResponse;
import io.swagger.client.model.ActivationStatusObject;
import io.swagger.client.model.AuthcodeBody;
import io.swagger.client.model.AuthenticateUsingAnAuthenticationCodeResponse;
import io.swagger.client.model.HandshakeResponse;
import io.swagger.client.model.InlineResponse200;
import io.swagger.client.model.LoginDataBody;
import io.swagger.client.model.ResetPasswordObject;
import io.swagger.client.model.SignUpDataBody;
import io.swagger.client.model.SignupResponse;
import io.swagger.client.model.SocialDataBody;
import io.swagger.client.model.UserAutologinUrl;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * Every method takes the session token, sign-in and sign-up included. A null Authorization value
 * makes Retrofit leave the header out rather than send it empty.
 */
public interface AuthApi {
  
  /**
   * Requests a password reset for the user
   * 
   * @param body  (required)
   * @param authorization Session token (required)
   * @return Call&lt;Object&gt;
   */
  
  
  @retrofit2.http.POST("account/password/reset")
  @Headers({
    "Content-Type:application/json"
  })
  Call<Object> accountPasswordResetPost(
                    @retrofit2.http.Body ResetPasswordObject body, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Activates a user with an authcode.
   * 
   * @param body  (required)
   * @param authorization Session token (required)
   * @return Call&lt;SignupResponse&gt;
   */
  
  
  @retrofit2.http.POST("authcodes/activate")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SignupResponse> authcodesActivatePost(
                    @retrofit2.http.Body AuthcodeBody body, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Authenticates a user via an authcode.
   * 
   * @param body  (required)
   * @param authorization Session token (required)
   * @return Call&lt;AuthenticateUsingAnAuthenticationCodeResponse&gt;
   */
  
  
  @retrofit2.http.POST("authcodes/authenticate")
  @Headers({
    "Content-Type:application/json"
  })
  Call<AuthenticateUsingAnAuthenticationCodeResponse> authcodesAuthenticatePost(
                    @retrofit2.http.Body AuthcodeBody body, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Generates authentication codes
   * 
   * @param body  (required)
   * @param authorization Session token (required)
   * @return Call&lt;InlineResponse200&gt;
   */
  
  
  @retrofit2.http.POST("authcodes/generate")
  @Headers({
    "Content-Type:application/json"
  })
  Call<InlineResponse200> authcodesGeneratePost(
                    @retrofit2.http.Body io.swagger.client.model.Body body, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Autologins using the authenticated user.
   * 
   * @param authorization Session token (required)
   * @param destination Destination URL to redirect to (required)
   * @param hashtag (required)
   * @return Call&lt;UserAutologinUrl&gt;
   */
  
  
  @retrofit2.http.GET("autologin")
  @Headers({
    "Content-Type:application/json"
  })
  Call<UserAutologinUrl> autologinGet(
                    @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("destination") String destination, @retrofit2.http.Query("hashtag") String hashtag
  );
  
  /**
   * Returns handshake information between client and api.
   * 
   * @param authorization Session token (required)
   * @return Call&lt;HandshakeResponse&gt;
   */
  
  
  @retrofit2.http.GET("handshake")
  @Headers({
    "Content-Type:application/json"
  })
  Call<HandshakeResponse> handshakeGet(
                    @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Logins in user
   * 
   * @param loginData Object containing user&#39;s email and password (required)
   * @param authorization Session token (required)
   * @return Call&lt;SignupResponse&gt;
   */
  
  
  @retrofit2.http.POST("signin")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SignupResponse> signinPost(
                    @retrofit2.http.Body LoginDataBody loginData, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Logins user to the social network
   * 
   * @param loginData Object containing user&#39;s social session key (required)
   * @param authorization Session token (required)
   * @return Call&lt;SignupResponse&gt;
   */
  
  
  @retrofit2.http.POST("signin/social")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SignupResponse> signinSocialPost(
                    @retrofit2.http.Body SocialDataBody loginData, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Signups user in the system
   * 
   * @param signupData Object containing user&#39;s email and password (required)
   * @param authorization Session token (required)
   * @return Call&lt;SignupResponse&gt;
   */
  
  
  @retrofit2.http.POST("signup")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SignupResponse> signupPost(
                    @retrofit2.http.Body SignUpDataBody signupData, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Signups user to the social network
   * 
   * @param signupData Object containing user&#39;s social session key (required)
   * @param authorization Session token (required)
   * @return Call&lt;SignupResponse&gt;
   */
  
  
  @retrofit2.http.POST("signup/social")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SignupResponse> signupSocialPost(
                    @retrofit2.http.Body SocialDataBody signupData, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Resends verification email to the user.
   * 
   * @param userId  (required)
   * @param authorization Session token (required)
   * @return Call&lt;ActivateResendResponse&gt;
   */
  
  
  @retrofit2.http.POST("users/{user_id}/activate/resend")
  @Headers({
    "Content-Type:application/json"
  })
  Call<ActivateResendResponse> usersUserIdActivateResendPost(
                    @retrofit2.http.Path("user_id") String userId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Checks status of user&#39;s account activation.
   * 
   * @param userId  (required)
   * @param authorization Session token (required)
   * @return Call&lt;ActivationStatusObject&gt;
   */
  
  
  @retrofit2.http.GET("users/{user_id}/activate/status")
  @Headers({
    "Content-Type:application/json"
  })
  Call<ActivationStatusObject> usersUserIdActivateStatusGet(
                    @retrofit2.http.Path("user_id") String userId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Autologins using the authenticated user.
   * 
   * @param userId User ID (required)
   * @param authorization Session token (required)
   * @param destination Destination URL to redirect to (required)
   * @param hashtag (required)
   * @return Call&lt;UserAutologinUrl&gt;
   */
  
  
  @retrofit2.http.GET("users/{user_id}/autologin")
  @Headers({
    "Content-Type:application/json"
  })
  Call<UserAutologinUrl> usersUserIdAutologinGet(
                    @retrofit2.http.Path("user_id") String userId, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("destination") String destination, @retrofit2.http.Query("hashtag") String hashtag
  );
  
}
