/*
 * Holds one video record that Gson reads from or writes to JSON. Each field's @SerializedName
 * binds a snake_case JSON key to a camelCase field, and every field starts null until Gson or a
 * caller fills it. Callers either chain the property-named methods, which assign and return this,
 * or use the bean-style getters and setters. director, cast and items also get add methods that
 * create their list on first use. Since items holds further VideoList objects, records can nest,
 * and equals, hashCode and toString each cover all 38 fields, descending into nested objects.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * VideoList
 */

public class VideoList {
  /**
   * Wrapper types such as Integer are used rather than int, so a JSON key that is absent or sent
   * as null leaves the field null, which can be told apart from 0.
   */
  @SerializedName("nid")
  private Integer nid = null;

  /**
   * The JSON key comes from the annotation, not the field name. Renaming refNid leaves the wire
   * format alone, while editing the string "ref_nid" changes which key is read and written.
   */
  @SerializedName("ref_nid")
  private Integer refNid = null;

  @SerializedName("status")
  private Integer status = null;

  @SerializedName("created")
  private Integer created = null;

  @SerializedName("changed")
  private Integer changed = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("tagline")
  private String tagline = null;

  @SerializedName("description_html")
  private String descriptionHtml = null;

  @SerializedName("description_text")
  private String descriptionText = null;

  @SerializedName("path")
  private String path = null;

  /**
   * Gson fills this nested object from the JSON object under "images". If that key is missing the
   * field stays null, so callers must check it before reading its parts.
   */
  @SerializedName("images")
  private VideoListImages images = null;

  @SerializedName("classification")
  private String classification = null;

  /**
   * Held as an Integer, so the JSON must carry a number here; is_kids_content further down is the
   * only field read as a Boolean.
   */
  @SerializedName("has_burnt_in_captions")
  private Integer hasBurntInCaptions = null;

  @SerializedName("has_captions")
  private Integer hasCaptions = null;

  @SerializedName("year_of_production")
  private Integer yearOfProduction = null;

  @SerializedName("running_time")
  private Integer runningTime = null;

  @SerializedName("subtype")
  private String subtype = null;

  @SerializedName("owned_content")
  private Integer ownedContent = null;

  /**
   * Stays null, not empty, until a list is assigned or addDirectorItem runs, so readers must
   * handle null as well as an empty list.
   */
  @SerializedName("director")
  private List<String> director = null;

  @SerializedName("cast")
  private List<String> cast = null;

  @SerializedName("video_language")
  private String videoLanguage = null;

  @SerializedName("popular")
  private Integer popular = null;

  @SerializedName("is_series")
  private Integer isSeries = null;

  @SerializedName("comment_count")
  private Integer commentCount = null;

  @SerializedName("is_in_watchlist")
  private Integer isInWatchlist = null;

  @SerializedName("comment_policy")
  private Integer commentPolicy = null;

  @SerializedName("video_sources")
  private VideoListVideoSources videoSources = null;

  @SerializedName("taxonomies")
  private VideoListTaxonomies taxonomies = null;

  @SerializedName("ratings")
  private VideoListRatings ratings = null;

  /**
   * Stored as its own value. Nothing in this class keeps it in step with the size of items, so the
   * two can disagree.
   */
  @SerializedName("nb_items")
  private Integer nbItems = null;

  /**
   * Each element is another full VideoList with its own items, so the data forms a tree of any
   * depth that equals, hashCode and toString walk recursively.
   */
  @SerializedName("items")
  private List<VideoList> items = null;

  @SerializedName("user_latest_play")
  private Integer userLatestPlay = null;

  @SerializedName("user_latest_item_played")
  private Integer userLatestItemPlayed = null;

  @SerializedName("user_progress_percentage")
  private Integer userProgressPercentage = null;

  @SerializedName("supplier_name")
  private String supplierName = null;

  @SerializedName("csm_recommended_age")
  private Integer csmRecommendedAge = null;

  @SerializedName("is_kids_content")
  private Boolean isKidsContent = null;

  @SerializedName("csm_url")
  private String csmUrl = null;

  /**
   * Assigns and returns this, so settings chain. For example, new VideoList().nid(5).title("x")
   * yields one object with nid 5 and title "x" and every other field still null.
   */
  public VideoList nid(Integer nid) {
    this.nid = nid;
    return this;
  }

   /**
   * Get nid
   * @return nid
  **/
  @ApiModelProperty(value = "")
  public Integer getNid() {
    return nid;
  }

  /**
   * Does the same assignment as nid(Integer) but returns nothing, matching the bean-style naming
   * that getNid pairs with.
   */
  public void setNid(Integer nid) {
    this.nid = nid;
  }

  public VideoList refNid(Integer refNid) {
    this.refNid = refNid;
    return this;
  }

   /**
   * Get refNid
   * @return refNid
  **/
  @ApiModelProperty(value = "")
  public Integer getRefNid() {
    return refNid;
  }

  public void setRefNid(Integer refNid) {
    this.refNid = refNid;
  }

  public VideoList status(Integer status) {
    this.status = status;
    return this;
  }

   /**
   * Get status
   * @return status
  **/
  @ApiModelProperty(value = "")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public VideoList created(Integer created) {
    this.created = created;
    return this;
  }

   /**
   * Get created
   * @return created
  **/
  @ApiModelProperty(value = "")
  public Integer getCreated() {
    return created;
  }

  public void setCreated(Integer created) {
    this.created = created;
  }

  public VideoList changed(Integer changed) {
    this.changed = changed;
    return this;
  }

   /**
   * Get changed
   * @return changed
  **/
  @ApiModelProperty(value = "")
  public Integer getChanged() {
    return changed;
  }

  public void setChanged(Integer changed) {
    this.changed = changed;
  }

  public VideoList title(String title) {
    this.title = title;
    return this;
  }

   /**
   * Get title
   * @return title
  **/
  @ApiModelProperty(value = "")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public VideoList tagline(String tagline) {
    this.tagline = tagline;
    return this;
  }

   /**
   * Get tagline
   * @return tagline
  **/
  @ApiModelProperty(value = "")
  public String getTagline() {
    return tagline;
  }

  public void setTagline(String tagline) {
    this.tagline = tagline;
  }

  public VideoList descriptionHtml(String descriptionHtml) {
    this.descriptionHtml = descriptionHtml;
    return this;
  }

   /**
   * Get descriptionHtml
   * @return descriptionHtml
  **/
  @ApiModelProperty(value = "")
  public String getDescriptionHtml() {
    return descriptionHtml;
  }

  public void setDescriptionHtml(String descriptionHtml) {
    this.descriptionHtml = descriptionHtml;
  }

  public VideoList descriptionText(String descriptionText) {
    this.descriptionText = descriptionText;
    return this;
  }

   /**
   * Get descriptionText
   * @return descriptionText
  **/
  @ApiModelProperty(value = "")
  public String getDescriptionText() {
    return descriptionText;
  }

  public void setDescriptionText(String descriptionText) {
    this.descriptionText = descriptionText;
  }

  public VideoList path(String path) {
    this.path = path;
    return this;
  }

   /**
   * Get path
   * @return path
  **/
  @ApiModelProperty(value = "")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public VideoList images(VideoListImages images) {
    this.images = images;
    return this;
  }

   /**
   * Get images
   * @return images
  **/
  @ApiModelProperty(value = "")
  public VideoListImages getImages() {
    return images;
  }

  public void setImages(VideoListImages images) {
    this.images = images;
  }

  public VideoList classification(String classification) {
    this.classification = classification;
    return this;
  }

   /**
   * Get classification
   * @return classification
  **/
  @ApiModelProperty(value = "")
  public String getClassification() {
    return classification;
  }

  public void setClassification(String classification) {
    this.classification = classification;
  }

  public VideoList hasBurntInCaptions(Integer hasBurntInCaptions) {
    this.hasBurntInCaptions = hasBurntInCaptions;
    return this;
  }

   /**
   * Get hasBurntInCaptions
   * @return hasBurntInCaptions
  **/
  @ApiModelProperty(value = "")
  public Integer getHasBurntInCaptions() {
    return hasBurntInCaptions;
  }

  public void setHasBurntInCaptions(Integer hasBurntInCaptions) {
    this.hasBurntInCaptions = hasBurntInCaptions;
  }

  public VideoList hasCaptions(Integer hasCaptions) {
    this.hasCaptions = hasCaptions;
    return this;
  }

   /**
   * Get hasCaptions
   * @return hasCaptions
  **/
  @ApiModelProperty(value = "")
  public Integer getHasCaptions() {
    return hasCaptions;
  }

  public void setHasCaptions(Integer hasCaptions) {
    this.hasCaptions = hasCaptions;
  }

  public VideoList yearOfProduction(Integer yearOfProduction) {
    this.yearOfProduction = yearOfProduction;
    return this;
  }

   /**
   * Get yearOfProduction
   * @return yearOfProduction
  **/
  @ApiModelProperty(value = "")
  public Integer getYearOfProduction() {
    return yearOfProduction;
  }

  public void setYearOfProduction(Integer yearOfProduction) {
    this.yearOfProduction = yearOfProduction;
  }

  public VideoList runningTime(Integer runningTime) {
    this.runningTime = runningTime;
    return this;
  }

   /**
   * Get runningTime
   * @return runningTime
  **/
  @ApiModelProperty(value = "")
  public Integer getRunningTime() {
    return runningTime;
  }

  public void setRunningTime(Integer runningTime) {
    this.runningTime = runningTime;
  }

  public VideoList subtype(String subtype) {
    this.subtype = subtype;
    return this;
  }

   /**
   * Get subtype
   * @return subtype
  **/
  @ApiModelProperty(value = "")
  public String getSubtype() {
    return subtype;
  }

  public void setSubtype(String subtype) {
    this.subtype = subtype;
  }

  public VideoList ownedContent(Integer ownedContent) {
    this.ownedContent = ownedContent;
    return this;
  }

   /**
   * Get ownedContent
   * @return ownedContent
  **/
  @ApiModelProperty(value = "")
  public Integer getOwnedContent() {
    return ownedContent;
  }

  public void setOwnedContent(Integer ownedContent) {
    this.ownedContent = ownedContent;
  }

  /**
   * Stores the caller's list reference itself, so later changes made through that reference show
   * up in this object and in its equals, hashCode and toString.
   */
  public VideoList director(List<String> director) {
    this.director = director;
    return this;
  }

  public VideoList addDirectorItem(String directorItem) {
    // The list is created lazily because the field starts null. Without this check the first add
    // would throw a NullPointerException.
    if (this.director == null) {
      this.director = new ArrayList<String>();
    }
    // Adds to whatever list was last stored through director or setDirector, so that list must
    // support add. An ArrayList made here accepts duplicates and null entries.
    this.director.add(directorItem);
    return this;
  }

   /**
   * Get director
   * @return director
  **/
  @ApiModelProperty(value = "")
  public List<String> getDirector() {
    // Returns the stored list itself, not a copy, so callers that modify it change this object
    // directly.
    return director;
  }

  public void setDirector(List<String> director) {
    this.director = director;
  }

  public VideoList cast(List<String> cast) {
    this.cast = cast;
    return this;
  }

  /**
   * Follows the same lazy-creation pattern as addDirectorItem: a null cast becomes a new ArrayList
   * before the item is appended.
   */
  public VideoList addCastItem(String castItem) {
    if (this.cast == null) {
      this.cast = new ArrayList<String>();
    }
    this.cast.add(castItem);
    return this;
  }

   /**
   * Get cast
   * @return cast
  **/
  @ApiModelProperty(value = "")
  public List<String> getCast() {
    return cast;
  }

  public void setCast(List<String> cast) {
    this.cast = cast;
  }

  public VideoList videoLanguage(String videoLanguage) {
    this.videoLanguage = videoLanguage;
    return this;
  }

   /**
   * Get videoLanguage
   * @return videoLanguage
  **/
  @ApiModelProperty(value = "")
  public String getVideoLanguage() {
    return videoLanguage;
  }

  public void setVideoLanguage(String videoLanguage) {
    this.videoLanguage = videoLanguage;
  }

  public VideoList popular(Integer popular) {
    this.popular = popular;
    return this;
  }

   /**
   * Get popular
   * @return popular
  **/
  @ApiModelProperty(value = "")
  public Integer getPopular() {
    return popular;
  }

  public void setPopular(Integer popular) {
    this.popular = popular;
  }

  public VideoList isSeries(Integer isSeries) {
    this.isSeries = isSeries;
    return this;
  }

   /**
   * Get isSeries
   * @return isSeries
  **/
  @ApiModelProperty(value = "")
  public Integer getIsSeries() {
    return isSeries;
  }

  public void setIsSeries(Integer isSeries) {
    this.isSeries = isSeries;
  }

  public VideoList commentCount(Integer commentCount) {
    this.commentCount = commentCount;
    return this;
  }

   /**
   * Get commentCount
   * @return commentCount
  **/
  @ApiModelProperty(value = "")
  public Integer getCommentCount() {
    return commentCount;
  }

  public void setCommentCount(Integer commentCount) {
    this.commentCount = commentCount;
  }

  public VideoList isInWatchlist(Integer isInWatchlist) {
    this.isInWatchlist = isInWatchlist;
    return this;
  }

   /**
   * Get isInWatchlist
   * @return isInWatchlist
  **/
  @ApiModelProperty(value = "")
  public Integer getIsInWatchlist() {
    return isInWatchlist;
  }

  public void setIsInWatchlist(Integer isInWatchlist) {
    this.isInWatchlist = isInWatchlist;
  }

  public VideoList commentPolicy(Integer commentPolicy) {
    this.commentPolicy = commentPolicy;
    return this;
  }

   /**
   * Get commentPolicy
   * @return commentPolicy
  **/
  @ApiModelProperty(value = "")
  public Integer getCommentPolicy() {
    return commentPolicy;
  }

  public void setCommentPolicy(Integer commentPolicy) {
    this.commentPolicy = commentPolicy;
  }

  public VideoList videoSources(VideoListVideoSources videoSources) {
    this.videoSources = videoSources;
    return this;
  }

   /**
   * Get videoSources
   * @return videoSources
  **/
  @ApiModelProperty(value = "")
  public VideoListVideoSources getVideoSources() {
    return videoSources;
  }

  public void setVideoSources(VideoListVideoSources videoSources) {
    this.videoSources = videoSources;
  }

  public VideoList taxonomies(VideoListTaxonomies taxonomies) {
    this.taxonomies = taxonomies;
    return this;
  }

   /**
   * Get taxonomies
   * @return taxonomies
  **/
  @ApiModelProperty(value = "")
  public VideoListTaxonomies getTaxonomies() {
    return taxonomies;
  }

  public void setTaxonomies(VideoListTaxonomies taxonomies) {
    this.taxonomies = taxonomies;
  }

  public VideoList ratings(VideoListRatings ratings) {
    this.ratings = ratings;
    return this;
  }

   /**
   * Get ratings
   * @return ratings
  **/
  @ApiModelProperty(value = "")
  public VideoListRatings getRatings() {
    return ratings;
  }

  public void setRatings(VideoListRatings ratings) {
    this.ratings = ratings;
  }

  public VideoList nbItems(Integer nbItems) {
    this.nbItems = nbItems;
    return this;
  }

   /**
   * Get nbItems
   * @return nbItems
  **/
  @ApiModelProperty(value = "")
  public Integer getNbItems() {
    return nbItems;
  }

  public void setNbItems(Integer nbItems) {
    this.nbItems = nbItems;
  }

  /**
   * Replaces the whole list, dropping any records added earlier through addItemsItem; nbItems
   * keeps whatever value it had.
   */
  public VideoList items(List<VideoList> items) {
    this.items = items;
    return this;
  }

  /**
   * Appends one nested record, creating the items list on the first call. nbItems is not updated
   * here, so a caller who relies on it must set it separately.
   */
  public VideoList addItemsItem(VideoList itemsItem) {
    if (this.items == null) {
      this.items = new ArrayList<VideoList>();
    }
    this.items.add(itemsItem);
    return this;
  }

   /**
   * Get items
   * @return items
  **/
  @ApiModelProperty(value = "")
  public List<VideoList> getItems() {
    return items;
  }

  public void setItems(List<VideoList> items) {
    this.items = items;
  }

  public VideoList userLatestPlay(Integer userLatestPlay) {
    this.userLatestPlay = userLatestPlay;
    return this;
  }

   /**
   * Get userLatestPlay
   * @return userLatestPlay
  **/
  @ApiModelProperty(value = "")
  public Integer getUserLatestPlay() {
    return userLatestPlay;
  }

  public void setUserLatestPlay(Integer userLatestPlay) {
    this.userLatestPlay = userLatestPlay;
  }

  public VideoList userLatestItemPlayed(Integer userLatestItemPlayed) {
    this.userLatestItemPlayed = userLatestItemPlayed;
    return this;
  }

   /**
   * Get userLatestItemPlayed
   * @return userLatestItemPlayed
  **/
  @ApiModelProperty(value = "")
  public Integer getUserLatestItemPlayed() {
    return userLatestItemPlayed;
  }

  public void setUserLatestItemPlayed(Integer userLatestItemPlayed) {
    this.userLatestItemPlayed = userLatestItemPlayed;
  }

  public VideoList userProgressPercentage(Integer userProgressPercentage) {
    this.userProgressPercentage = userProgressPercentage;
    return this;
  }

   /**
   * Get userProgressPercentage
   * @return userProgressPercentage
  **/
  @ApiModelProperty(value = "")
  public Integer getUserProgressPercentage() {
    return userProgressPercentage;
  }

  public void setUserProgressPercentage(Integer userProgressPercentage) {
    this.userProgressPercentage = userProgressPercentage;
  }

  public VideoList supplierName(String supplierName) {
    this.supplierName = supplierName;
    return this;
  }

   /**
   * Get supplierName
   * @return supplierName
  **/
  @ApiModelProperty(value = "")
  public String getSupplierName() {
    return supplierName;
  }

  public void setSupplierName(String supplierName) {
    this.supplierName = supplierName;
  }

  public VideoList csmRecommendedAge(Integer csmRecommendedAge) {
    this.csmRecommendedAge = csmRecommendedAge;
    return this;
  }

   /**
   * Get isKidsContent
   * @return isKidsContent
  **/
  @ApiModelProperty(value = "")
  public Boolean getIsKidsContent() {
    return isKidsContent;
  }

  public void setIsKidsContent(Boolean isKidsContent) {
    this.isKidsContent = isKidsContent;
  }

   /**
   * Get csmRecommendedAge
   * @return csmRecommendedAge
  **/
  @ApiModelProperty(value = "")
  public Integer getCsmRecommendedAge() {
    return csmRecommendedAge;
  }

  public void setCsmRecommendedAge(Integer csmRecommendedAge) {
    this.csmRecommendedAge = csmRecommendedAge;
  }

  public VideoList csmUrl(String csmUrl) {
    this.csmUrl = csmUrl;
    return this;
  }

   /**
   * Get csmUrl
   * @return csmUrl
  **/
  @ApiModelProperty(value = "")
  public String getCsmUrl() {
    return csmUrl;
  }

  public void setCsmUrl(String csmUrl) {
    this.csmUrl = csmUrl;
  }


  /**
   * Two records are equal only when they are of exactly the same class and all 38 fields match;
   * nested objects and lists are compared by their own equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut: an object compared with itself returns true without checking any field.
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain VideoList. A null argument returns false instead of throwing.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoList videoList = (VideoList) o;
    // Objects.equals treats two nulls as equal and a null against a value as unequal, so an unset
    // field matches only another unset field. Lists compare element by element in order, so
    // ["a","b"] differs from ["b","a"], and items recurses into this method for every nested
    // record.
    return Objects.equals(this.nid, videoList.nid) &&
        Objects.equals(this.refNid, videoList.refNid) &&
        Objects.equals(this.status, videoList.status) &&
        Objects.equals(this.created, videoList.created) &&
        Objects.equals(this.changed, videoList.changed) &&
        Objects.equals(this.title, videoList.title) &&
        Objects.equals(this.tagline, videoList.tagline) &&
        Objects.equals(this.descriptionHtml, videoList.descriptionHtml) &&
        Objects.equals(this.descriptionText, videoList.descriptionText) &&
        Objects.equals(this.path, videoList.path) &&
        Objects.equals(this.images, videoList.images) &&
        Objects.equals(this.classification, videoList.classification) &&
        Objects.equals(this.hasBurntInCaptions, videoList.hasBurntInCaptions) &&
        Objects.equals(this.hasCaptions, videoList.hasCaptions) &&
        Objects.equals(this.yearOfProduction, videoList.yearOfProduction) &&
        Objects.equals(this.runningTime, videoList.runningTime) &&
        Objects.equals(this.subtype, videoList.subtype) &&
        Objects.equals(this.ownedContent, videoList.ownedContent) &&
        Objects.equals(this.director, videoList.director) &&
        Objects.equals(this.cast, videoList.cast) &&
        Objects.equals(this.videoLanguage, videoList.videoLanguage) &&
        Objects.equals(this.popular, videoList.popular) &&
        Objects.equals(this.isSeries, videoList.isSeries) &&
        Objects.equals(this.commentCount, videoList.commentCount) &&
        Objects.equals(this.isInWatchlist, videoList.isInWatchlist) &&
        Objects.equals(this.commentPolicy, videoList.commentPolicy) &&
        Objects.equals(this.videoSources, videoList.videoSources) &&
        Objects.equals(this.taxonomies, videoList.taxonomies) &&
        Objects.equals(this.ratings, videoList.ratings) &&
        Objects.equals(this.nbItems, videoList.nbItems) &&
        Objects.equals(this.items, videoList.items) &&
        Objects.equals(this.userLatestPlay, videoList.userLatestPlay) &&
        Objects.equals(this.userLatestItemPlayed, videoList.userLatestItemPlayed) &&
        Objects.equals(this.userProgressPercentage, videoList.userProgressPercentage) &&
        Objects.equals(this.supplierName, videoList.supplierName) &&
        Objects.equals(this.isKidsContent, videoList.isKidsContent) &&
        Objects.equals(this.csmRecommendedAge, videoList.csmRecommendedAge) &&
        Objects.equals(this.csmUrl, videoList.csmUrl);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields as equals, so equal records give equal hashes, and null fields add 0.
    // Because the fields are mutable, changing one after the object is put in a HashSet or used as
    // a HashMap key leaves it stored under its old hash.
    return Objects.hash(nid, refNid, status, created, changed, title, tagline, descriptionHtml, descriptionText, path, images, classification, hasBurntInCaptions, hasCaptions, yearOfProduction, runningTime, subtype, ownedContent, director, cast, videoLanguage, popular, isSeries, commentCount, isInWatchlist, commentPolicy, videoSources, taxonomies, ratings, nbItems, items, userLatestPlay, userLatestItemPlayed, userProgressPercentage, supplierName, isKidsContent, csmRecommendedAge, csmUrl);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Builds a multi-line dump: a header line, one line per field indented by four spaces, then a
    // closing brace on its own line.
    sb.append("class VideoList {\n");
    
    // The labels are fixed text, so renaming a field does not change what is printed here unless
    // the label is edited too.
    sb.append("    nid: ").append(toIndentedString(nid)).append("\n");
    sb.append("    refNid: ").append(toIndentedString(refNid)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    created: ").append(toIndentedString(created)).append("\n");
    sb.append("    changed: ").append(toIndentedString(changed)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    tagline: ").append(toIndentedString(tagline)).append("\n");
    sb.append("    descriptionHtml: ").append(toIndentedString(descriptionHtml)).append("\n");
    sb.append("    descriptionText: ").append(toIndentedString(descriptionText)).append("\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    // Nested objects go through toIndentedString. If images prints its header, then a line with
    // four spaces and "screenshots: null" and its other field lines, then "}", each line after the
    // first gains four more spaces. Its fields then sit at eight spaces and its closing brace at
    // four, under this object's label.
    sb.append("    images: ").append(toIndentedString(images)).append("\n");
    sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
    sb.append("    hasBurntInCaptions: ").append(toIndentedString(hasBurntInCaptions)).append("\n");
    sb.append("    hasCaptions: ").append(toIndentedString(hasCaptions)).append("\n");
    sb.append("    yearOfProduction: ").append(toIndentedString(yearOfProduction)).append("\n");
    sb.append("    runningTime: ").append(toIndentedString(runningTime)).append("\n");
    sb.append("    subtype: ").append(toIndentedString(subtype)).append("\n");
    sb.append("    ownedContent: ").append(toIndentedString(ownedContent)).append("\n");
    // A list prints through its own toString, for example [a, b] for two strings. It has no line
    // breaks unless an element contains one, so toIndentedString usually leaves it unchanged.
    sb.append("    director: ").append(toIndentedString(director)).append("\n");
    sb.append("    cast: ").append(toIndentedString(cast)).append("\n");
    sb.append("    videoLanguage: ").append(toIndentedString(videoLanguage)).append("\n");
    sb.append("    popular: ").append(toIndentedString(popular)).append("\n");
    sb.append("    isSeries: ").append(toIndentedString(isSeries)).append("\n");
    sb.append("    commentCount: ").append(toIndentedString(commentCount)).append("\n");
    sb.append("    isInWatchlist: ").append(toIndentedString(isInWatchlist)).append("\n");
    sb.append("    commentPolicy: ").append(toIndentedString(commentPolicy)).append("\n");
    sb.append("    videoSources: ").append(toIndentedString(videoSources)).append("\n");
    sb.append("    taxonomies: ").append(toIndentedString(taxonomies)).append("\n");
    sb.append("    ratings: ").append(toIndentedString(ratings)).append("\n");
    sb.append("    nbItems: ").append(toIndentedString(nbItems)).append("\n");
    // Each nested record's output already indents its own nested objects. The replace in
    // toIndentedString then shifts the whole printed list four more spaces, so every level of
    // nesting adds four spaces.
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("    userLatestPlay: ").append(toIndentedString(userLatestPlay)).append("\n");
    sb.append("    userLatestItemPlayed: ").append(toIndentedString(userLatestItemPlayed)).append("\n");
    sb.append("    userProgressPercentage: ").append(toIndentedString(userProgressPercentage)).append("\n");
    sb.append("    supplierName: ").append(toIndentedString(supplierName)).append("\n");
    sb.append("    isKidsContent: ").append(toIndentedString(isKidsContent)).append("\n");
    sb.append("    csmRecommendedAge: ").append(toIndentedString(csmRecommendedAge)).append("\n");
    sb.append("    csmUrl: ").append(toIndentedString(csmUrl)).append("\n");
    // No newline follows the closing brace, so when an enclosing object indents this text no stray
    // line of spaces is left after it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null rather than throwing from o.toString().
    if (o == null) {
      return "null";
    }
    // Every line break becomes a break plus four spaces, indenting all lines except the first,
    // which follows the field label on the same line. For a two-line value "a" then "b", the
    // output is "a", a line break, then four spaces and "b".
    return o.toString().replace("\n", "\n    ");
  }

}
