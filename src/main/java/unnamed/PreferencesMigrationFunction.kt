/*
 * Moves entries from a shared-preferences snapshot into a typed preferences map. invoke creates a
 * fresh instance, stores both snapshots in its fields and runs invokeSuspend at once. That method
 * filters the shared entries by the optional key filter and passes set values through toSet. It
 * then drops keys the current preferences already hold and adds the rest by value type. The result
 * is a new MutablePrefs built from a copy of the merged map, with true as its second argument.
 */
package unnamed

import java.util.LinkedHashMap

class PreferencesMigrationFunction(
    arity: Int,
    completion: Continuation2<Any?>?
) :
    SuspendFunctionBase(arity, completion),
    FilterCallback<SharedPrefsSnapshot?, PrefsSnapshot?, Continuation2<Any?>?, Any?> {
    var sharedPrefsState: SharedPrefsSnapshot? = null
    var currentPreferences: PrefsSnapshot? = null

    override fun invokeSuspend(obj: Any?): Any? {
        ResultUtils.throwOnFailure(obj)
        val sharedPrefsState = sharedPrefsState as SharedPrefsSnapshot
        val currentPreferences = currentPreferences as PrefsSnapshot
        // The names of keys already present are collected first; these keys are later kept from
        // being overwritten by shared values.
        val keysToMigrate = currentPreferences.asMap().keys
        val keysToMigrateStrings = IterableHelpers.sizeOrDefault(keysToMigrate, 10)
        val keyNames: MutableCollection<Any?> = ArrayList(keysToMigrateStrings)
        val iterator = (keysToMigrate as Iterable<*>).iterator()
        while (iterator.hasNext()) {
            val key = iterator.next() as PrefsSnapshot.Key<*>
            keyNames.add(key.name)
        }
        val keysToMigrateStringsLiteral = keyNames as List<*>
        val sharedPrefs: Map<String, *> = sharedPrefsState.sharedPrefs.getAll()
        val filteredPrefs = LinkedHashMap<Any?, Any?>()
        val filterIterator = sharedPrefs.entries.iterator()
        while (filterIterator.hasNext()) {
            val entry = filterIterator.next()
            val keyFilter = sharedPrefsState.keyFilter
            // A null keyFilter keeps every entry; otherwise only listed keys pass. With filter
            // {"a"} and shared entries a and b, only a is kept.
            if (if (keyFilter != null) keyFilter.contains(entry.key) else true) {
                filteredPrefs.put(entry.key, entry.value)
            }
        }
        val copiedPrefs = LinkedHashMap<Any?, Any?>(MapSizing.capacityFor(filteredPrefs.size))
        for (entry in filteredPrefs.entries) {
            val value = entry.value
            val copiedValue: Any? = if (value is Set<*>) {
                CollectionUtils3.toSet(value as Iterable<*>)
            } else {
                value
            }
            copiedPrefs.put(entry.key, copiedValue)
        }
        val newPrefs: MutableMap<Any?, Any?> = LinkedHashMap()
        val newIterator = copiedPrefs.entries.iterator()
        while (newIterator.hasNext()) {
            val entry = newIterator.next()
            // Keys already in the current preferences are skipped: if current holds "a" and the
            // shared entries are a and b, only b is migrated.
            if (!keysToMigrateStringsLiteral.contains(entry.key as String)) {
                newPrefs.put(entry.key, entry.value)
            }
        }
        // Starts from a copy of the current map, so existing entries stay and the migrated ones
        // are added beside them.
        val initialPreferences = LinkedHashMap(currentPreferences.asMap())
        val mutablePreferences = MutablePrefs(initialPreferences, false)
        val entryIterator = newPrefs.entries.iterator()
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            val key = entry.key as String
            val value = entry.value
            // Values other than Boolean, Float, Int, Long, String or Set are not added. A Set
            // value is cast to a set of strings.
            when (value) {
                is Boolean -> {
                    mutablePreferences.put(PrefsSnapshot.Key<Boolean>(key), value)
                }
                is Float -> {
                    mutablePreferences.put(PrefsSnapshot.Key<Float>(key), value)
                }
                is Int -> {
                    mutablePreferences.put(PrefsSnapshot.Key<Int>(key), value)
                }
                is Long -> {
                    mutablePreferences.put(PrefsSnapshot.Key<Long>(key), value)
                }
                is String -> {
                    mutablePreferences.put(PrefsSnapshot.Key<String>(key), value)
                }
                is Set<*> -> {
                    mutablePreferences.put(PrefsSnapshot.Key<Set<String>>(key), value as Set<String>)
                }
            }
        }
        // Copies the accumulated map into a new MutablePrefs created with true, unlike the false
        // used while entries were added.
        val prefs = LinkedHashMap(mutablePreferences.currentMap())
        return MutablePrefs(prefs, true)
    }

    override fun invoke(source: SharedPrefsSnapshot?, current: PrefsSnapshot?, completion: Continuation2<Any?>?): Any? {
        val migration = PreferencesMigrationFunction(3, completion)
        migration.sharedPrefsState = source
        migration.currentPreferences = current
        // Runs the body directly instead of suspending, so the migrated preferences come back as
        // the return value.
        return migration.invokeSuspend(Unit)
    }
}
