/*
 * Converts Swagger client response objects and raw JSON strings into the app's own models: users,
 * activation status, categories, shelves, videos, captions, playlists, library search results and
 * error details. The shelf builders hand each shelf's items to createVideoModel. That method turns
 * each VideoList into a VideoModel through getVideoInfo and attaches child items one level deep.
 * The shared instance keeps its working lists and current items in fields that every call
 * reassigns, so each call overwrites what the previous one left. createSourceVideo also appends to
 * whatever list the last createVideoModel call left in videosModelList.
 */
package com.talletix.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.talletix.models.AddressModel;
import com.talletix.models.BranchInfoModel;
import com.talletix.models.CaptionModel;
import com.talletix.models.CategoryChildren;
import com.talletix.models.CategoryModel;
import com.talletix.models.ErrorVideo;
import com.talletix.models.Identities;
import com.talletix.models.ImageModel;
import com.talletix.models.MyWatchlistId;
import com.talletix.models.SearchItemModel;
import unnamed.ShelfModel;
import com.talletix.models.StatusModel;
import com.talletix.models.SubjectModel;
import com.talletix.models.UserModel;
import com.talletix.models.UserPlaylistModel;
import com.talletix.models.VideoModel;
import com.talletix.models.VideoPlaylistModel;

import io.swagger.client.model.ActivationStatusObjectSteps;
import io.swagger.client.model.BranchInfo;
import io.swagger.client.model.Caption;
import io.swagger.client.model.Category;
import io.swagger.client.model.CurrentShelf;
import io.swagger.client.model.SearchInstitution;
import io.swagger.client.model.Shelf;
import io.swagger.client.model.Subject;
import io.swagger.client.model.UserPlaylist;
import io.swagger.client.model.VideoList;
import io.swagger.client.model.VideoPlaylist;
import io.swagger.client.model.VideoPlaylistSourceVideo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelBuilder {
    /**
     * Working state reused across calls. Each builder method reassigns these fields before filling
     * them. Only videosModelList is read by another method after the call that filled it:
     * createSourceVideo appends to it.
     */
    private VideoModel video, videoItem;
    private SubjectModel subjectModel;
    private List<SubjectModel> subjectsModelList;
    private ImageModel imageModel;
    private List<VideoModel> videosModelList, videoItemList, videosCollectionList;
    private List<ShelfModel> shelvesModelList;
    private ShelfModel shelfModel;

    /**
     * Keys looked up in the JSON that getIdentities and the error methods parse.
     */
    private static final String PARSE_OBJECT_ERROR_MSG = "error_msg";
    private static final String PARSE_OBJECT_ERROR_MSG_LONG = "error_msg_long";
    private static final String PARSE_OBJECT_STATUS_KEY = "status_key";
    private static final String PARSE_OBJECT_STATUS = "status";
    private static final String PARSE_OBJECT_IDENTITY_ID = "identity_id";
    private static final String PARSE_OBJECT_KIDS_ENABLED = "is_talletix_kids_enabled";
    private static final String PARSE_OBJECT_DOMAIN_ID = "domain_id";
    private static final String PARSE_OBJECT_DOMAIN_STEM = "domain_stem";
    private static final String PARSE_OBJECT_DOMAIN_NAME = "domain_name";
    private static final String PARSE_OBJECT_IS_DEFAULT = "is_default";
    /**
     * ERROR_TYPE and ERROR_CODE are keys. EXPIRED, REQUIRED and AUTH_ERROR are values of the
     * error_type field that getErrorModel counts as authentication errors.
     */
    private static final String ERROR_TYPE = "error_type";
    private static final String EXPIRED = "expired";
    private static final String REQUIRED = "required";
    private static final String AUTH_ERROR = "authError";
    private static final String ERROR_CODE = "error_code";
    private static ModelBuilder mInstance;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static ModelBuilder getInstance() {
        if (mInstance == null)
            mInstance = new ModelBuilder();
        return mInstance;
    }

    /**
     * Copies the plain fields into a new UserModel as given. identities can be any object: it is
     * turned into JSON with Gson and read back into Identities by getIdentities.
     */
    public UserModel createUserModel(Integer uid, String firstName, String lastName, String mail, String displayName,
                                     Integer status, String statusKey, String avatar, Boolean isParenConPinOn, Object identities) {

        UserModel userModel = new UserModel();
        userModel.setUid(uid);
        userModel.setFirstName(firstName);
        userModel.setLastName(lastName);
        userModel.setEmail(mail);
        userModel.setDisplayName(displayName);
        userModel.setStatus(status);
        userModel.setStatusKey(statusKey);
        userModel.setAvatar(avatar);
        userModel.setIsParentalControlsPinOn(isParenConPinOn);
        // getIdentities returns null instead of throwing when the JSON cannot be read. A null
        // identities argument serialises to the text null, which is not a JSON object, so the
        // identities list ends up null.
        try {
            String jsonIdentities = new Gson().toJson(identities);
            userModel.setIdentitiesList(getIdentities(jsonIdentities));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userModel;
    }

    /**
     * Copies the three step flags from steps. The completion flag comes from the caller and is not
     * derived from those steps.
     */
    public StatusModel createStatusModel(ActivationStatusObjectSteps steps, boolean isCompleted) {
        StatusModel statusModel = new StatusModel();
        statusModel.setEmailActivated(steps.getEmailActivated());
        statusModel.setIdentityAdded(steps.getIdentityAdded());
        statusModel.setIdentityActivated(steps.getIdentityActivated());
        statusModel.setComplete(isCompleted);
        return statusModel;
    }

    /**
     * Builds one CategoryModel per top-level category, with only its direct children;
     * grandchildren are not read. A top-level tid and vid must be non-null, because toString is
     * called on them directly. A child's tid or vid is simply left unset when null.
     */
    public List<CategoryModel> createCategoryModel(List<Category> categoryList) {
        List<CategoryModel> categoryModelList = new ArrayList<>();
        for (Category container : categoryList) {
            // A new children list for every category, set even when getChildren is null, so every
            // model gets a list, possibly an empty one.
            List<CategoryChildren> categoryChildrenList = new ArrayList<>();
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setTid(container.getTid().toString());
            categoryModel.setVid(container.getVid().toString());
            categoryModel.setName(container.getName());
            categoryModel.setVocabulary(container.getVocabulary());
            if (container.getChildren() != null)
                for (Category item : container.getChildren()) {
                    CategoryChildren categoryChildren = new CategoryChildren();
                    if (item.getTid() != null) categoryChildren.setTid(item.getTid().toString());
                    if (item.getVid() != null) categoryChildren.setVid(item.getVid().toString());
                    categoryChildren.setName(item.getName());
                    categoryChildren.setVocabulary(item.getVocabulary());
                    categoryChildrenList.add(categoryChildren);
                }
            categoryModel.setCategoriesChildrenList(categoryChildrenList);
            categoryModelList.add(categoryModel);
        }
        return categoryModelList;
    }

    public List<ShelfModel> createShelfModel(List<Shelf> shelfList, Integer userId) {
        // The user's own auto shelf id. For example, userId 42 gives "auto-nid-42", while null or
        // 0 leaves "auto-nid-".
        String autoId = "auto-nid-";
        if (userId != null && !userId.equals(0)) autoId += userId;
        shelvesModelList = new ArrayList<>();
        for (Shelf container : shelfList) {
            shelfModel = new ShelfModel();
            // Skips any shelf without a hash and the shelf whose hash equals the auto id, so for
            // user 42 a shelf hashed "auto-nid-42" never appears in the result.
            if (container.getHash() != null && !container.getHash().equals(autoId)) {
                shelfModel.setShelfId(container.getHash());
                shelfModel.setTitle(container.getTitle());
                shelfModel.setItemPerPage(container.getItemsPerPage());
                shelfModel.setDisplayMode(container.getDisplayMode());
                // targetTid is optional, so the model's tid stays unset when the shelf has none.
                if (container.getTargetTid() != null)
                    shelfModel.setTid(container.getTargetTid().toString());
                // Each shelf gets its own copy of the video list from createVideoModel, so later
                // shelves or calls do not change it.
                shelfModel.setVideosList(createVideoModel(container.getItems()));
                shelvesModelList.add(shelfModel);
            }
        }
        return shelvesModelList;
    }

    /**
     * Same mapping as createShelfModel, but for CurrentShelf input and with no hash filter: every
     * shelf is kept, including one with a null hash.
     */
    public List<ShelfModel> createShelfModelCategory(List<CurrentShelf> shelfList) {
        shelvesModelList = new ArrayList<>();
        for (CurrentShelf container : shelfList) {
            shelfModel = new ShelfModel();
            shelfModel.setShelfId(container.getHash());
            shelfModel.setTitle(container.getTitle());
            shelfModel.setItemPerPage(container.getItemsPerPage());
            shelfModel.setDisplayMode(container.getDisplayMode());
            if (container.getTargetTid() != null)
                shelfModel.setTid(container.getTargetTid().toString());
            shelfModel.setVideosList(createVideoModel(container.getItems()));
            shelvesModelList.add(shelfModel);
        }
        return shelvesModelList;
    }

    /**
     * Maps each VideoList to a VideoModel. An entry that has child items gets those children
     * mapped as well and attached as its videosList. This goes one level only, because the
     * children's own items are not read. A null input gives an empty list.
     */
    public List<VideoModel> createVideoModel(List<VideoList> videoLists) {
        videosModelList = new ArrayList<>();
        if (videoLists != null) {
            for (VideoList container : videoLists) {
                // A null or empty items list counts as a single video. Anything else becomes a
                // parent model holding its children.
                if (container.getItems() == null || container.getItems().size() == 0) {
                    videosModelList.add(getVideoInfo(container));
                } else {
                    videoItem = getVideoInfo(container);
                    videoItemList = new ArrayList<>();
                    for (VideoList container2 : container.getItems()) {
                        videoItemList.add(getVideoInfo(container2));
                    }
                    videoItem.setVideosList(videoItemList);
                    videosModelList.add(videoItem);
                }
            }
        }
        // Returns a copy, so when createSourceVideo later appends to videosModelList, lists that
        // were already returned do not change.
        return new ArrayList<>(videosModelList);
    }

    /**
     * Same mapping as createVideoModel, but it fills its own field and returns that list itself
     * instead of a copy.
     */
    public List<VideoModel> createCollectionModel(List<VideoList> videoLists) {
        videosCollectionList = new ArrayList<>();
        if (videoLists != null) {
            for (VideoList container : videoLists) {
                if (container.getItems() == null || container.getItems().size() == 0) {
                    videosCollectionList.add(getVideoInfo(container));
                } else {
                    videoItem = getVideoInfo(container);
                    videoItemList = new ArrayList<>();
                    for (VideoList container2 : container.getItems()) {
                        videoItemList.add(getVideoInfo(container2));
                    }
                    videoItem.setVideosList(videoItemList);
                    videosCollectionList.add(videoItem);
                }
            }
        }
        return videosCollectionList;
    }

    /**
     * Copies the fields one by one inside a single try. An exception from any step, for example
     * from null images or taxonomies, is printed and the model is returned as filled so far. So
     * the fields after the failing step, such as the images or the cast, stay unset.
     */
    public VideoModel getVideoInfo(VideoList container) {
        VideoModel videoItem = new VideoModel();
        try {
            videoItem.setNid(String.valueOf(container.getNid()));
            videoItem.setTitle(container.getTitle());
            videoItem.setSubtype(container.getSubtype());
            videoItem.setSupplierName(container.getSupplierName());
            videoItem.setIsSeries(container.getIsSeries());
            videoItem.setIsInWatchlist(container.getIsInWatchlist());
            videoItem.setDescriptionText(container.getDescriptionText());
            videoItem.setDescriptionHtml(container.getDescriptionHtml());
            videoItem.setRunningTime(container.getRunningTime());
            videoItem.setYearOfProduction(container.getYearOfProduction());
            videoItem.setTagline(container.getTagline());
            // Missing ratings set both the average and the user rating to 0, instead of leaving
            // them unset.
            if (container.getRatings() != null) {
                videoItem.setAvgRating(container.getRatings().getAverage());
                videoItem.setUsrRating(container.getRatings().getUser());
            } else {
                videoItem.setAvgRating(0);
                videoItem.setUsrRating(0);
            }
            videoItem.setHasCaption(container.getHasCaptions());
            videoItem.setUserProgressPercentage(container.getUserProgressPercentage());
            videoItem.setUserLatestPlay(container.getUserLatestPlay());
            videoItem.setUserLatestItemPlayed(container.getUserLatestItemPlayed());
            videoItem.setPath(container.getPath());
            videoItem.setIsKidsContent(container.getIsKidsContent());
            videoItem.setCsmRecommendedAge(container.getCsmRecommendedAge());
            videoItem.setCsmUrl(container.getCsmUrl());
            videoItem.setNbItems(container.getNbItems());

            ImageModel imageModel = new ImageModel();
            // Images, both screenshots and posters, and taxonomies are read without null checks.
            // If one is missing, the shared catch ends the copying at that point.
            imageModel.setScreenshotsSmall(container.getImages().getScreenshots().getSmall());
            imageModel.setScreenshotsMedium(container.getImages().getScreenshots().getMedium());
            imageModel.setScreenshotsLarge(container.getImages().getScreenshots().getLarge());
            imageModel.setPosterSmall(container.getImages().getPosters().getSmall());
            imageModel.setPosterMedium(container.getImages().getPosters().getMedium());
            imageModel.setPosterLarge(container.getImages().getPosters().getLarge());

            videoItem.setImageModel(imageModel);

            // Each taxonomy list is built fresh. Because the setter runs inside the loop, an empty
            // taxonomy never calls it, and that model list keeps whatever value VideoModel starts
            // with.
            subjectsModelList = new ArrayList<>();
            for (Subject container2 : container.getTaxonomies().getCast()) {
                subjectModel = new SubjectModel();
                subjectModel.setName(container2.getName());
                subjectsModelList.add(subjectModel);
                videoItem.setCastList(subjectsModelList);
            }

            subjectsModelList = new ArrayList<>();
            for (Subject container2 : container.getTaxonomies().getLanguages()) {
                subjectModel = new SubjectModel();
                subjectModel.setName(container2.getName());
                subjectsModelList.add(subjectModel);
                videoItem.setLanguagesList(subjectsModelList);
            }

            subjectsModelList = new ArrayList<>();
            for (Subject container2 : container.getTaxonomies().getSubjects()) {
                subjectModel = new SubjectModel();
                subjectModel.setName(container2.getName());
                subjectsModelList.add(subjectModel);
                videoItem.setSubjectsList(subjectsModelList);
            }

            subjectsModelList = new ArrayList<>();
            for (Subject container2 : container.getTaxonomies().getFilmmakers()) {
                subjectModel = new SubjectModel();
                subjectModel.setName(container2.getName());
                subjectsModelList.add(subjectModel);
                videoItem.setFilmmakersList(subjectsModelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoItem;
    }

    /**
     * One CaptionModel per caption, keeping the language and WebVTT URL in input order. A null
     * input list throws.
     */
    public List<CaptionModel> createCaptionModel(List<Caption> captionList) {
        List<CaptionModel> captionModelList = new ArrayList<>();
        for (Caption container : captionList) {
            CaptionModel captionModel = new CaptionModel();
            captionModel.setLanguage(container.getLang());
            captionModel.setUrlWebvtt(container.getUrlWebvtt());
            captionModelList.add(captionModel);
        }
        return captionModelList;
    }

    /**
     * Each playlist is converted in its own try, so an entry that throws is printed and left out
     * while the others are kept. A playlist whose watchlist flag is 1 also passes its nid to
     * MyWatchlistId.setGetNid.
     */
    public List<UserPlaylistModel> createUserPlaylistModel(List<UserPlaylist> userPlaylistList) {
        List<UserPlaylistModel> userPlaylistModelList = new ArrayList<>();
        for (UserPlaylist container : userPlaylistList) {
            try {
                UserPlaylistModel userPlaylistModel = new UserPlaylistModel();
                userPlaylistModel.setNid(container.getNid());
                userPlaylistModel.setTitle(container.getTitle());
                userPlaylistModel.setWatchlist(container.getIsWatchlist());
                if (container.getIsWatchlist() == 1) {
                    MyWatchlistId.setGetNid(container.getNid());
                }
                userPlaylistModel.setItemsCount(container.getNbItems());
                userPlaylistModelList.add(userPlaylistModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userPlaylistModelList;
    }

    /**
     * Wraps each playlist's title and nid with a VideoModel from createSourceVideo. That call also
     * appends the video to videosModelList when the list exists.
     */
    public List<VideoPlaylistModel> createUserPlaylistVideoModel(List<VideoPlaylist> playlistList) {
        List<VideoPlaylistModel> userPlaylistModelList = new ArrayList<>();
        for (VideoPlaylist container : playlistList) {
            VideoPlaylistModel videoPlaylistModel = new VideoPlaylistModel();
            videoPlaylistModel.setNid(container.getNid());
            videoPlaylistModel.setTitle(container.getTitle());
            videoPlaylistModel.setVideo(createSourceVideo(container.getSourceVideo()));
            userPlaylistModelList.add(videoPlaylistModel);
        }
        return userPlaylistModelList;
    }

    /**
     * Returns an empty VideoModel for null input. There is no try here, so the ratings, images and
     * taxonomies must all be present. Any exception propagates to the caller, and ratings get no 0
     * fallback.
     */
    public VideoModel createSourceVideo(VideoPlaylistSourceVideo videoItem2) {
        // Reassigns the shared video field, so a model returned earlier stays the caller's and
        // this call does not change it.
        video = new VideoModel();
        if (videoItem2 == null)
            return video;
        video.setNid(String.valueOf(videoItem2.getNid()));
        video.setTitle(videoItem2.getTitle());
        video.setSupplierName(videoItem2.getSupplierName());
        video.setSubtype(videoItem2.getSubtype());
        video.setIsSeries(videoItem2.getIsSeries());
        video.setIsInWatchlist(videoItem2.getIsInWatchlist());
        video.setDescriptionText(videoItem2.getDescriptionText());
        video.setDescriptionHtml(videoItem2.getDescriptionHtml());
        video.setRunningTime(videoItem2.getRunningTime());
        video.setYearOfProduction(videoItem2.getYearOfProduction());
        video.setTagline(videoItem2.getTagline());
        video.setAvgRating(videoItem2.getRatings().getAverage());
        video.setUsrRating(videoItem2.getRatings().getUser());
        video.setHasCaption(videoItem2.getHasCaptions());
        video.setUserProgressPercentage(videoItem2.getUserProgressPercentage());
        video.setUserLatestPlay(videoItem2.getUserLatestPlay());
        video.setUserLatestItemPlayed(videoItem2.getUserLatestItemPlayed());
        video.setPath(videoItem2.getPath());
        video.setIsKidsContent(videoItem2.getIsKidsContent());
        video.setCsmRecommendedAge(videoItem2.getCsmRecommendedAge());
        video.setCsmUrl(videoItem2.getCsmUrl());
        video.setNbItems(videoItem2.getNbItems());

        imageModel = new ImageModel();
        imageModel.setScreenshotsSmall(videoItem2.getImages().getScreenshots().getSmall());
        imageModel.setScreenshotsMedium(videoItem2.getImages().getScreenshots().getMedium());
        imageModel.setScreenshotsLarge(videoItem2.getImages().getScreenshots().getLarge());
        imageModel.setPosterSmall(videoItem2.getImages().getPosters().getSmall());
        imageModel.setPosterMedium(videoItem2.getImages().getPosters().getMedium());
        imageModel.setPosterLarge(videoItem2.getImages().getPosters().getLarge());

        video.setImageModel(imageModel);

        subjectsModelList = new ArrayList<>();
        for (Subject container2 : videoItem2.getTaxonomies().getCast()) {
            subjectModel = new SubjectModel();
            subjectModel.setName(container2.getName());
            subjectsModelList.add(subjectModel);
            video.setCastList(subjectsModelList);
        }

        subjectsModelList = new ArrayList<>();
        for (Subject container2 : videoItem2.getTaxonomies().getLanguages()) {
            subjectModel = new SubjectModel();
            subjectModel.setName(container2.getName());
            subjectsModelList.add(subjectModel);
            video.setLanguagesList(subjectsModelList);
        }

        subjectsModelList = new ArrayList<>();
        for (Subject container2 : videoItem2.getTaxonomies().getSubjects()) {
            subjectModel = new SubjectModel();
            subjectModel.setName(container2.getName());
            subjectsModelList.add(subjectModel);
            video.setSubjectsList(subjectsModelList);
        }

        subjectsModelList = new ArrayList<>();
        for (Subject container2 : videoItem2.getTaxonomies().getFilmmakers()) {
            subjectModel = new SubjectModel();
            subjectModel.setName(container2.getName());
            subjectsModelList.add(subjectModel);
            video.setFilmmakersList(subjectsModelList);
        }
        // Appends to the working list left by the last createVideoModel call, if that method has
        // run. Lists it returned are copies and do not see this.
        if (videosModelList != null)
            videosModelList.add(video);
        return video;
    }

    /**
     * Parses a JSON object whose values are identity objects. The keys themselves are ignored, and
     * values that are not objects are skipped. For example {"a":{...},"b":5} yields one
     * Identities. A parse error or any missing field makes the method return null instead of a
     * partial list.
     */
    public List<Identities> getIdentities(String identitiesList) throws JSONException {
        List<Identities> identitiesArrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(identitiesList);
            Iterator<String> obj = jsonObject.keys();
            while (obj.hasNext()) {
                String key = obj.next();
                if (jsonObject.get(key) instanceof JSONObject) {
                    JSONObject object = (JSONObject) jsonObject.get(key);
                    Identities poNext = new Identities();
                    poNext.setIdentityId(object.getInt(PARSE_OBJECT_IDENTITY_ID));
                    poNext.setDomainId(object.getString(PARSE_OBJECT_DOMAIN_ID));
                    poNext.setDomainStem(object.getString(PARSE_OBJECT_DOMAIN_STEM));
                    poNext.setDomainName(object.getString(PARSE_OBJECT_DOMAIN_NAME));
                    poNext.setStatus(object.getInt(PARSE_OBJECT_STATUS));
                    poNext.setIsTalletixKidsEnabled(object.getBoolean(PARSE_OBJECT_KIDS_ENABLED));
                    poNext.setStatusKey(object.getString(PARSE_OBJECT_STATUS_KEY));
                    // is_default is read as an int, not a boolean. A true or false value there
                    // fails getInt and makes the method return null.
                    poNext.setIsDefault(object.getInt(PARSE_OBJECT_IS_DEFAULT));
                    identitiesArrayList.add(poNext);
                }
            }
            return identitiesArrayList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds one SearchItemModel per institution, each with a list of its branches; the list is
     * empty when getBranches is null. A branch without an address gets neither an address nor a
     * center list. A branch with an address must have a non-null center, because that list is
     * iterated without a check.
     */
    public List<SearchItemModel> getSearchLibrariesList(List<SearchInstitution> librariesSearched) {
        List<SearchItemModel> itemList = new ArrayList<>();
        for (SearchInstitution container : librariesSearched) {
            SearchItemModel searchItemModel = new SearchItemModel();
            searchItemModel.setName(container.getName());
            searchItemModel.setDomainId(container.getDomainId());
            searchItemModel.setSubdomain(container.getSubdomain());

            List<BranchInfoModel> branchInfosList = new ArrayList<>();
            if (container.getBranches() != null) {
                for (BranchInfo container2 : container.getBranches()) {
                    BranchInfoModel branchInfosItem = new BranchInfoModel();
                    branchInfosItem.setBranchName(container2.getBranchName());
                    if (container2.getAddress() != null) {
                        AddressModel addressModel = new AddressModel();
                        addressModel.setStreet(container2.getAddress().getStreet());
                        addressModel.setCity(container2.getAddress().getCity());
                        addressModel.setState(container2.getAddress().getState());
                        addressModel.setCountry(container2.getAddress().getCountry());
                        addressModel.setZipcode(container2.getAddress().getZipcode());
                        branchInfosItem.setAddress(addressModel);
                        // Copies the center strings into a new list, so the model does not share
                        // the Swagger object's list.
                        List<String> centers = new ArrayList<>();
                        for (String container3 : container2.getCenter()) {
                            String decimal = new String();
                            decimal = container3;
                            centers.add(decimal);
                        }
                        branchInfosItem.setCenter(centers);
                    }
                    branchInfosList.add(branchInfosItem);
                }
            }
            searchItemModel.setBranches(branchInfosList);
            itemList.add(searchItemModel);
        }
        return itemList;
    }

    /**
     * Joins error_msg and error_msg_long with one space. For example {"error_msg":"Not
     * found","error_msg_long":"Video removed"} gives "Not found Video removed". On malformed JSON
     * or a missing key it returns the exception's message instead, which can be null.
     */
    public String getError(String theResponse) throws JSONException {
        String error;
        try {
            JSONObject jsonObject = new JSONObject(theResponse);
            error = jsonObject.getString(PARSE_OBJECT_ERROR_MSG) + " " + jsonObject.getString(PARSE_OBJECT_ERROR_MSG_LONG);
        } catch (Exception e) {
            error = e.getMessage();
        }
        return error;
    }

    /**
     * Returns error_msg_long alone, with the same exception-message fallback as getError.
     */
    public String getErrorLongMsg(String theResponse) throws JSONException {
        String error;
        try {
            JSONObject jsonObject = new JSONObject(theResponse);
            error = jsonObject.getString(PARSE_OBJECT_ERROR_MSG_LONG);
        } catch (Exception e) {
            error = e.getMessage();
        }
        return error;
    }

    /**
     * Fills an ErrorVideo from the response JSON. Parsing stops at the first missing or mistyped
     * key: the message is logged, the fields after that key stay unset, and the partly filled
     * model is returned. A response without error_type therefore sets nothing, because the auth
     * check reads that key first.
     */
    public ErrorVideo getErrorModel(String theResponse) throws JSONException {
        ErrorVideo errorItem = new ErrorVideo();
        try {
            JSONObject jsonObject = new JSONObject(theResponse);
            // The auth flag is true when error_type is authError, expired or required. For example
            // "expired" gives true and "not_found" gives false.
            errorItem.setAuth(jsonObject.getString(ERROR_TYPE).equals(AUTH_ERROR) || jsonObject.getString(ERROR_TYPE).equals(EXPIRED) || jsonObject.getString(ERROR_TYPE).equals(REQUIRED));
            errorItem.setShortMsg(jsonObject.getString(PARSE_OBJECT_ERROR_MSG));
            errorItem.setLongMsg(jsonObject.getString(PARSE_OBJECT_ERROR_MSG_LONG));
            errorItem.setCode(jsonObject.getInt(ERROR_CODE));
            errorItem.setType(jsonObject.getString(ERROR_TYPE));
        } catch (Exception e) {
            Log.d("TALLETIX_APP_ANDROID", "" + e.getMessage());
        }
        return errorItem;
    }
}
