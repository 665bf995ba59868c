package suppliers;

/**
 * Stand-in for a UMP dependency-injection provider node.
 */
public class IndexedSupplier
{
    public IndexedSupplier(int kind)
    {
    }
}
