/*
 * Holds the data for one home page: shelves, categories and the user, each set and read as a
 * whole.
 */
package com.talletix.models;

import java.util.List;

public class HomePageModel {

    /**
     * No field is initialized, so each getter returns null until its setter is called.
     */
    private List<ShelfModel> shelfModelList;

    private List<CategoryModel> categoriesModelList;

    private UserModel userModel;

    public List<ShelfModel> getShelfModelList() {
        return shelfModelList;
    }

    public void setShelfModelList(List<ShelfModel> shelfModelList) {
        this.shelfModelList = shelfModelList;
    }

    public List<CategoryModel> getCategoriesModelList() {
        return categoriesModelList;
    }

    public void setCategoriesModelList(List<CategoryModel> categoriesModelList) {
        this.categoriesModelList = categoriesModelList;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
