/*
 * Declares no members of its own, relying solely on what CallbackRegistry.Callback provides.
 */
package unnamed;

public final class NoopCallback implements CallbackRegistry.Callback {
}
