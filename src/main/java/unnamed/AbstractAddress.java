/*
 * Immutable holder for an address made of eight string parts plus a map of components it did not
 * recognize, all set once by the constructor and exposed through final getters. equals, hashCode
 * and toString are written out field by field, and because they are final they apply unchanged to
 * every subclass. equals accepts any AddressBase and reads the other side through its getters,
 * while hashCode reads this object's own fields. Each getter except getUnrecognized carries a Gson
 * SerializedName in snake_case form.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractAddress extends AddressBase {

  /**
   * Holds the very LinkedHashMap passed to the constructor, since only the reference is assigned,
   * so later changes made through that map show up here.
   */
  public final Map<String, AddressComponent> unrecognized;
  public final String addressNumber;
  public final String street;
  public final String locality;
  public final String place;
  public final String postcode;
  public final String region;
  public final String country;

  public final String confidence;

  /**
   * Any argument may be null; equals, hashCode and toString each treat a null field explicitly,
   * and toString prints it as null.
   */
  public AbstractAddress(
	  LinkedHashMap<String, AddressComponent> unrecognized,
	  String addressNumber,
	  String street,
	  String locality,
	  String place,
	  String postcode,
	  String region,
	  String country,
	  String confidence
  ) {
    this.unrecognized = unrecognized;
    this.addressNumber = addressNumber;
    this.street = street;
    this.locality = locality;
    this.place = place;
    this.postcode = postcode;
    this.region = region;
    this.country = country;
    this.confidence = confidence;
  }

  /**
   * Returns the stored map reference itself, not a copy.
   */
  @Override
  public final Map<String, AddressComponent> getUnrecognized() {
    return unrecognized;
  }

  @Override
  @SerializedName("address_number")
  public final String getAddressNumber() {
    return addressNumber;
  }

  @Override
  @SerializedName("confidence")
  public final String getConfidence() {
    return confidence;
  }

  @Override
  @SerializedName("country")
  public final String getCountry() {
    return country;
  }

  @Override
  @SerializedName("locality")
  public final String getLocality() {
    return locality;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AddressBase qualifies, so an object of a different AddressBase type with the same nine
    // values compares equal to this one.
    if (o instanceof AddressBase) {
      AddressBase that = (AddressBase) o;
      // Fields are checked in declaration order and the first mismatch ends the chain; a null
      // field matches only a null getter result.
      return (this.unrecognized == null
              ? that.getUnrecognized() == null
              : this.unrecognized.equals(that.getUnrecognized()))
          && (this.addressNumber == null
              ? that.getAddressNumber() == null
              : this.addressNumber.equals(that.getAddressNumber()))
          && (this.street == null
              ? that.getStreet() == null
              : this.street.equals(that.getStreet()))
          && (this.locality == null
              ? that.getLocality() == null
              : this.locality.equals(that.getLocality()))
          && (this.place == null
              ? that.getPlace() == null
              : this.place.equals(that.getPlace()))
          && (this.postcode == null
              ? that.getPostcode() == null
              : this.postcode.equals(that.getPostcode()))
          && (this.region == null
              ? that.getRegion() == null
              : this.region.equals(that.getRegion()))
          && (this.country == null
              ? that.getCountry() == null
              : this.country.equals(that.getCountry()))
          && (this.confidence == null
              ? that.getConfidence() == null
              : this.confidence.equals(that.getConfidence()));
    }
    return false;
  }

  @Override
  @SerializedName("place")
  public final String getPlace() {
    return place;
  }

  @Override
  @SerializedName("postcode")
  public final String getPostcode() {
    return postcode;
  }

  @Override
  @SerializedName("region")
  public final String getRegion() {
    return region;
  }

  /**
   * Folds the nine fields in the same order as equals: the running value is multiplied by 1000003
   * with int overflow, then the field's hash is XORed in, with null counting as 0. With every
   * field null, the result is 1000003 to the ninth power, wrapped to 32 bits.
   */
  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (unrecognized == null) ? 0 : unrecognized.hashCode();
    h *= 1000003;
    h ^= (addressNumber == null) ? 0 : addressNumber.hashCode();
    h *= 1000003;
    h ^= (street == null) ? 0 : street.hashCode();
    h *= 1000003;
    h ^= (locality == null) ? 0 : locality.hashCode();
    h *= 1000003;
    h ^= (place == null) ? 0 : place.hashCode();
    h *= 1000003;
    h ^= (postcode == null) ? 0 : postcode.hashCode();
    h *= 1000003;
    h ^= (region == null) ? 0 : region.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    h *= 1000003;
    h ^= (confidence == null) ? 0 : confidence.hashCode();
    return h;
  }

  @Override
  @SerializedName("street")
  public final String getStreet() {
    return street;
  }

  /**
   * Prints each field as name=value, separated by commas; the map appears through its own
   * toString.
   */
  @Override
  public final String toString() {
    return "V6MatchCode{"
        + "unrecognized="
        + unrecognized
        + ", "
        + "addressNumber="
        + addressNumber
        + ", "
        + "street="
        + street
        + ", "
        + "locality="
        + locality
        + ", "
        + "place="
        + place
        + ", "
        + "postcode="
        + postcode
        + ", "
        + "region="
        + region
        + ", "
        + "country="
        + country
        + ", "
        + "confidence="
        + confidence
        + "}";
  }
}
