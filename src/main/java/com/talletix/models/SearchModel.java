/*
 * Gathers paged search results for videos, suppliers, people and subjects. Each list also has a
 * total count. The add methods append each new page to the current lists, and init starts fresh
 * lists. The counts are set separately and never change when items are added.
 */
package com.talletix.models;

import java.util.ArrayList;
import java.util.List;

public class SearchModel {

    private Integer videoCount;
    private Integer supplierCount;
    private Integer peopleCount;
    private Integer subjectCount;

    /**
     * The lists start empty, so the add methods can append without a null check on the list.
     */
    private List<VideoModel> videoList = new ArrayList<>();
    private List<CategoryModel> suppliersList = new ArrayList<>();
    private List<CategoryModel> peopleList = new ArrayList<>();
    private List<CategoryModel> subjectList = new ArrayList<>();


    /**
     * Assigns new lists rather than clearing the old ones, so lists a caller got earlier keep
     * their contents.
     */
    public void init(){
        videoList = new ArrayList<>();
        suppliersList = new ArrayList<>();
        peopleList = new ArrayList<>();
        subjectList = new ArrayList<>();
    }


    public Integer getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public Integer getSupplierCount() {
        return supplierCount;
    }

    public void setSupplierCount(Integer supplierCount) {
        this.supplierCount = supplierCount;
    }

    public Integer getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(Integer peopleCount) {
        this.peopleCount = peopleCount;
    }

    public Integer getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(Integer subjectCount) {
        this.subjectCount = subjectCount;
    }

    public List<VideoModel> getVideoList() {
        return videoList;
    }

    /**
     * After this setter, addVideoList appends to the supplied list itself.
     */
    public void setVideoList(List<VideoModel> videoList) {
        this.videoList = videoList;
    }

    public List<CategoryModel> getSuppliersList() {
        return suppliersList;
    }

    public void setSuppliersList(List<CategoryModel> suppliersList) {
        this.suppliersList = suppliersList;
    }

    public List<CategoryModel> getPeopleList() {
        return peopleList;
    }

    public void setPeopleList(List<CategoryModel> peopleList) {
        this.peopleList = peopleList;
    }

    public List<CategoryModel> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<CategoryModel> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Null pages are ignored. Adding 3 items to a list of 20 gives 23, while videoCount stays as
     * it was.
     */
    public void addVideoList(List<VideoModel> list){
        if(list != null)
            this.videoList.addAll(list);
    }

    public void addSuppliersList(List<CategoryModel> list){
        if(list != null)
            suppliersList.addAll(list);
    }

    public void addPeopleList(List<CategoryModel> list){
        if(list != null)
            peopleList.addAll(list);
    }

    public void addSubjectList(List<CategoryModel> list){
        if(list != null)
            subjectList.addAll(list);
    }

}
