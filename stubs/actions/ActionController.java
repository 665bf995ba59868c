package actions;

/** Stand-in for appcompat's action mode controller. */
public class ActionController
{
    public void close()
    {
    }
}
