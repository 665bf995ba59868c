package tasks;

import app.consent.ConsentActionHandler;

/**
 * Stand-in for UMP's task that hands a consent form action to its handlers.
 */
public class ActionTask implements Runnable
{
    public ActionTask(String action, String args, ConsentActionHandler[] handlers, int kind)
    {
    }

    @Override
    public void run()
    {
    }
}
