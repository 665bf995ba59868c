package worker;

/** Stand-in for an outside library's update thread that ConfigFlags.startAsync starts. */
public class UpdateThread extends Thread
{
    public UpdateThread(String value, int kind)
    {
    }
}
