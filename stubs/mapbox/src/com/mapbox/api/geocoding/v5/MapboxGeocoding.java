// Stand-in for com.mapbox.api.geocoding.v5.MapboxGeocoding of mapbox-sdk-services (not served here).
// It sends the Geocoding API request (GET geocoding/v5/mapbox.places/{query}.json) with the real
// Retrofit and Gson, like the library does. The host is the system property
// "mapbox.geocoding.baseUrl" (the start runner points it at the stubs/ KAPI stand-in), by default
// the public Mapbox API host.
package com.mapbox.api.geocoding.v5;

import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.geojson.Point;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public final class MapboxGeocoding {
    public static final String BASE_URL_PROPERTY = "mapbox.geocoding.baseUrl";
    private static final String DEFAULT_BASE_URL = "https://api.mapbox.com/";

    interface GeocodingService {
        @GET("geocoding/v5/{mode}/{query}.json")
        Call<GeocodingResponse> getCall(@Path("mode") String mode, @Path("query") String query,
                                        @Query("access_token") String accessToken, @Query("types") String types,
                                        @Query("proximity") String proximity, @Query("limit") String limit);
    }

    private final Call<GeocodingResponse> call;

    private MapboxGeocoding(Builder builder) {
        String base = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!base.endsWith("/")) base = base + "/";
        GeocodingService service = new Retrofit.Builder().baseUrl(base)
            .addConverterFactory(GsonConverterFactory.create()).build().create(GeocodingService.class);
        call = service.getCall("mapbox.places", builder.query, builder.accessToken, builder.types, builder.proximity, builder.limit);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Sends the request; the callback runs on the main thread on Android. */
    public void enqueueCall(Callback<GeocodingResponse> callback) {
        call.enqueue(callback);
    }

    public void cancelCall() {
        call.cancel();
    }

    public static final class Builder {
        private String accessToken;
        private String query;
        private String types;
        private String proximity;
        private String limit;

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /** Forward geocoding: place names matching the text. */
        public Builder query(String query) {
            this.query = query;
            return this;
        }

        /** Reverse geocoding: places at the point. */
        public Builder query(Point point) {
            this.query = String.format(Locale.US, "%f,%f", point.longitude(), point.latitude());
            return this;
        }

        public Builder types(String types) {
            this.types = types;
            return this;
        }

        public Builder proximity(Point point) {
            this.proximity = String.format(Locale.US, "%f,%f", point.longitude(), point.latitude());
            return this;
        }

        public Builder limit(int limit) {
            this.limit = String.valueOf(limit);
            return this;
        }

        public MapboxGeocoding build() {
            if (accessToken == null || accessToken.isEmpty()) {
                throw new IllegalStateException("Using Mapbox Services requires setting a valid access token.");
            }
            if (query == null || query.trim().isEmpty()) {
                throw new IllegalStateException("A query with at least one character or digit is required.");
            }
            return new MapboxGeocoding(this);
        }
    }
}
