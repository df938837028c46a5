package org.openapitools.client.apis

/**
 * Resolves the base path from the system property "org.openapitools.client.baseUrl",
 * falling back to the default service URL when the property is not set.
 */
internal object DefaultBasePathProvider : () -> String {
    override fun invoke(): String {
        // Reads the property on each call, so later changes apply immediately.
        return System.getProperties().getProperty("org.openapitools.client.baseUrl", "https://service.example/api")
    }
}
