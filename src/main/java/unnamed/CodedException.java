/*
 * Checked exception carrying an integer code: 1 when it has no cause, or the supplied code
 * together with a wrapped cause.
 */
package unnamed;

public final class CodedException extends Exception {
  public final int code;

  public CodedException() {
      super();
      this.code = 1;
  }

    public CodedException(int i, Exception exc) {
      super(exc);
      this.code = i;
  }
}
