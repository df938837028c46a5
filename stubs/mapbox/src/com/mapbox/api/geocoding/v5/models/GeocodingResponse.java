// Stand-in for com.mapbox.api.geocoding.v5.models.GeocodingResponse of mapbox-sdk-services (not
// served here): the feature collection a geocoding request answers with.
package com.mapbox.api.geocoding.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class GeocodingResponse {
    @SerializedName("type") String type;
    @SerializedName("query") List<String> query;
    @SerializedName("features") List<CarmenFeature> features;

    public String type() {
        return type;
    }

    public List<String> query() {
        return query;
    }

    public List<CarmenFeature> features() {
        return features == null ? Collections.<CarmenFeature>emptyList() : features;
    }
}
