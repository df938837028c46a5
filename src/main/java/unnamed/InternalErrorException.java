/*
 * An exception carrying its own code and message, always reporting type "internalerror" while
 * passing 0 to its superclass.
 */
package unnamed;

public final class InternalErrorException extends SignUpNotAllowedException {

    public final int code;

    public final String message;

    public InternalErrorException(int code, String message) {
        super(0);
        this.code = code;
        this.message = message;
    }

    @Override
    public final String getType() {
        return "internalerror";
    }
}
