/*
 * Gson adapter factory for the geocoding, batch, map-matching and optimization model types. create
 * tests the requested raw type against each model type in a fixed order and returns a new adapter
 * for the first match. A type that matches none gets null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class ModelTypeAdapterFactory extends BaseTypeAdapterFactory {

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matching uses isAssignableFrom, so subclasses of a listed type, such as concrete
        // subclasses of the abstract BatchPayload, get that type's adapter. A class assignable to
        // two listed types gets the adapter of the earlier check, so reordering these checks can
        // change which adapter is used.
        Class<? super T> rawType = typeToken.getRawType();
        if (GeocodingContext.class.isAssignableFrom(rawType)) {
            // The cast to TypeAdapter<T> is unchecked and holds only because the branch was picked
            // by the matching raw type.
            return (TypeAdapter<T>) new GeocodingContextJson.GsonTypeAdapter(gson);
        }
        if (GeocodingPlace.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new GeocodingPlaceJson.GsonTypeAdapter(gson);
        }
        if (GeocodingResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new GeocodingResponseJson.GsonTypeAdapter(gson);
        }
        if (SearchSuggestion.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new SearchSuggestionJson.GsonTypeAdapter(gson);
        }
        if (SearchSuggestionList.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new SearchSuggestionListJson.GsonTypeAdapter(gson);
        }
        if (GeocodingQuery.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new GeocodingQueryJson.GsonTypeAdapter(gson);
        }
        if (GeocodingProperties.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new GeocodingPropertiesJson.GsonTypeAdapter(gson);
        }
        // Each call builds a fresh adapter; the factory keeps no state, so calls for the same type
        // are independent of each other.
        if (BatchPayload.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new BatchPayloadJson.GsonTypeAdapter(gson);
        }
        if (MapboxContext.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new MapboxContextJson.GsonTypeAdapter(gson);
        }
        if (ContextAddress.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new ContextAddressJson.GsonTypeAdapter(gson);
        }
        if (ContextElementBase.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new ContextElementBaseJson.GsonTypeAdapter(gson);
        }
        if (RoutableLocation.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new RoutableLocationJson.GsonTypeAdapter(gson);
        }
        if (Coordinates.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new CoordinatesJson.GsonTypeAdapter(gson);
        }
        if (AddressBase.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new AddressBaseJson.GsonTypeAdapter(gson);
        }
        if (GeocodingFeature.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new GeocodingFeatureJson.GsonTypeAdapter(gson);
        }
        if (BatchResponseItem.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new BatchResponseItemJson.GsonTypeAdapter(gson);
        }
        if (MatchCode.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new MatchCodeJson.GsonTypeAdapter(gson);
        }
        // MatchingError and OptimizationResult are served by adapters nested in ApiError and
        // OptimizationResponse, not by a class named after the model type.
        if (MatchingError.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new ApiError.ApiErrorTypeAdapter(gson);
        }
        if (MatchingRoute.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new MatchingRouteJson.GsonTypeAdapter(gson);
        }
        if (MatchingResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new MatchingResponseJson.GsonTypeAdapter(gson);
        }
        if (Tracepoint.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new TracepointJson.GsonTypeAdapter(gson);
        }
        if (ResponseMetadata.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new ResponseMetadataJson.GsonTypeAdapter(gson);
        }
        if (OptimizationResult.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new OptimizationResponse.OptimizationResponseTypeAdapter(gson);
        }
        if (Waypoint.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new WaypointJson.GsonTypeAdapter(gson);
        }
        if (SuggestionQuery.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new SuggestionQueryJson.GsonTypeAdapter(gson);
        }
        // Returning null rather than throwing lets Gson go on to its other registered factories,
        // including its reflective one, for every type not listed here.
        return null;
    }
}
