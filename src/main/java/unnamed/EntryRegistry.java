/*
 * Indexes ProtoFieldKey objects by a key made of their field number and wire type. The no-argument
 * constructor starts with a mutable HashMap, while the int constructor uses an empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EntryRegistry {
  public static final int NO_FLAGS = 0;
  public final Map<EntryKey, ProtoFieldSpec.ProtoFieldKey<?, ?>> entries;

  static {
    new EntryRegistry(0);
  }

  public EntryRegistry() {
    this.entries = new HashMap<>();
  }

  public final void addEntry(ProtoFieldSpec.ProtoFieldKey<?, ?> obj) {
    // A second key with the same field number and wire type replaces the earlier one.
    this.entries.put(new EntryKey(obj.fieldNumber, obj.fieldType.wireType), obj);
  }

  public static final class EntryKey {
    public final Object source;
    public final int value;

    public EntryKey(Object obj, int i) {
      this.source = obj;
      this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
      boolean sameSource;

      if (!(obj instanceof EntryKey)) {
        return false;
      }
      EntryKey key = (EntryKey) obj;
      // The source is compared by identity, which keeps equals consistent with the identity-based
      // hashCode.
      sameSource = this.source == key.source;
      return sameSource && this.value == key.value;
    }

    @Override
    public final int hashCode() {
      // For example, an identity hash of 3 and a value of 2 give 3*65535+2 = 196607; large
      // identity hashes wrap around in int arithmetic.
      return System.identityHashCode(this.source) * 65535 + this.value;
    }
  }

  public EntryRegistry(int registry) {
    // The argument is ignored, and the registry gets an empty map.
    this.entries = Collections.emptyMap();
  }
}
