/*
 * Pairs a key codec and a value codec with a default value, and computes the encoded size of one
 * key-value entry.
 */
package unnamed;

public final class SerializedEntry<K, V> {
    public final EntryCodec<K, V> codec;
    public final V value;

    public static final class EntryCodec<K, V> {
        public final Codec keyCodec;
        public final Codec valueCodec;
        public final V defaultValue;

        public EntryCodec(Codec keyCodec, Codec valueCodec, Object defaultValue) {
            this.keyCodec = keyCodec;
            this.valueCodec = valueCodec;
            this.defaultValue = (V) defaultValue;
        }
    }

    public SerializedEntry(Codec keyCodec, Codec valueCodec, Object defaultValue) {
        this.codec = new EntryCodec<>(keyCodec, valueCodec, defaultValue);
        // A new entry starts out holding the default value.
        this.value = (V) defaultValue;
    }

    public static <K, V> int computeSize(EntryCodec<K, V> entryCodec, K key, V value) {
        // The key is sized as field 1 and the value as field 2, and the entry size is their sum.
        return FieldTypes.sizeOf(entryCodec.keyCodec, 1, key) + FieldTypes.sizeOf(entryCodec.valueCodec, 2, value);
    }
}
