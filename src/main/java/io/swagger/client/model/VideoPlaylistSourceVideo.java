/*
 * Holds one video record as exchanged with a JSON API, mapped by Gson through the @SerializedName
 * key on each field, with Swagger annotations on the getters for API documentation. Each property
 * has a fluent method that returns this for chaining, a plain setter and a getter, and all three
 * work on the same field; list properties also have an add method that creates the list on first
 * use. No method validates or converts values, so whatever Gson or a caller stores is returned
 * unchanged. equals, hashCode and toString all walk the same set of serialized fields, and
 * isKidsContent sits outside that set.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Declares no constructor, so the implicit no-argument one is what callers and Gson get; every
 * field starts as null, and Gson fills in only the keys present in the incoming JSON.
 */
public class VideoPlaylistSourceVideo   {
  
  @SerializedName("nid")
  private Integer nid = null;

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

  /**
   * This flag, like several below, is an Integer rather than a Boolean, so the JSON is expected to
   * carry a number here; a JSON true or false would not parse into this field with Gson's built-in
   * Integer handling.
   */
  @SerializedName("is_in_watchlist")
  private Integer isInWatchlist = null;

  @SerializedName("description_text")
  private String descriptionText = null;

  @SerializedName("path")
  private String path = null;

  /**
   * Nested model objects such as this one are held by reference, and equals, hashCode and toString
   * rely on that type's own methods for them.
   */
  @SerializedName("images")
  private VideoListImages images = null;

  @SerializedName("classification")
  private String classification = null;

  @SerializedName("has_burnt_in_captions")
  private Integer hasBurntInCaptions = null;

  @SerializedName("year_of_production")
  private Integer yearOfProduction = null;

  @SerializedName("running_time")
  private Integer runningTime = null;

  @SerializedName("subtype")
  private String subtype = null;

  @SerializedName("owned_content")
  private Integer ownedContent = null;

  /**
   * List fields stay null until set or until the first add call, while an empty JSON array gives
   * an empty list, so callers must tell null apart from empty.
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

  @SerializedName("comment_policy")
  private Integer commentPolicy = null;

  @SerializedName("video_sources")
  private VideoListVideoSources videoSources = null;

  @SerializedName("taxonomies")
  private VideoListTaxonomies taxonomies = null;

  @SerializedName("ratings")
  private VideoListRatings ratings = null;

  /**
   * nbItems is stored on its own; nothing in this class keeps it in step with the size of items,
   * so the two can disagree after either one is changed.
   */
  @SerializedName("nb_items")
  private Integer nbItems = null;

  @SerializedName("items")
  private List<VideoList> items = null;

  @SerializedName("has_captions")
  private Integer hasCaptions = null;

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
  private Boolean isKidsContent;

  @SerializedName("csm_url")
  private String csmUrl = null;

  /**
   * Fluent form of setNid: stores the value and returns this so calls chain, for example new
   * VideoPlaylistSourceVideo().nid(5).status(1) leaves nid at 5 and status at 1 on the same
   * object.
   */
  public VideoPlaylistSourceVideo nid(Integer nid) {
    this.nid = nid;
    return this;
  }

  
  /**
   * The annotation only feeds Swagger documentation, here with an empty description; it has no
   * effect on Gson mapping and adds no runtime check.
   */
  @ApiModelProperty(value = "")
  public Integer getNid() {
    // Returns null when the key was absent from the JSON; unboxing that result to int throws
    // NullPointerException, so callers that need a primitive must check first.
    return nid;
  }
  /**
   * Writes the same field as nid(Integer) but returns nothing, for code that expects JavaBean
   * setters; null is accepted and clears the value.
   */
  public void setNid(Integer nid) {
    this.nid = nid;
  }

  public VideoPlaylistSourceVideo refNid(Integer refNid) {
    this.refNid = refNid;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getRefNid() {
    return refNid;
  }
  public void setRefNid(Integer refNid) {
    this.refNid = refNid;
  }

  public VideoPlaylistSourceVideo status(Integer status) {
    this.status = status;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getStatus() {
    return status;
  }
  public void setStatus(Integer status) {
    this.status = status;
  }

  public VideoPlaylistSourceVideo created(Integer created) {
    this.created = created;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getCreated() {
    return created;
  }
  public void setCreated(Integer created) {
    this.created = created;
  }

  public VideoPlaylistSourceVideo changed(Integer changed) {
    this.changed = changed;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getChanged() {
    return changed;
  }
  public void setChanged(Integer changed) {
    this.changed = changed;
  }

  public VideoPlaylistSourceVideo title(String title) {
    this.title = title;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }

  public VideoPlaylistSourceVideo tagline(String tagline) {
    this.tagline = tagline;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getTagline() {
    return tagline;
  }
  public void setTagline(String tagline) {
    this.tagline = tagline;
  }

  /**
   * Stored as given, with no escaping or stripping of markup; descriptionText is a separate field,
   * and nothing here derives one from the other.
   */
  public VideoPlaylistSourceVideo descriptionHtml(String descriptionHtml) {
    this.descriptionHtml = descriptionHtml;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getDescriptionHtml() {
    return descriptionHtml;
  }
  public void setDescriptionHtml(String descriptionHtml) {
    this.descriptionHtml = descriptionHtml;
  }

  public VideoPlaylistSourceVideo isInWatchlist(Integer isInWatchlist) {
    this.isInWatchlist = isInWatchlist;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getIsInWatchlist() {
    return isInWatchlist;
  }
  public void setIsInWatchlist(Integer isInWatchlist) {
    this.isInWatchlist = isInWatchlist;
  }

  public VideoPlaylistSourceVideo descriptionText(String descriptionText) {
    this.descriptionText = descriptionText;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getDescriptionText() {
    return descriptionText;
  }
  public void setDescriptionText(String descriptionText) {
    this.descriptionText = descriptionText;
  }

  public VideoPlaylistSourceVideo path(String path) {
    this.path = path;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getPath() {
    return path;
  }
  public void setPath(String path) {
    this.path = path;
  }

  public VideoPlaylistSourceVideo images(VideoListImages images) {
    this.images = images;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public VideoListImages getImages() {
    return images;
  }
  public void setImages(VideoListImages images) {
    this.images = images;
  }

  public VideoPlaylistSourceVideo classification(String classification) {
    this.classification = classification;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getClassification() {
    return classification;
  }
  public void setClassification(String classification) {
    this.classification = classification;
  }

  public VideoPlaylistSourceVideo hasBurntInCaptions(Integer hasBurntInCaptions) {
    this.hasBurntInCaptions = hasBurntInCaptions;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getHasBurntInCaptions() {
    return hasBurntInCaptions;
  }
  public void setHasBurntInCaptions(Integer hasBurntInCaptions) {
    this.hasBurntInCaptions = hasBurntInCaptions;
  }

  public VideoPlaylistSourceVideo yearOfProduction(Integer yearOfProduction) {
    this.yearOfProduction = yearOfProduction;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getYearOfProduction() {
    return yearOfProduction;
  }
  public void setYearOfProduction(Integer yearOfProduction) {
    this.yearOfProduction = yearOfProduction;
  }

  public VideoPlaylistSourceVideo runningTime(Integer runningTime) {
    this.runningTime = runningTime;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getRunningTime() {
    return runningTime;
  }
  public void setRunningTime(Integer runningTime) {
    this.runningTime = runningTime;
  }

  public VideoPlaylistSourceVideo subtype(String subtype) {
    this.subtype = subtype;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getSubtype() {
    return subtype;
  }
  public void setSubtype(String subtype) {
    this.subtype = subtype;
  }

  public VideoPlaylistSourceVideo ownedContent(Integer ownedContent) {
    this.ownedContent = ownedContent;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getOwnedContent() {
    return ownedContent;
  }
  public void setOwnedContent(Integer ownedContent) {
    this.ownedContent = ownedContent;
  }

  /**
   * Keeps the caller's list reference without copying, so later changes the caller makes to that
   * list show up in this object and in its equals and hashCode results.
   */
  public VideoPlaylistSourceVideo director(List<String> director) {
    this.director = director;
    return this;
  }

  
  /**
   * Returns the live list rather than a copy, so adding to it changes this object; it is null when
   * no director list was ever set or added to.
   */
  @ApiModelProperty(value = "")
  public List<String> getDirector() {
    return director;
  }
  public void setDirector(List<String> director) {
    this.director = director;
  }

  /**
   * Appends one name, creating an ArrayList first when the field is null; for example, two calls
   * on a fresh object leave a two-element list in call order, and a null item is stored as given.
   */
  public VideoPlaylistSourceVideo addDirectorItem(String directorItem) {
    // Lazy creation lets add calls work when the field was never set, but if a caller earlier
    // passed in a list that rejects add, such as an unmodifiable one, the append below throws
    // UnsupportedOperationException.
    if (this.director == null) {
      this.director = new ArrayList<String>();
    }
    this.director.add(directorItem);
    return this;
  }


  /**
   * Same reference-keeping rule as director: the list passed in is stored as is, and later edits
   * through either reference are shared.
   */
  public VideoPlaylistSourceVideo cast(List<String> cast) {
    this.cast = cast;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public List<String> getCast() {
    return cast;
  }
  public void setCast(List<String> cast) {
    this.cast = cast;
  }

  /**
   * Mirrors addDirectorItem for the cast list: creates the list on first use, appends in call
   * order and returns this so several names can be chained.
   */
  public VideoPlaylistSourceVideo addCastItem(String castItem) {
    if (this.cast == null) {
      this.cast = new ArrayList<String>();
    }
    this.cast.add(castItem);
    return this;
  }


  public VideoPlaylistSourceVideo videoLanguage(String videoLanguage) {
    this.videoLanguage = videoLanguage;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getVideoLanguage() {
    return videoLanguage;
  }
  public void setVideoLanguage(String videoLanguage) {
    this.videoLanguage = videoLanguage;
  }

  public VideoPlaylistSourceVideo popular(Integer popular) {
    this.popular = popular;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getPopular() {
    return popular;
  }
  public void setPopular(Integer popular) {
    this.popular = popular;
  }

  public VideoPlaylistSourceVideo isSeries(Integer isSeries) {
    this.isSeries = isSeries;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getIsSeries() {
    return isSeries;
  }
  public void setIsSeries(Integer isSeries) {
    this.isSeries = isSeries;
  }

  public VideoPlaylistSourceVideo commentCount(Integer commentCount) {
    this.commentCount = commentCount;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getCommentCount() {
    return commentCount;
  }
  public void setCommentCount(Integer commentCount) {
    this.commentCount = commentCount;
  }

  public VideoPlaylistSourceVideo commentPolicy(Integer commentPolicy) {
    this.commentPolicy = commentPolicy;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getCommentPolicy() {
    return commentPolicy;
  }
  public void setCommentPolicy(Integer commentPolicy) {
    this.commentPolicy = commentPolicy;
  }

  public VideoPlaylistSourceVideo videoSources(VideoListVideoSources videoSources) {
    this.videoSources = videoSources;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public VideoListVideoSources getVideoSources() {
    return videoSources;
  }
  public void setVideoSources(VideoListVideoSources videoSources) {
    this.videoSources = videoSources;
  }

  public VideoPlaylistSourceVideo taxonomies(VideoListTaxonomies taxonomies) {
    this.taxonomies = taxonomies;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public VideoListTaxonomies getTaxonomies() {
    return taxonomies;
  }
  public void setTaxonomies(VideoListTaxonomies taxonomies) {
    this.taxonomies = taxonomies;
  }

  public VideoPlaylistSourceVideo ratings(VideoListRatings ratings) {
    this.ratings = ratings;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public VideoListRatings getRatings() {
    return ratings;
  }
  public void setRatings(VideoListRatings ratings) {
    this.ratings = ratings;
  }

  public VideoPlaylistSourceVideo nbItems(Integer nbItems) {
    this.nbItems = nbItems;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getNbItems() {
    return nbItems;
  }
  public void setNbItems(Integer nbItems) {
    this.nbItems = nbItems;
  }

  /**
   * Stores the list of nested VideoList entries by reference and leaves nbItems as it was.
   */
  public VideoPlaylistSourceVideo items(List<VideoList> items) {
    this.items = items;
    return this;
  }

  
  /**
   * Returns the live list, so changes through it alter this object and its hash code; null until
   * set, added to or read from JSON.
   */
  @ApiModelProperty(value = "")
  public List<VideoList> getItems() {
    return items;
  }
  public void setItems(List<VideoList> items) {
    this.items = items;
  }

  /**
   * Appends one nested entry, creating an ArrayList when the field is null; like the other add
   * methods it leaves nbItems untouched, so any count kept there must be set separately.
   */
  public VideoPlaylistSourceVideo addItemsItem(VideoList itemsItem) {
    if (this.items == null) {
      this.items = new ArrayList<VideoList>();
    }
    this.items.add(itemsItem);
    return this;
  }


  public VideoPlaylistSourceVideo hasCaptions(Integer hasCaptions) {
    this.hasCaptions = hasCaptions;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getHasCaptions() {
    return hasCaptions;
  }
  public void setHasCaptions(Integer hasCaptions) {
    this.hasCaptions = hasCaptions;
  }

  public VideoPlaylistSourceVideo userLatestPlay(Integer userLatestPlay) {
    this.userLatestPlay = userLatestPlay;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getUserLatestPlay() {
    return userLatestPlay;
  }
  public void setUserLatestPlay(Integer userLatestPlay) {
    this.userLatestPlay = userLatestPlay;
  }

  public VideoPlaylistSourceVideo userLatestItemPlayed(Integer userLatestItemPlayed) {
    this.userLatestItemPlayed = userLatestItemPlayed;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getUserLatestItemPlayed() {
    return userLatestItemPlayed;
  }
  public void setUserLatestItemPlayed(Integer userLatestItemPlayed) {
    this.userLatestItemPlayed = userLatestItemPlayed;
  }

  /**
   * No range check is made: any Integer, including a negative value or one above 100, is stored
   * and returned as is.
   */
  public VideoPlaylistSourceVideo userProgressPercentage(Integer userProgressPercentage) {
    this.userProgressPercentage = userProgressPercentage;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public Integer getUserProgressPercentage() {
    return userProgressPercentage;
  }
  public void setUserProgressPercentage(Integer userProgressPercentage) {
    this.userProgressPercentage = userProgressPercentage;
  }

  public VideoPlaylistSourceVideo supplierName(String supplierName) {
    this.supplierName = supplierName;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getSupplierName() {
    return supplierName;
  }
  public void setSupplierName(String supplierName) {
    this.supplierName = supplierName;
  }

  public VideoPlaylistSourceVideo csmRecommendedAge(Integer csmRecommendedAge) {
    this.csmRecommendedAge = csmRecommendedAge;
    return this;
  }

  /**
   * Besides Gson, this is the only writer of isKidsContent; since the field is outside equals and
   * hashCode, changing it on an object held in a HashSet or used as a HashMap key does not move it
   * to another bucket.
   */
  public void setIsKidsContent(Boolean kidsContent) {
    isKidsContent = kidsContent;
  }

  /**
   * May return null, because the field has no initializer and nothing in this class sets a
   * default.
   */
  public Boolean getIsKidsContent() {
    return isKidsContent;
  }

  
  @ApiModelProperty(value = "")
  public Integer getCsmRecommendedAge() {
    return csmRecommendedAge;
  }
  public void setCsmRecommendedAge(Integer csmRecommendedAge) {
    this.csmRecommendedAge = csmRecommendedAge;
  }

  public VideoPlaylistSourceVideo csmUrl(String csmUrl) {
    this.csmUrl = csmUrl;
    return this;
  }

  
  @ApiModelProperty(value = "")
  public String getCsmUrl() {
    return csmUrl;
  }
  public void setCsmUrl(String csmUrl) {
    this.csmUrl = csmUrl;
  }


  /**
   * Two objects are equal when they share the same runtime class and every serialized field
   * matches by Objects.equals, where two nulls count as equal and lists compare element by element
   * in order.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Identical references return at once, before the long field-by-field walk.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals an instance
    // of this class even with identical field values, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoPlaylistSourceVideo videoPlaylistSourceVideo = (VideoPlaylistSourceVideo) o;
    // The chain stops at the first mismatch; nested model fields rely on their own equals, so if
    // one of those types keeps Object's identity check, copies holding distinct nested objects
    // compare unequal.
    return Objects.equals(this.nid, videoPlaylistSourceVideo.nid) &&
        Objects.equals(this.refNid, videoPlaylistSourceVideo.refNid) &&
        Objects.equals(this.status, videoPlaylistSourceVideo.status) &&
        Objects.equals(this.created, videoPlaylistSourceVideo.created) &&
        Objects.equals(this.changed, videoPlaylistSourceVideo.changed) &&
        Objects.equals(this.title, videoPlaylistSourceVideo.title) &&
        Objects.equals(this.tagline, videoPlaylistSourceVideo.tagline) &&
        Objects.equals(this.descriptionHtml, videoPlaylistSourceVideo.descriptionHtml) &&
        Objects.equals(this.isInWatchlist, videoPlaylistSourceVideo.isInWatchlist) &&
        Objects.equals(this.descriptionText, videoPlaylistSourceVideo.descriptionText) &&
        Objects.equals(this.path, videoPlaylistSourceVideo.path) &&
        Objects.equals(this.images, videoPlaylistSourceVideo.images) &&
        Objects.equals(this.classification, videoPlaylistSourceVideo.classification) &&
        Objects.equals(this.hasBurntInCaptions, videoPlaylistSourceVideo.hasBurntInCaptions) &&
        Objects.equals(this.yearOfProduction, videoPlaylistSourceVideo.yearOfProduction) &&
        Objects.equals(this.runningTime, videoPlaylistSourceVideo.runningTime) &&
        Objects.equals(this.subtype, videoPlaylistSourceVideo.subtype) &&
        Objects.equals(this.ownedContent, videoPlaylistSourceVideo.ownedContent) &&
        Objects.equals(this.director, videoPlaylistSourceVideo.director) &&
        Objects.equals(this.cast, videoPlaylistSourceVideo.cast) &&
        Objects.equals(this.videoLanguage, videoPlaylistSourceVideo.videoLanguage) &&
        Objects.equals(this.popular, videoPlaylistSourceVideo.popular) &&
        Objects.equals(this.isSeries, videoPlaylistSourceVideo.isSeries) &&
        Objects.equals(this.commentCount, videoPlaylistSourceVideo.commentCount) &&
        Objects.equals(this.commentPolicy, videoPlaylistSourceVideo.commentPolicy) &&
        Objects.equals(this.videoSources, videoPlaylistSourceVideo.videoSources) &&
        Objects.equals(this.taxonomies, videoPlaylistSourceVideo.taxonomies) &&
        Objects.equals(this.ratings, videoPlaylistSourceVideo.ratings) &&
        Objects.equals(this.nbItems, videoPlaylistSourceVideo.nbItems) &&
        Objects.equals(this.items, videoPlaylistSourceVideo.items) &&
        Objects.equals(this.hasCaptions, videoPlaylistSourceVideo.hasCaptions) &&
        Objects.equals(this.userLatestPlay, videoPlaylistSourceVideo.userLatestPlay) &&
        Objects.equals(this.userLatestItemPlayed, videoPlaylistSourceVideo.userLatestItemPlayed) &&
        Objects.equals(this.userProgressPercentage, videoPlaylistSourceVideo.userProgressPercentage) &&
        Objects.equals(this.supplierName, videoPlaylistSourceVideo.supplierName) &&
        Objects.equals(this.csmRecommendedAge, videoPlaylistSourceVideo.csmRecommendedAge) &&
        Objects.equals(this.csmUrl, videoPlaylistSourceVideo.csmUrl);
  }

  /**
   * Hashes the same fields that equals compares, so equal objects give equal hash codes; adding a
   * field to one method without the other breaks HashMap and HashSet lookups.
   */
  @Override
  public int hashCode() {
    // Objects.hash combines the values in argument order, and a null field contributes 0, so an
    // object with every field null still hashes without error.
    return Objects.hash(nid, refNid, status, created, changed, title, tagline, descriptionHtml, isInWatchlist, descriptionText, path, images, classification, hasBurntInCaptions, yearOfProduction, runningTime, subtype, ownedContent, director, cast, videoLanguage, popular, isSeries, commentCount, commentPolicy, videoSources, taxonomies, ratings, nbItems, items, hasCaptions, userLatestPlay, userLatestItemPlayed, userProgressPercentage, supplierName, csmRecommendedAge, csmUrl);
  }


  /**
   * Builds a multi-line dump between a header line and a closing brace, with one label-and-value
   * line per serialized field indented by four spaces; isKidsContent does not appear.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Names the class in the header so that nested dumps from different model types can be told
    // apart in a log.
    sb.append("class VideoPlaylistSourceVideo {\n");
    
    // Each value passes through toIndentedString, so null prints as the word null and a nested
    // object's multi-line output stays indented under its label.
    sb.append("    nid: ").append(toIndentedString(nid)).append("\n");
    sb.append("    refNid: ").append(toIndentedString(refNid)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    created: ").append(toIndentedString(created)).append("\n");
    sb.append("    changed: ").append(toIndentedString(changed)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    tagline: ").append(toIndentedString(tagline)).append("\n");
    sb.append("    descriptionHtml: ").append(toIndentedString(descriptionHtml)).append("\n");
    sb.append("    isInWatchlist: ").append(toIndentedString(isInWatchlist)).append("\n");
    sb.append("    descriptionText: ").append(toIndentedString(descriptionText)).append("\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    images: ").append(toIndentedString(images)).append("\n");
    sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
    sb.append("    hasBurntInCaptions: ").append(toIndentedString(hasBurntInCaptions)).append("\n");
    sb.append("    yearOfProduction: ").append(toIndentedString(yearOfProduction)).append("\n");
    sb.append("    runningTime: ").append(toIndentedString(runningTime)).append("\n");
    sb.append("    subtype: ").append(toIndentedString(subtype)).append("\n");
    sb.append("    ownedContent: ").append(toIndentedString(ownedContent)).append("\n");
    // A list prints through its own toString, such as [a, b] for an ArrayList, so a name that
    // itself contains a comma cannot be told apart from two names in this output.
    sb.append("    director: ").append(toIndentedString(director)).append("\n");
    sb.append("    cast: ").append(toIndentedString(cast)).append("\n");
    sb.append("    videoLanguage: ").append(toIndentedString(videoLanguage)).append("\n");
    sb.append("    popular: ").append(toIndentedString(popular)).append("\n");
    sb.append("    isSeries: ").append(toIndentedString(isSeries)).append("\n");
    sb.append("    commentCount: ").append(toIndentedString(commentCount)).append("\n");
    sb.append("    commentPolicy: ").append(toIndentedString(commentPolicy)).append("\n");
    sb.append("    videoSources: ").append(toIndentedString(videoSources)).append("\n");
    sb.append("    taxonomies: ").append(toIndentedString(taxonomies)).append("\n");
    sb.append("    ratings: ").append(toIndentedString(ratings)).append("\n");
    sb.append("    nbItems: ").append(toIndentedString(nbItems)).append("\n");
    // Each VideoList element prints through its own toString inside the list's brackets, and any
    // line breaks in that text get the extra four-space indent.
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("    hasCaptions: ").append(toIndentedString(hasCaptions)).append("\n");
    sb.append("    userLatestPlay: ").append(toIndentedString(userLatestPlay)).append("\n");
    sb.append("    userLatestItemPlayed: ").append(toIndentedString(userLatestItemPlayed)).append("\n");
    sb.append("    userProgressPercentage: ").append(toIndentedString(userProgressPercentage)).append("\n");
    sb.append("    supplierName: ").append(toIndentedString(supplierName)).append("\n");
    sb.append("    csmRecommendedAge: ").append(toIndentedString(csmRecommendedAge)).append("\n");
    sb.append("    csmUrl: ").append(toIndentedString(csmUrl)).append("\n");
    // The closing brace has no trailing newline, so when this dump is nested inside another
    // object's dump, the outer label line supplies the line break after it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Maps null to the literal text null, so o.toString() below never runs on a null reference.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline so nested lines sit one level deeper, for example a
    // nested dump whose field line starts with four spaces ends up with eight, and its closing
    // brace with four; the first line gets no extra indent because the caller's label already
    // precedes it.
    return o.toString().replace("\n", "\n    ");
  }
}
