/*
 * An IOException that carries the HTTP status code of a failure. Its constructors can also add a
 * cause and a message.
 */
package unnamed;

import java.io.IOException;

public class HttpStatusException extends IOException {

  public final int statusCode;

  public HttpStatusException(int statusCode) {
    this.statusCode = statusCode;
  }

  public HttpStatusException(int statusCode, Exception e) {
    super(e);
    this.statusCode = statusCode;
  }

  public HttpStatusException(String message, Exception e, int statusCode) {
    super(message, e);
    this.statusCode = statusCode;
  }

}
