/*
 * Schema upgrade that adds an integer product_id column to events; existing rows get NULL.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class AddProductIdMigration implements EventsDbSchema.Upgrade {

    @Override
    public final void upgrade(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN product_id INTEGER");
    }
}
