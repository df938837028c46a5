/*
 * Holds one waypoint of an optimized route: its index in the input list, the index of its trip, a
 * name and a coordinate array. The Gson names on the getters map these to the JSON keys. equals
 * accepts any Waypoint, so instances compare against other Waypoint implementations by the same
 * four values.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public abstract class OptimizationWaypoint extends Waypoint {

    public final int waypointIndex;
    public final int tripsIndex;
    public final String name;
    public final double[] location;

    public OptimizationWaypoint(int waypointIndex,
                         int tripsIndex,
                         String name,
                         double[] location
    ) {
        this.waypointIndex = waypointIndex;
        this.tripsIndex = tripsIndex;
        this.name = name;
        // The array is stored as passed, and getLocation returns this same array, so writes
        // through either reference change equals and hashCode results.
        this.location = location;
    }

    /**
     * Gets the name of the waypoint.
     *
     * @return the name of the waypoint
     */
    @Override
    public final String getName() {
        return name;
    }

    /**
     * Gets the location of the waypoint.
     *
     * @return the coordinate of the waypoint
     */
    @Override
    @SerializedName("location")
    public final double[] getLocation() {
        return location;
    }

    @Override
    @SerializedName("trips_index")
    public final int getTripsIndex() {
        return tripsIndex;
    }

    @Override
    @SerializedName("waypoint_index")
    public final int getWaypointIndex() {
        return waypointIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Waypoint, not only this class, can be equal; index, trip index and name come from
        // the getters.
        if (o instanceof Waypoint) {
            Waypoint that = (Waypoint) o;
            // Arrays.equals compares coordinates element by element; when the other object is also
            // an OptimizationWaypoint, its field is read directly instead of through getLocation.
            return (this.waypointIndex == that.getWaypointIndex())
                    && (this.tripsIndex == that.getTripsIndex())
                    && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
                    && Arrays.equals(this.location, o instanceof OptimizationWaypoint ? ((OptimizationWaypoint) o).location : that.getLocation());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XORing, so after the first
        // step h is 1000003 ^ waypointIndex; a null name adds 0.
        int h = 1;
        h *= 1000003;
        h ^= waypointIndex;
        h *= 1000003;
        h ^= tripsIndex;
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(location);
        return h;
    }

    @Override
    public final String toString() {
        return "OptimizationWaypoint{"
                + "waypointIndex=" + waypointIndex
                + ", tripsIndex=" + tripsIndex
                + ", name=" + name
                + ", rawLocation=" + Arrays.toString(location) + "}";
    }
}
