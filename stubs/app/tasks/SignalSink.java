package app.tasks;

/** Stand-in for Google Play services' task Continuation. */
public interface SignalSink
{
    Object sendSignal(SignalResult result);
}
