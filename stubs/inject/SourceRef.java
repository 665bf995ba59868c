package inject;

/** Stand-in for a dependency-injection provider reference: its target. */
public class SourceRef
{
    public Object target;
}
