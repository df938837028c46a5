package io.swagger.client.api;

import io.swagger.client.model.ActivateMembershipBody;
import io.swagger.client.model.AddMembershipBody;
import io.swagger.client.model.DomainInfo;
import io.swagger.client.model.MembershipInfo;
import io.swagger.client.model.SearchInstitutionResponse;
import io.swagger.client.model.SearchInstitutionResult;
import io.swagger.client.model.StartOnboardingResponse;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * The users/{user_id} variants take the body before the user ID, unlike the rest of this client,
 * where path values come first. The types differ, so a swap does not compile.
 */
public interface SearchInstitutionApi {
  
  /**
   * Returns a domain information.
   * 
   * @param domainId Domain ID (required)
   * @param authorization Session token (required)
   * @return Call&lt;DomainInfo&gt;
   */
  
  
  @retrofit2.http.GET("domains/{domain_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<DomainInfo> domainsDomainIdGet(
                    @retrofit2.http.Path("domain_id") String domainId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Activates a membership for an authenticated user.
   * @param body JSON string containing association properties. (required)
   * @param authorization Session token (required)
   * @return Call&lt;MembershipInfo&gt;
   */
  
  
  @retrofit2.http.POST("identities/activate")
  @Headers({
    "Content-Type:application/json"
  })
  Call<MembershipInfo> identitiesActivatePost(
                    @retrofit2.http.Body ActivateMembershipBody body, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   *  Creates an identity (membership) for an authenticated user.
   * @param body JSON string containing association properties. (required)
   * @param authorization Session token (required)
   * @return Call&lt;MembershipInfo&gt;
   */
  
  
  @retrofit2.http.POST("identities")
  @Headers({
    "Content-Type:application/json"
  })
  Call<MembershipInfo> identitiesPost(
                    @retrofit2.http.Body AddMembershipBody body, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Searches for institutions using lat/lng or search string query.
   * @param mode Search mode (optional)
   * @param query Search string (optional)
   * @param lat Latitude (optional)
   * @param lng Longitude (optional)
   * @param neLat North East bounding box corner latitude (optional)
   * @param neLng North East bounding box corner longitude (optional)
   * @param swLat South West bounding box corner latitude (optional)
   * @param swLng South West bounding box corner longitude (optional)
   * @param authorization Session token (required)
   * @return Call&lt;SearchInstitutionResponse&gt;
   */
  
  
  @retrofit2.http.GET("institutions-onboarding/search")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SearchInstitutionResponse> institutionsOnboardingSearchGet(
                    @retrofit2.http.Query("mode") String mode, @retrofit2.http.Query("query") String query, @retrofit2.http.Query("lat") BigDecimal lat, @retrofit2.http.Query("lng") BigDecimal lng, @retrofit2.http.Query("ne_lat") BigDecimal neLat, @retrofit2.http.Query("ne_lng") BigDecimal neLng, @retrofit2.http.Query("sw_lat") BigDecimal swLat, @retrofit2.http.Query("sw_lng") BigDecimal swLng, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Performs a fuzzy search for institutions
   * Returns a list of institutions when a search term is supplied
   * @param searchText Fuzzy search text (required)
   * @param authorization Session token (required)
   * @return Call&lt;SearchInstitutionResult&gt;
   */
  
  
  @retrofit2.http.GET("institutions/search/{search_text}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SearchInstitutionResult> institutionsSearchSearchTextGet(
                    @retrofit2.http.Path("search_text") String searchText, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Returns order of steps for id association.
   * @param authorization Session token (required)
   * @return Call&lt;StartOnboardingResponse&gt;
   */
  
  
  @retrofit2.http.POST("start-onboarding")
  @Headers({
    "Content-Type:application/json"
  })
  Call<StartOnboardingResponse> startOnboardingPost(
                    @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Activates a membership for a user.
   * @param body JSON string containing association properties. (required)
   * @param userId User ID (required)
   * @param authorization Session token (required)
   * @return Call&lt;MembershipInfo&gt;
   */
  
  
  @retrofit2.http.POST("users/{user_id}/identities/activate")
  @Headers({
    "Content-Type:application/json"
  })
  Call<MembershipInfo> usersUserIdIdentitiesActivatePost(
                    @retrofit2.http.Body ActivateMembershipBody body, @retrofit2.http.Path("user_id") String userId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   *  Creates an identity (membership) for an user.
   * @param body JSON string containing association properties. (required)
   * @param userId User ID (required)
   * @param authorization Session token (required)
   * @return Call&lt;MembershipInfo&gt;
   */
  
  
  @retrofit2.http.POST("users/{user_id}/identities")
  @Headers({
    "Content-Type:application/json"
  })
  Call<MembershipInfo> usersUserIdIdentitiesPost(
                    @retrofit2.http.Body AddMembershipBody body, @retrofit2.http.Path("user_id") String userId, @retrofit2.http.Header("Authorization") String authorization
  );
  
}
