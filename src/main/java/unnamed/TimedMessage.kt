/*
 * Timed entry holding a message, its side, and start and end times.
 */
package unnamed

class TimedMessage(startTime: Long, endTime: Long, message: String, side: MessageSide) : TimedEntry(startTime, endTime, message, side)
