/*
 * Credential-creation error event tagged with the provider-configuration exception type string.
 */
package unnamed

class ProviderConfigurationException(message: CharSequence?) : ErrorEvent(
    message,
    "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
) {
}
