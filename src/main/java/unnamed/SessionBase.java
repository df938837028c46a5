/*
 * An abstract session base that passes null to its parent constructor and defines a zero default
 * flag constant.
 */
package unnamed;

public abstract class SessionBase extends SessionCore implements SessionHandle {

    public static final int DEFAULT_FLAGS = 0;

    protected SessionBase() {
        super(null);
    }
}
