/*
 * Exposes a shared immutable list holding one anonymous object, plus an empty marker interface.
 */
package unnamed;

public interface CommonHolder {
    RegularImmutableList DEFAULT = ImmutableLists.of(new Object() {});

    interface Marker {
    }
}
