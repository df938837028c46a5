/*
 * A serializable location made of latitude, longitude, an accuracy string and routable points.
 * Each getter carries its JSON name; coordinates are boxed Doubles and may be null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class RoutableLocation implements Serializable {
    @SerializedName("routable_points")
    public abstract List<RoutablePoint> getRoutablePoints();

    @SerializedName("accuracy")
    public abstract String getAccuracy();

    @SerializedName("latitude")
    public abstract Double getLatitude();

    @SerializedName("longitude")
    public abstract Double getLongitude();
}
