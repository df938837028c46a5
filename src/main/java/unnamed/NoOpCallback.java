/*
 * Callback interface with no methods of its own, plus one shared anonymous INSTANCE.
 */
package unnamed;

public interface NoOpCallback {
  NoOpCallback INSTANCE = new NoOpCallback() {};
}
