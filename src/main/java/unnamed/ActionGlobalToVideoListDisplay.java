/*
 * Carries the arguments of one navigation action and turns them into an Android Bundle. The
 * constructor stores id, title and idType in the shared arguments map. toBundle copies each
 * present key into the bundle under the same name, and getActionId returns the action's resource
 * id. The constructor never puts currentTab, so unless other code writes it into the public map,
 * toBundle writes the default tab and getCurrentTab returns null. equals and hashCode both work
 * over the same four map values.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.talletix.R;
import com.talletix.utils.IdType;
import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionGlobalToVideoListDisplay implements NavArgs {
   /**
    * Holds the keys "id", "title", "idType" and "currentTab". A key mapped to null still counts as
    * present, and toBundle and equals both test presence separately from the value.
    */
   public final HashMap arguments = new HashMap();

   /**
    * All three keys are stored even when their values are null, so every instance built here has
    * them present.
    */
   public ActionGlobalToVideoListDisplay(String id, String title, IdType idType) {
      this.arguments.put("id", id);
      this.arguments.put("title", title);
      this.arguments.put("idType", idType);
   }

   @Override
   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (this.arguments.containsKey("id")) {
         String id = (String)this.arguments.get("id");
         bundle.putString("id", id);
      }

      if (this.arguments.containsKey("title")) {
         String title = (String)this.arguments.get("title");
         bundle.putString("title", title);
      }

      // The Parcelable and Serializable checks are made on the declared class IdType, not on the
      // value. A null value, or a Parcelable IdType, goes through putParcelable. Otherwise the
      // value is stored as Serializable, which any enum is. If IdType is neither, TypeChecks.fail
      // is called and the method returns null instead of a bundle.
      if (this.arguments.containsKey("idType")) {
         IdType idType = (IdType)this.arguments.get("idType");
         if (!Parcelable.class.isAssignableFrom(IdType.class) && idType != null) {
            if (!Serializable.class.isAssignableFrom(IdType.class)) {
               TypeChecks.fail(IdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
               return null;
            }

            bundle.putSerializable("idType", (Serializable)Serializable.class.cast(idType));
         } else {
            bundle.putParcelable("idType", (Parcelable)Parcelable.class.cast(idType));
         }
      }

      if (this.arguments.containsKey("currentTab")) {
         UserFlowOptions currentTab = (UserFlowOptions)this.arguments.get("currentTab");
         if (!Parcelable.class.isAssignableFrom(UserFlowOptions.class) && currentTab != null) {
            if (!Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
               TypeChecks.fail(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
               return null;
            }

            bundle.putSerializable("currentTab", (Serializable)Serializable.class.cast(currentTab));
         } else {
            bundle.putParcelable("currentTab", (Parcelable)Parcelable.class.cast(currentTab));
         }
      } else {
         UserFlowOptions defaultTab = UserFlowOptions.MYLISTTAB;
         bundle.putSerializable("currentTab", defaultTab);
      }

      return bundle;
   }

   @Override
   public final int getActionId() {
      return R.id.action_global_to_video_list_display;
   }

   /**
    * Each getter returns null when its key is absent or maps to null. The casts assume the map
    * holds the types the constructor stores.
    */
   public final String getId() {
      return (String)this.arguments.get("id");
   }

   public final String getTitle() {
      return (String)this.arguments.get("title");
   }

   public final IdType getIdType() {
      return (IdType)this.arguments.get("idType");
   }

   public final UserFlowOptions getCurrentTab() {
      return (UserFlowOptions)this.arguments.get("currentTab");
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else {
         if (object != null && this.getClass() == object.getClass()) {
            ActionGlobalToVideoListDisplay other = (ActionGlobalToVideoListDisplay)object;
            if (this.arguments.containsKey("id") != other.arguments.containsKey("id")) {
               return false;
            }

            if (this.getId() != null) {
               if (!this.getId().equals(other.getId())) {
                  return false;
               }
            } else if (other.getId() != null) {
               return false;
            }

            if (this.arguments.containsKey("title") != other.arguments.containsKey("title")) {
               return false;
            }

            if (this.getTitle() != null) {
               if (!this.getTitle().equals(other.getTitle())) {
                  return false;
               }
            } else if (other.getTitle() != null) {
               return false;
            }

            if (this.arguments.containsKey("idType") != other.arguments.containsKey("idType")) {
               return false;
            }

            if (this.getIdType() != null) {
               if (!this.getIdType().equals(other.getIdType())) {
                  return false;
               }
            } else if (other.getIdType() != null) {
               return false;
            }

            if (this.arguments.containsKey("currentTab") != other.arguments.containsKey("currentTab")) {
               return false;
            }

            if (this.getCurrentTab() != null) {
               if (this.getCurrentTab().equals(other.getCurrentTab())) {
                  return true;
               }
            } else if (other.getCurrentTab() == null) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      int idHash;
      if (this.getId() != null) {
         idHash = this.getId().hashCode();
      } else {
         idHash = 0;
      }

      int titleHash;
      if (this.getTitle() != null) {
         titleHash = this.getTitle().hashCode();
      } else {
         titleHash = 0;
      }

      int idTypeHash;
      if (this.getIdType() != null) {
         idTypeHash = this.getIdType().hashCode();
      } else {
         idTypeHash = 0;
      }

      int currentTabHash = 0;
      if (this.getCurrentTab() != null) {
         currentTabHash = this.getCurrentTab().hashCode();
      }

      return ((((31 + idHash) * 31 + titleHash) * 31 + idTypeHash) * 31 + currentTabHash) * 31 + R.id.action_global_to_video_list_display;
   }

   @Override
   public final String toString() {
      return "ActionGlobalToVideoListDisplay(actionId=" + R.id.action_global_to_video_list_display + "){" + "id=" + this.getId() + ", " + "title=" + this.getTitle() + ", " + "idType=" + this.getIdType() + ", " + "currentTab=" + this.getCurrentTab() + "}";
   }
}
