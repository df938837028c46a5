/*
 * Interface for any object that can return a Resource when asked.
 */
package unnamed;

public interface ResourceProvider {
    Resource getResource();
}
