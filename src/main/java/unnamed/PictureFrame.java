package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A parsed picture frame. */
public final class PictureFrame implements FrameCodec.Frame {

  /**
   * Parses a picture frame.
   *
   * @param frame The data to parse.
   * @return The parsed frame.
   */
  public static PictureFrame parse(BufferReader frame) {
    // Fields are read strictly in this order. Each string and the picture bytes are preceded by
    // their own length, so reordering these reads shifts every later field.
    int type = frame.m();
    // The inner frame.m() runs first, since Java evaluates arguments left to right. It supplies
    // the byte count for the string read.
    String mimeType =
        MimeTypes.p(frame.y(frame.m(), StandardCharsets.US_ASCII));
    String description =
        frame.y(frame.m(), StandardCharsets.UTF_8);
    int width = frame.m();
    int height = frame.m();
    int colorDepth = frame.m();
    int indexedColors = frame.m();
    int pictureSize = frame.m();
    byte[] pictureData = readPictureData(frame, pictureSize);

    return new PictureFrame(
        type, mimeType, description, width, height, colorDepth, indexedColors, pictureData);
  }

  private static final int READ_CHUNK_SIZE = 64 * 1024;

  /**
   * Reads {@code length} bytes of picture data, growing the buffer only as data is actually read.
   */
  private static byte[] readPictureData(BufferReader frame, int length) {
    // The first allocation is capped at 64 KiB, so a large declared length allocates memory only
    // as bytes actually arrive. Zero gives an empty array. A negative length throws
    // NegativeArraySizeException here.
    byte[] buffer = new byte[Math.min(length, READ_CHUNK_SIZE)];
    int read = 0;
    while (read < length) {
      int chunk = Math.min(length - read, READ_CHUNK_SIZE);
      if (read + chunk > buffer.length) {
        // Long arithmetic keeps the doubling from overflowing int. Growth doubles but never
        // exceeds length. For example, 200000 bytes grow the buffer from 65536 to 131072 to
        // 200000.
        long grown = Math.max((long) read + chunk, (long) buffer.length * 2);
        buffer = Arrays.copyOf(buffer, (int) Math.min(length, grown));
      }
      frame.k(read, chunk, buffer);
      read += chunk;
    }
    return buffer;
  }

  /** A type for the frame data. */
  public final int pictureType;

  /** The mime type of the image data. */

  public final String mimeType;

  /** A description of the picture. */

  public final String description;

  /** The width of the picture. */
  public final int width;

  /** The height of the picture. */
  public final int height;

  /** The color depth of the picture. */
  public final int colorDepth;

  /** The number of indexed colors of the picture. */
  public final int indexedColors;

  /** The encoded image data. */

  public final byte[] data;

  /**
   * @param pictureType See {@link #pictureType}.
   * @param mimeType See {@link #mimeType}.
   * @param description See {@link #description}.
   * @param width See {@link #width}.
   * @param height See {@link #height}.
   * @param colorDepth See {@link #colorDepth}.
   * @param indexedColors See {@link #indexedColors}.
   * @param data See {@link #data}.
   */
  public PictureFrame(
      int pictureType,

      String mimeType,

      String description,
      int width,
      int height,
      int colorDepth,
      int indexedColors,
      byte[] data) {

    this.pictureType = pictureType;
    this.mimeType = mimeType;
    this.description = description;
    this.width = width;
    this.height = height;
    this.colorDepth = colorDepth;
    this.indexedColors = indexedColors;
    this.data = data;
  }

  @Override
  public void writeTo(StreamWriter stream) {
    // Only the image bytes and the picture type are written. The other fields are not passed to
    // the stream.
    stream.a(data, pictureType);
  }

  @SuppressWarnings("EqualsGetClass")
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PictureFrame other = (PictureFrame) obj;
    // The image bytes are compared by content, not by array identity.
    return pictureType == other.pictureType
        && mimeType.equals(other.mimeType)
        && description.equals(other.description)
        && width == other.width
        && height == other.height
        && colorDepth == other.colorDepth
        && indexedColors == other.indexedColors
        && Arrays.equals(data, other.data);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, with data hashed by content, so equal frames hash
    // equally.
    int result = 17;
    result = 31 * result + pictureType;
    result = 31 * result + mimeType.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + colorDepth;
    result = 31 * result + indexedColors;
    result = 31 * result + Arrays.hashCode(data);
    return result;
  }

  @Override
  public String toString() {
    return "Picture: mimeType=" + mimeType + ", description=" + description;
  }
}
