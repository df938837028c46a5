/*
 * IOException carrying a malformed-content flag and an int data type, both reported inside
 * getMessage. The four factories fix those two values for the common cases.
 */
package unnamed;

import java.io.IOException;

public class MalformedContentException extends IOException {
  public final boolean contentMalformed;
  public final int dataType;

  public MalformedContentException(
      String message, Throwable cause, boolean contentMalformed, int dataType) {
    super(message, cause);
    this.contentMalformed = contentMalformed;
    this.dataType = dataType;
  }

  /**
   * The only factory that sets the flag to false.
   */
  public static MalformedContentException fromPlainMessage(String message) {
    return new MalformedContentException(
        message, null, false, 1);
  }

  public static MalformedContentException fromMessage(String message) {
    return new MalformedContentException(message, null, true, 8);
  }

  public static MalformedContentException fromFailure(String message, Exception cause) {
    return new MalformedContentException(message, cause, true, 4);
  }

  public static MalformedContentException fromException(String message, Exception cause) {
    return new MalformedContentException(message, cause, true, 1);
  }

  /**
   * Any base message comes first, followed by a space and a brace block: fromMessage("bad") gives
   * "bad {contentIsMalformed=true, dataType=8}", and a null message leaves only the block.
   */
  @Override
  public String getMessage() {
    String message = super.getMessage();
    StringBuilder builder = new StringBuilder();

    if (message != null) {
      builder.append(message).append(" ");
    }

    builder
        .append("{")
        .append("contentIsMalformed=")
        .append(contentMalformed)
        .append(", dataType=")
        .append(dataType)
        .append("}");

    return builder.toString();
  }
}
