/*
 * Single-method factory that builds a RequestHandle from a response object.
 */
package unnamed;

public interface RequestFactory {
    RequestHandle create(Object response);
}
