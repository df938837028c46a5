/*
 * Helpers for media playback: deriving Opus codec setup data and packet durations, turning numeric
 * playback states into player events, reading XML pull-parser positions and attributes, and
 * printing coroutine continuations for debugging.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.Continuation
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Returns the header bytes unchanged, then two native-order 8-byte longs: the 16-bit little-endian
 * value at offsets 10–11, read as samples at 48 kHz and converted to nanoseconds (312 gives
 * 6,500,000), and the fixed 80,000,000 ns.
 */
fun buildCodecPackets(bytes: ByteArray): ArrayList<Any> {
  val audioFrames = (((bytes[11].toInt() and 255) shl 8) or (bytes[10].toInt() and 255))
  val preSkipNs = (audioFrames * 1_000_000_000L) / 48_000

  return ArrayList<Any>(3).apply {
    add(bytes)
    add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array())
    add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(5_000_000L * 16).array())
  }
}

fun resolveClassLoader(classLoader: ClassLoader?): ClassLoader {
  return classLoader ?: Thread.currentThread().contextClassLoader ?: ClassLoader.getSystemClassLoader()
}

fun findAttributeValue(parser: XmlPullParser, attrName: String): String? {
  for (index in 0 until parser.attributeCount) {
    if (parser.getAttributeName(index) == attrName) {
      return parser.getAttributeValue(index)
    }
  }
  return null
}

fun Any?.identityHashString(): String {
  return Integer.toHexString(System.identityHashCode(this))
}

/**
 * Gives the packet duration in microseconds from its Opus TOC byte: the low two bits choose the
 * frame count, with code 3 taking it from the low six bits of the second byte, and the top five
 * bits choose the per-frame length. Example: TOC 0xFC has config 31 and code 0, so one frame of
 * 2500 shl 3 = 20,000 µs.
 */
fun opusPacketDuration(toc: Byte, secondByte: Byte): Long {
  val tocInt = toc.toInt() and 0xFF
  val code = (toc.toInt() and 0x03)

  val frameCount = when (code) {
    0 -> 1
    1 -> 2
    2 -> 2
    else -> secondByte.toInt() and 0x3F
  }

  val duration = tocInt shr 3
  val audioSize = duration and 0x03

  return frameCount.toLong() * if (duration >= 16) {
    2500 shl audioSize
  } else if (duration >= 12) {
    10000 shl (duration and 0x01)
  } else if (audioSize == 3) {
    60000
  } else {
    10000 shl audioSize
  }
}

/**
 * Maps states 1 to 4 (IDLE, BUFFERING, READY, ENDED) onto the tracker's state and events, ignoring
 * every change while ads play.
 */
fun PlayerStateTracker.handlePlayerState(playbackState: Int, playWhenReady: Boolean) {
  if (this.state == PlayerState.PLAYING_ADS) {
    return
  }
  if (playbackState == 1) {
    Logger.debug("PlayerUtils", "entering IDLE")
    if (this.state in arrayOf(PlayerState.PLAY, PlayerState.PLAYING)) {
      this.onPaused()
    }
    return
  }
  if (playbackState == 2) {
    Logger.debug("PlayerUtils", "entering BUFFERING")
    if (this.state in arrayOf(PlayerState.BUFFERING, PlayerState.REBUFFERING, PlayerState.SEEKED) || this.bufferingSuppressed) {
      return
    }
    // Buffering that interrupts playback counts as a rebuffer; any other state starts an ordinary
    // buffer.
    if (this.state == PlayerState.PLAYING) {
      this.state = PlayerState.REBUFFERING
      this.dispatch(RebufferEvent(null))
    } else {
      this.state = PlayerState.BUFFERING
      this.dispatch(BufferEvent(null))
    }
    return
  }
  if (playbackState == 3) {
    Logger.debug("PlayerUtils", "entering READY")
    // A pending seek is completed first, so the play or pause that follows sees the post-seek
    // state.
    if (this.state == PlayerState.SEEKING) {
      this.onSeeked()
    }
    if (playWhenReady) {
      this.onPlaying()
    } else if (this.state != PlayerState.PAUSED) {
      this.onPaused()
    }
  } else if (playbackState == 4) {
    Logger.debug("PlayerUtils", "entering ENDED")
    // Pause is sent before end, and the state becomes ENDED only after both are dispatched.
    this.dispatch(PauseEvent(null))
    this.dispatch(EndEvent(null))
    this.state = PlayerState.ENDED
  }
}

fun PlayerStateTracker.attachSubtitleTrack(subtitle: CaptionCue) {
  val tag = subtitle.text?.toString()
  val cue = EventPayload()
  if (tag != null) {
    cue.put("vtt", tag)
  }
  EventDispatch.send(this.session.events, SubtitleEvent().apply { payload = cue })
}

@Throws(XmlPullParserException::class)
fun isEndTag(parser: XmlPullParser, name: String): Boolean {
  return parser.eventType == XmlPullParser.END_TAG && parser.name == name
}

@Throws(XmlPullParserException::class)
fun isStartTag(parser: XmlPullParser, name: String): Boolean {
  return parser.eventType == XmlPullParser.START_TAG && parser.name == name
}

fun toDebugString(continuation: Continuation<*>): String {
  if (continuation is DispatchingContinuation) {
    return continuation.toString()
  }
  // Fall back to the class name when the continuation's own toString fails.
  return runCatching { continuation.toString() + "@" + continuation.identityHashString() }
    .getOrElse { continuation.javaClass.name + '@' + continuation.identityHashString() }
}
