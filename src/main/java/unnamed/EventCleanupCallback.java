/*
 * Callback holding two untyped values whose meaning depends on which interface method is called.
 * As an EventStore transaction it runs the setup statement, reports per-transport counts of events
 * with 16 or more attempts as dropped for reaching max retries, and then deletes those rows. As a
 * QueryFeatureStateCallback it passes both values, cast to Mapbox types, with the result to
 * MapboxMap.b.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.QueryFeatureStateCallback;
import com.mapbox.maps.interactions.FeatureStateCallback;
import com.mapbox.maps.interactions.TypedFeaturesetDescriptor;

public final class EventCleanupCallback
implements QueryFeatureStateCallback,
EventStore.Transaction {
    public final Object sink;
    public final Object setupSql;

    public EventCleanupCallback(Object object, Object object2) {
        this.sink = object;
        this.setupSql = object2;
    }

    @Override
    public Object apply(Object object) {
        EventStore store = (EventStore)this.sink;
        String string = (String)this.setupSql;
        SQLiteDatabase database = (SQLiteDatabase)object;
        // The setup statement runs first, on the same database handle as the count and the delete.
        database.compileStatement(string).execute();
        Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
        try {
            // One row per transport name; counts are reported before the delete so the dropped
            // events are recorded.
            while (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                String string2 = cursor.getString(1);
                store.recordDropped(count, EventLog.Reason.MAX_RETRIES_REACHED, string2);
            }
        } finally {
            // Closed in finally so the cursor is released even if recordDropped throws.
            cursor.close();
        }
        // Uses the same threshold of 16 as the count query, so the rows removed are the ones just
        // reported.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public void run(Expected expected) {
        MapboxMap.b((FeatureStateCallback)this.sink, (TypedFeaturesetDescriptor)this.setupSql, expected);
    }
}
