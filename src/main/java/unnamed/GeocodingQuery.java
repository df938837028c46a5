/*
 * Abstract description of a geocoding query. The SerializedName annotation on each getter gives
 * the JSON key for that value. Text fields, the bounding box, the result limit, the autocomplete
 * flag and the type list are each exposed as boxed or list values.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class GeocodingQuery {
  /**
   * Keys use snake_case, so address_line1 maps to getAddressLine1.
   */
  @SerializedName("address_line1") public abstract String getAddressLine1();
  @SerializedName("address_number") public abstract String getAddressNumber();
  @SerializedName("autocomplete") public abstract Boolean getAutocomplete();
  @SerializedName("bbox") public abstract List<Double> getBbox();
  @SerializedName("block") public abstract String getBlock();
  @SerializedName("country") public abstract String getCountry();
  @SerializedName("language") public abstract String getLanguage();
  @SerializedName("limit") public abstract Integer getLimit();
  @SerializedName("locality") public abstract String getLocality();
  @SerializedName("neighborhood") public abstract String getNeighborhood();
  @SerializedName("place") public abstract String getPlace();
  @SerializedName("postcode") public abstract String getPostcode();
  @SerializedName("proximity") public abstract String getProximity();
  /**
   * The free-text query goes under the short key q, not under its getter name.
   */
  @SerializedName("q") public abstract String getQuery();
  @SerializedName("region") public abstract String getRegion();
  @SerializedName("street") public abstract String getStreet();
  @SerializedName("types") public abstract List<String> getTypes();
  @SerializedName("worldview") public abstract String getWorldview();

}
