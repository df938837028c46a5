/*
 * Holds read-only start and end Long values.
 */
package unnamed

class TimeSpan(val start: Long, i: Int, val end: Long) {
}
