/*
 * Holds an optimization response made of a code, waypoints and trips, and supplies a Gson adapter
 * that writes and reads it as a JSON object with those three names. The adapter fetches each
 * field's delegate adapter from Gson on first use and caches it in a volatile field shared by
 * write and read, so later calls reuse the same string, waypoint-list and trip-list adapters.
 * Reading collects the three values and builds one OptimizationResponse at the end.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class OptimizationResponse extends AbstractOptimizationResponse {

  public OptimizationResponse(final String code, final List waypoints, final List trips) {
    super(code, waypoints, trips);
  }

  public static final class OptimizationResponseTypeAdapter extends TypeAdapter<BaseOptimizationResponse> {

    public volatile TypeAdapter<String> stringAdapter;

    public volatile TypeAdapter<List<Trip>> tripsAdapter;

    public volatile TypeAdapter<List<Waypoint>> waypointsAdapter;

    public final Gson gson;

    public OptimizationResponseTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "OptimizationResponse" + ")";
    }

    @Override
    public void write(JsonWriter writer, BaseOptimizationResponse value) throws IOException {
      // A null response is written as JSON null rather than as an empty object.
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("code");
      // Null fields are still written, as the name followed by null, so every output object has
      // all three names in the order code, waypoints, trips.
      if (value.code() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(writer, value.code());
      }
      writer.name("waypoints");
      if (value.waypoints() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<List<Waypoint>> waypointsAdapter = this.waypointsAdapter;
        if (waypointsAdapter == null) {
          // The parameterized token gives Gson the element type, so waypoints are written with
          // Waypoint's adapter rather than as raw objects.
          waypointsAdapter = (TypeAdapter<List<Waypoint>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Waypoint.class));
          this.waypointsAdapter = waypointsAdapter;
        }
        waypointsAdapter.write(writer, value.waypoints());
      }
      writer.name("trips");
      if (value.trips() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<List<Trip>> tripsAdapter = this.tripsAdapter;
        if (tripsAdapter == null) {
          tripsAdapter = (TypeAdapter<List<Trip>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Trip.class));
          this.tripsAdapter = tripsAdapter;
        }
        tripsAdapter.write(writer, value.trips());
      }
      writer.endObject();
    }

    @Override
    public BaseOptimizationResponse read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String code = null;
      List waypoints = null;
      List trips = null;
      while (reader.hasNext()) {
        final String _name;
        _name = reader.nextName();
        // A null value is consumed and skipped, which leaves that field null; for example
        // {"code":"Ok","trips":null,"extra":1} yields code Ok with null waypoints and trips, and
        // the default branch skips extra.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "code":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            code = stringAdapter.read(reader);
            continue;
          }
          case "waypoints":
          {
            TypeAdapter<List<Waypoint>> waypointsAdapter = this.waypointsAdapter;
            if (waypointsAdapter == null) {
              waypointsAdapter = (TypeAdapter<List<Waypoint>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Waypoint.class));
              this.waypointsAdapter = waypointsAdapter;
            }
            waypoints = waypointsAdapter.read(reader);
            continue;
          }
          case "trips":
          {
            TypeAdapter<List<Trip>> tripsAdapter = this.tripsAdapter;
            if (tripsAdapter == null) {
              tripsAdapter = (TypeAdapter<List<Trip>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Trip.class));
              this.tripsAdapter = tripsAdapter;
            }
            trips = tripsAdapter.read(reader);
            continue;
          }
          default:
          {
            // An unknown name is skipped whole, including any nested object or array, so extra
            // fields don't stop parsing.
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // A missing name leaves its value null, and a repeated name keeps its last value.
      return new OptimizationResponse(code, waypoints, trips);
    }
  }
}
