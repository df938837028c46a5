/*
 * Exposes the internal buffer without copying it; only its first size() bytes hold written data.
 */
package unnamed

import java.io.ByteArrayOutputStream

public class ExposedByteArrayOutputStream : ByteArrayOutputStream {
  constructor(size: Int) : super(size)

  fun getBuffer(): ByteArray {
    return buf
  }
}
