package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Context element of a V6 response: unrecognized values, mapbox id and name.
 */
public abstract class V6ContextElement extends ContextElementBase {

  public final Map<String, AddressComponent> unrecognized;
  public final String mapboxId;
  public final String name;

  /**
   * The map is stored by reference, so later changes to it also change equals, hashCode and
   * toString.
   */
  public V6ContextElement(LinkedHashMap unrecognized, String mapboxId, String name) {
    this.unrecognized = unrecognized;
    this.mapboxId = mapboxId;
    this.name = name;
  }

  /**
   * Getter for unrecognized values parsed from the API response.
   *
   * @return map of unrecognized values
   */
  @Override
  public final Map<String, AddressComponent> getUnrecognized() {
    return unrecognized;
  }

  /**
   * A unique identifier for the feature.
   *
   * @return the mapbox id
   */
  @Override
  @SerializedName("mapbox_id")
  public final String getMapboxId() {
    return mapboxId;
  }

  /**
   * A localized context element name. For example, "Manhattan".
   *
   * @return name of the context element
   */
  @Override
  @SerializedName("name")
  public final String getName() {
    return name;
  }

  @Override
  public final boolean equals(Object o) {
    // Any ContextElementBase can be equal, not only this class. The comparison goes through the
    // other side's getters, and a null field equals only null.
    if (o != this) {
      if (o instanceof ContextElementBase) {
        ContextElementBase that = (ContextElementBase) o;
        Map<String, AddressComponent> unrecognized = this.unrecognized;
        if (unrecognized == null ? that.getUnrecognized() == null : unrecognized.equals(that.getUnrecognized())) {
          String mapboxId = this.mapboxId;
          if (mapboxId == null ? that.getMapboxId() == null : mapboxId.equals(that.getMapboxId())) {
            String name = this.name;
            if (name == null ? that.getName() == null : name.equals(that.getName())) {
              return true;
            }
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    Map<String, AddressComponent> unrecognized = this.unrecognized;
    // Each field is folded in as (h ^ hash) * 1000003, starting from 0xf4243, which is 1000003.
    // Null fields count as 0, and int overflow is intended. The same three fields as equals keep
    // the two consistent.
    int h = ((unrecognized == null ? 0 : unrecognized.hashCode()) ^ 0xf4243) * 1000003;
    String mapboxId = this.mapboxId;
    int h1 = (h ^ (mapboxId == null ? 0 : mapboxId.hashCode())) * 1000003;
    String name = this.name;
    return h1 ^ (name != null ? name.hashCode() : 0);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("V6ContextElement{unrecognized=").append(unrecognized).append(", mapboxId=")
        .append(mapboxId).append(", name=");
    return StringHelper.appendAndBuild(name, "}", builder);
  }
}
