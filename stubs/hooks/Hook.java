package hooks;

/** Stand-in for an outside library's marker interface that ConfigFlags implements: only the type. */
public interface Hook
{
}
