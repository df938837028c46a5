/*
 * Holds the data for the home screen: shelves, categories, the user and the watch list. It also
 * derives one ShelfCellModel per shelf. Both constructors call generateCellModels, so the cell
 * list is ready as soon as the object exists. The single-argument constructor leaves categories,
 * user and watch list null, and their getters then return null.
 */
package com.talletix.models.vm;

import com.talletix.models.CategoryModel;
import unnamed.ShelfModel;
import com.talletix.models.UserModel;
import com.talletix.models.UserPlaylistModel;
import com.talletix.models.cell.ShelfCellModel;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentVM {

    /**
     * Derived from shelfModelList by generateCellModels. It is never set directly from outside.
     */
    private List<ShelfCellModel> shelfCellModelList;
    private List<ShelfModel> shelfModelList;
    private List<CategoryModel> categoriesList;
    private UserModel userModel;
    private List<UserPlaylistModel> myWatchList;

    public HomeFragmentVM(List<ShelfModel> shelfModelList, List<CategoryModel> categoriesList, UserModel userModel, List<UserPlaylistModel> myWatchlist) {
        this.shelfModelList = shelfModelList;
        this.categoriesList = categoriesList;
        this.userModel = userModel;
        this.myWatchList = myWatchlist;
        generateCellModels();
    }

    public HomeFragmentVM(List<ShelfModel> shelfModelList) {
        this.shelfModelList = shelfModelList;
        generateCellModels();
    }

    public List<ShelfCellModel> getShelfCellModelList() {
        return shelfCellModelList;
    }

    public List<CategoryModel> getCategoriesList () {return categoriesList; }

    public UserModel getUserModel () {  return userModel; }

    public List<UserPlaylistModel> getMyWatchList () {  return myWatchList; }

    /**
     * Builds a new list in the same order as shelfModelList and only then swaps it in, replacing
     * any earlier result. A null shelfModelList makes the for-each loop throw
     * NullPointerException.
     */
    public void generateCellModels () {
       List<ShelfCellModel> list = new ArrayList<>();
       for (ShelfModel model : shelfModelList) {
           list.add(new ShelfCellModel(model));
       }

       shelfCellModelList = list;

    }
}
