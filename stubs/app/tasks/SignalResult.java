package app.tasks;

/** Stand-in for Google Play services' Task: its outcome. */
public interface SignalResult
{
    boolean isSuccessful();

    Object getResult();
}
