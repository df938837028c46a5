/*
 * An abstract response type that declares one getter per field. Each getter carries a Gson
 * SerializedName annotation naming its snake_case JSON key, and subclasses supply the values. bbox
 * is a list of doubles, while coordinates, context and match code use nested types.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class GeocodingFeature extends BaseResponse {
   public GeocodingFeature() {
   }

   @SerializedName("mapbox_id")
   public abstract String getMapboxId();

   @SerializedName("feature_type")
   public abstract String getFeatureType();

   @SerializedName("full_address")
   public abstract String getFullAddress();

   @SerializedName("name")
   public abstract String getName();

   @SerializedName("name_preferred")
   public abstract String getNamePreferred();

   @SerializedName("place_formatted")
   public abstract String getPlaceFormatted();

   @SerializedName("bbox")
   public abstract List<Double> getBbox();

   @SerializedName("coordinates")
   public abstract RoutableLocation getCoordinates();

   @SerializedName("context")
   public abstract MapboxContext getContext();

   @SerializedName("match_code")
   public abstract AddressBase getMatchCode();
}
