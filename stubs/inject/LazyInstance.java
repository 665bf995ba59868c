package inject;

/** Stand-in for a dependency-injection lazy value interface. */
public interface LazyInstance
{
    Object resolve();
}
