package app.consent;

/**
 * Stand-in for UMP's consent form load listener.
 */
public interface FormLoadListener
{
    void onLoaded(ConsentFormLauncher form);
}
