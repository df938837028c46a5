/*
 * Combines the read-only and writable handler interfaces into one type without adding members.
 */
package unnamed

interface DualHandler : ReadOnlyHandler, WritableHandler
