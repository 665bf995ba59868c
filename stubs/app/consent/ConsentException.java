package app.consent;

/**
 * Stand-in for UMP's consent error.
 */
public class ConsentException extends Exception
{
    public ConsentException(String message, int code)
    {
        super(message);
    }

    public ConsentException(int code, String message, Throwable cause)
    {
        super(message, cause);
    }

    /** The error handed to the form's callback. */
    public ConsentException toFormError()
    {
        return this;
    }
}
