/*
 * Builds a new EventDatabaseHelper on every get call from the wrapped provider's Context, the
 * schema version constant and a fixed database name.
 */
package unnamed;

import android.content.Context;

public final class EventStoreProvider implements ViewModelProviderFactory {
    public final ViewModelProviderFactory<Context> contextProvider;

    public EventStoreProvider(ViewModelProviderFactory viewModelProviderFactory) {
        this.contextProvider = viewModelProviderFactory;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        int intValue = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
        return new EventDatabaseHelper(context, intValue, "com.google.android.datatransport.events");
    }
}
