package inject;

/** Stand-in for a dependency-injection node built with a time source. */
public class TimedSource
{
    public TimedSource(Object source, Object clock)
    {
    }
}
