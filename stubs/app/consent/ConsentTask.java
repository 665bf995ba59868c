package app.consent;

/**
 * Stand-in for UMP's task that sends the app's assets to the consent form.
 */
public class ConsentTask implements Runnable
{
    public ConsentTask(ConsentController controller, int kind)
    {
    }

    @Override
    public void run()
    {
    }
}
