package inject;

/** Stand-in for a dependency-injection provider interface (javax.inject Provider style). */
public interface InstanceSource
{
    Object resolve();
}
