package factories;

/**
 * Stand-in for a UMP dependency-injection provider node.
 */
public class ContextSupplier
{
    public ContextSupplier(Object source, int kind)
    {
    }
}
