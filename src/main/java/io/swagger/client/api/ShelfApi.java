package io.swagger.client.api;

import io.swagger.client.model.GetShelfItemsResponse;
import io.swagger.client.model.GetShelvesGroupResponse;
import io.swagger.client.model.Shelf;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * shelfgroupsTermIdentifierGet takes the term ID as an Integer, while shelf IDs are Strings.
 */
public interface ShelfApi {
  
  /**
   * Returns all shelfgroups associated to a term id.
   * 
   * @param identifier Term id (required)
   * @param authorization Session token (required)
   * @param perPage Shelves per page (optional)
   * @param page Page number (optional)
   * @return Call&lt;GetShelvesGroupResponse&gt;
   */
  
  
  @retrofit2.http.GET("shelfgroups/term/{identifier}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<GetShelvesGroupResponse> shelfgroupsTermIdentifierGet(
                    @retrofit2.http.Path("identifier") Integer identifier, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("per_page") Integer perPage, @retrofit2.http.Query("page") Integer page
  );
  
  /**
   * Retrieves information of a specific shelf&#39;s metadata
   * Requires authenticated user.
   * @param shelfId Shelf ID (required)
   * @param authorization Session token (required)
   * @return Call&lt;Shelf&gt;
   */
  
  
  @retrofit2.http.GET("shelves/{shelf_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<Shelf> shelvesShelfIdGet(
                    @retrofit2.http.Path("shelf_id") String shelfId, @retrofit2.http.Header("Authorization") String authorization
  );
  
  /**
   * Get items for a shelf
   * 
   * @param shelfId Shelf ID (required)
   * @param authorization Session token (required)
   * @param limit Limit (optional)
   * @param offset Offset (optional)
   * @return Call&lt;GetShelfItemsResponse&gt;
   */
  
  
  @retrofit2.http.GET("shelves/{shelf_id}/items")
  @Headers({
    "Content-Type:application/json"
  })
  Call<GetShelfItemsResponse> shelvesShelfIdItemsGet(
                    @retrofit2.http.Path("shelf_id") String shelfId, @retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Query("limit") Integer limit, @retrofit2.http.Query("offset") Integer offset
  );
  
}
