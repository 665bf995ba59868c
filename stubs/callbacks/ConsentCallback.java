package callbacks;

/**
 * Stand-in for UMP's consent form dismissed listener.
 */
public interface ConsentCallback
{
    void onResult(Object formError);
}
