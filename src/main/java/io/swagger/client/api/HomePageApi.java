package io.swagger.client.api;

import io.swagger.client.model.DisplayResponse;
import io.swagger.client.model.HomePageViewResponse;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * Every displayGet parameter after the token is boxed, and passing null leaves that query
 * parameter out of the URL.
 */
public interface HomePageApi {
  
  /**
   * Gets the API root display settings
   * Requires authenticated user.
   * @param authorization Session token (required)
   * @param homepage Return home page (optional)
   * @param categories Return categories (optional)
   * @param rokuHorizontalCategories Return horizontal categories (optional)
   * @param rokuMenuCategories Return menu categories (optional)
   * @param perPage Shelves per page (optional)
   * @param page Page number (optional)
   * @return Call&lt;DisplayResponse&gt;
   */
  
  
  @retrofit2.http.GET("display")
  @Headers({
    "Content-Type:application/json"
  })
  Call<DisplayResponse> displayGet(
                    @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("homepage") Boolean homepage, @retrofit2.http.Query("categories") Boolean categories, @retrofit2.http.Query("roku_horizontal_categories") Boolean rokuHorizontalCategories, @retrofit2.http.Query("roku_menu_categories") Boolean rokuMenuCategories, @retrofit2.http.Query("per_page") Integer perPage, @retrofit2.http.Query("page") Integer page
  );
  
  /**
   * Returns the shelves of the home page layout.
   * 
   * @param authorization Session token (required)
   * @return Call&lt;HomePageViewResponse&gt;
   */
  
  
  @retrofit2.http.GET("shelfgroups/vp_hp/109")
  @Headers({
    "Content-Type:application/json"
  })
  Call<HomePageViewResponse> shelfgroupsVpHp109Get(
                    @retrofit2.http.Header("Authorization") String authorization
  );
  
}
