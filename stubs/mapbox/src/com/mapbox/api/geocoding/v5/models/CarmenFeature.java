// Stand-in for com.mapbox.api.geocoding.v5.models.CarmenFeature of mapbox-sdk-services (not served
// here): one place of a geocoding answer, read by Gson from the JSON keys of the Geocoding API.
package com.mapbox.api.geocoding.v5.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

public final class CarmenFeature {
    @SerializedName("id") String id;
    @SerializedName("text") String text;
    @SerializedName("place_name") String placeName;
    @SerializedName("place_type") java.util.List<String> placeType;
    /** [longitude, latitude] */
    @SerializedName("center") double[] center;

    public String id() {
        return id;
    }

    public String text() {
        return text;
    }

    public String placeName() {
        return placeName;
    }

    public java.util.List<String> placeType() {
        return placeType;
    }

    public Point center() {
        return center == null || center.length < 2 ? null : Point.fromLngLat(center[0], center[1]);
    }
}
