/*
 * Looks up the protobuf ExtensionRegistry class once, when this class is initialized. The field
 * holds null when that class is not on the classpath, so callers can test for it.
 */
package unnamed;

public final class ExtensionRegistryLoader {
    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> registryClass;
        try {
            registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            registryClass = null;
        }
        extensionRegistryClass = registryClass;
    }
}
