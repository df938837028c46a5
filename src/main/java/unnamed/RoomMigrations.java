/*
 * Schema step that adds a nullable extras column to transport_contexts and replaces its unique
 * index with one that also covers extras.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class RoomMigrations implements Migrations.Migration {
    @Override // unnamed.Migrations.Migration
    public final void migrate(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        // Existing rows get NULL extras. SQLite treats NULLs as distinct in a unique index, so
        // those rows cannot conflict on extras.
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        db.execSQL("DROP INDEX contexts_backend_priority");
    }
}
