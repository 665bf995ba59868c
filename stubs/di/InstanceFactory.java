package di;

/**
 * Stand-in for a UMP dependency-injection provider node.
 */
public class InstanceFactory
{
    public InstanceFactory(Object source, int kind)
    {
    }
}
