/*
 * Reads navigation arguments for a video list screen out of a Bundle into a map and exposes them
 * through typed getters. fromBundle enforces which keys must be present and non-null and fills in
 * a default for the optional tab. equals, hashCode and toString all go through the same getters,
 * so two instances built from matching bundles compare equal.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.talletix.utils.IdType;
import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

public final class VideoListDisplayFragmentArgs {
   public final HashMap args = new HashMap();

   @SuppressWarnings("unchecked")
   public static VideoListDisplayFragmentArgs fromBundle(Bundle bundle) {
      VideoListDisplayFragmentArgs __result = new VideoListDisplayFragmentArgs();
      // Set before any get so that Parcelable or Serializable values such as idType are
      // unmarshalled with this class's loader.
      bundle.setClassLoader(VideoListDisplayFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("id")) {
         String id;
         id = bundle.getString("id");
         // id must be present and non-null; a missing key and a null value fail with different
         // messages.
         if (id == null) {
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
         }
         __result.args.put("id", id);
      } else {
         throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
      }
      if (bundle.containsKey("title")) {
         String title;
         // title must be present but may be null, so getTitle can return null.
         title = bundle.getString("title");
         __result.args.put("title", title);
      } else {
         throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
      }
      if (bundle.containsKey("idType")) {
         // Both checks test fixed classes, so the same branch is taken on every call; the else
         // branch throws only if IdType is neither Parcelable nor Serializable.
         if (Parcelable.class.isAssignableFrom(IdType.class) || Serializable.class.isAssignableFrom(IdType.class)) {
            IdType idType;
            idType = (IdType) bundle.get("idType");
            if (idType == null) {
               throw new IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.");
            }
            __result.args.put("idType", idType);
         } else {
            throw new UnsupportedOperationException(IdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"idType\" is missing and does not have an android:defaultValue");
      }
      if (bundle.containsKey("currentTab")) {
         if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
            UserFlowOptions currentTab;
            currentTab = (UserFlowOptions) bundle.get("currentTab");
            if (currentTab == null) {
               throw new IllegalArgumentException("Argument \"currentTab\" is marked as non-null but was passed a null value.");
            }
            __result.args.put("currentTab", currentTab);
         } else {
            throw new UnsupportedOperationException(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         }
      } else {
         // currentTab is the only optional argument: a bundle holding just id "42", a title and an
         // idType gets currentTab BROWSETAB, while a currentTab key mapped to null still throws.
         __result.args.put("currentTab", UserFlowOptions.BROWSETAB);
      }
      return __result;
   }

   public String getId() {
      // Instances from fromBundle always hold id; an instance made with the constructor has an
      // empty map, so its getters return null.
      return (String) args.get("id");
   }

   public String getTitle() {
      return (String) args.get("title");
   }

   public IdType getIdType() {
      return (IdType) args.get("idType");
   }

   public UserFlowOptions getCurrentTab() {
      return (UserFlowOptions) args.get("currentTab");
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      VideoListDisplayFragmentArgs that = (VideoListDisplayFragmentArgs) object;
      // Key presence is compared before values, so a missing key and a key mapped to null count as
      // different.
      if (args.containsKey("id") != that.args.containsKey("id")) {
          return false;
      }
      if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
          return false;
      }
      if (args.containsKey("title") != that.args.containsKey("title")) {
          return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
          return false;
      }
      if (args.containsKey("idType") != that.args.containsKey("idType")) {
          return false;
      }
      if (getIdType() != null ? !getIdType().equals(that.getIdType()) : that.getIdType() != null) {
          return false;
      }
      if (args.containsKey("currentTab") != that.args.containsKey("currentTab")) {
          return false;
      }
      if (getCurrentTab() != null ? !getCurrentTab().equals(that.getCurrentTab()) : that.getCurrentTab() != null) {
          return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int result = 1;
      // Combines the four values with the usual multiply-by-31 scheme, in the same order as equals
      // and with null counted as 0, so equal args give equal hashes.
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
      result = 31 * result + (getCurrentTab() != null ? getCurrentTab().hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "VideoListDisplayFragmentArgs{"
          + "id=" + getId()
          + ", title=" + getTitle()
          + ", idType=" + getIdType()
          + ", currentTab=" + getCurrentTab()
          + "}";
   }
}
