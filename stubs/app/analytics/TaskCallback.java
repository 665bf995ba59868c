package app.analytics;

/** Stand-in for Firebase measurement's task owner: only the type. */
public interface TaskCallback
{
}
