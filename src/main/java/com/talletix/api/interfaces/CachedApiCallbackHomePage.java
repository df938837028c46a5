/*
 * Home page listener that also takes the stored shelves, categories and user, which
 * HomePageCallBack replays from its constructor before the server's answer.
 */
package com.talletix.api.interfaces;

import com.talletix.models.CategoryModel;
import unnamed.ShelfModel;
import com.talletix.models.UserModel;

import java.util.List;

public interface CachedApiCallbackHomePage extends ApiCallbackHomePage<List<ShelfModel>, List<CategoryModel>,UserModel>{

    void onCachedResult(List<ShelfModel> shelves, List<CategoryModel> categories, UserModel userModel);
}
