/*
 * Looks up a ClassProvider by Class key, or checks one exists.
 */
package unnamed;

public interface ClassRegistry {
    ClassProvider getProvider(Class<?> typeKey);

    boolean hasProvider(Class<?> type);
}
