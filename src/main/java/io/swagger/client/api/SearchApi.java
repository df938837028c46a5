package io.swagger.client.api;

import io.swagger.client.model.SearchQueryResult;
import io.swagger.client.model.SearchResult;
import io.swagger.client.model.SearchTermResult;
import io.swagger.client.model.SearchTips;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * keywords and query go into the path, so '/' and '%' in user input are percent-encoded and the
 * text stays one segment. searchTipsGet sends its keywords as a query value instead.
 */
public interface SearchApi {
  
  /**
   * Searches for videos matching any combination of keywords and filters.
   * 
   * @param keywords Search query (required)
   * @param authorization Session token (required)
   * @param offset Offset for pagination (optional)
   * @param limit Number of results to return (optional)
   * @param sort Sort order query (optional)
   * @return Call&lt;SearchResult&gt;
   */
  
  
  @retrofit2.http.GET("search/advanced/{keywords}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SearchResult> searchAdvancedKeywordsGet(
                    @retrofit2.http.Path("keywords") String keywords, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("offset") Integer offset, @retrofit2.http.Query("limit") Integer limit, @retrofit2.http.Query("sort") Integer sort
  );
  
  /**
   * Returns a search query
   * Requires authenticated user.
   * @param query Search query (required)
   * @param authorization Session token (required)
   * @param offset Offset (optional)
   * @param limit Limit (optional)
   * @param sort Sort order (optional)
   * @return Call&lt;SearchQueryResult&gt;
   */
  
  
  @retrofit2.http.GET("search/{query}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SearchQueryResult> searchQueryGet(
                    @retrofit2.http.Path("query") String query, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("offset") Integer offset, @retrofit2.http.Query("limit") Integer limit, @retrofit2.http.Query("sort") String sort
  );
  
  /**
   * Returns search tips for autocompletion and search by title
   * 
   * @param keywords Search keywords (required)
   * @param authorization Session token (required)
   * @return Call&lt;SearchTips&gt;
   */
  
  
  @retrofit2.http.GET("search_tips")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SearchTips> searchTipsGet(
                    @retrofit2.http.Query("keywords") String keywords, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Returns terms items
   * Requires authenticated user.
   * @param tid Term ID (required)
   * @param authorization Session token (required)
   * @param offset Offset (optional)
   * @param limit Limit (optional)
   * @param sort Sort order (optional)
   * @return Call&lt;SearchTermResult&gt;
   */
  
  
  @retrofit2.http.GET("terms/{tid}/items")
  @Headers({
    "Content-Type:application/json"
  })
  Call<SearchTermResult> termsTidItemsGet(
                    @retrofit2.http.Path("tid") String tid, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("offset") Integer offset, @retrofit2.http.Query("limit") Integer limit, @retrofit2.http.Query("sort") Integer sort
  );
  
}
