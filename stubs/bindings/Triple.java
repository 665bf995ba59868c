package bindings;

/**
 * Stand-in for a UMP (consent SDK) internal: a three-value holder, also a provider node.
 */
public class Triple
{
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third, int kind)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
