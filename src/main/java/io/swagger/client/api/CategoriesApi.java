package io.swagger.client.api;

import io.swagger.client.model.Term;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * None of these methods sends an Authorization header.
 */
public interface CategoriesApi {
  
  /**
   * Get videos in a category
   * Get videos in a category.
   * @param categoryId Category name (required)
   * @return Call&lt;Void&gt;
   */
  
  
  @retrofit2.http.GET("categories/{category_id}/videos")
  @Headers({
    "Content-Type:application/json"
  })
  Call<Void> categoriesCategoryIdVideosGet(
                    @retrofit2.http.Path("category_id") String categoryId
  );
  
  /**
   * Get top level categories
   * @return Call&lt;Void&gt;
   */
  
  
  @retrofit2.http.GET("categories/top")
  @Headers({
    "Content-Type:application/json"
  })
  Call<Void> categoriesTopGet(
  );
  
  /**
   * Returns a single term.
   * 
   * @param termId ID or URlkey of the term. (required)
   * @return Call&lt;Term&gt;
   */
  
  
  @retrofit2.http.GET("terms/{term_id}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<Term> termsTermIdGet(
                    @retrofit2.http.Path("term_id") String termId
  );
  
}
