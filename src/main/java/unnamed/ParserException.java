/*
 * A checked exception whose three constructors pass a message, a cause, or both straight to
 * Exception.
 */
package unnamed;

public class ParserException extends Exception
{
    public ParserException(String message)
    {
        super(message);
    }

    public ParserException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ParserException(Throwable cause)
    {
        super(cause);
    }
}
