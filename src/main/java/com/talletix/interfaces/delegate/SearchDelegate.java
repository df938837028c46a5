/*
 * Contract the search fragment uses to run text, category and advanced searches. Paging goes
 * through onLoadMoreSearchResults with an offset and a search type, and clearSearchResult resets
 * the results.
 */
package com.talletix.interfaces.delegate;

import com.talletix.models.VideoModel;
import com.talletix.view.fragments.SearchFragment;

public interface SearchDelegate {
    void createToolbar(String title, String subTitle);
    void createdSearchFragment(SearchFragment searchFragment);
    void searchClickSubCategory(int categoryid, int scoreCategory);
    void searchClick(String videotitle, String horizontaltablayout);
    void onLoadMoreSearchResults(String query, int offset, String searchType);
    void onClickVideo(VideoModel video);
    void clearSearchResult();
    void searchAdvanced(String categoryHref, int clickedTabIndex);
}
