package stream;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Stand-in for kotlinx coroutines' StateFlowImpl: its atomically replaced state. */
public class Magnifier
{
    public static final AtomicReferenceFieldUpdater<Magnifier, Object> stateUpdater = AtomicReferenceFieldUpdater.newUpdater(Magnifier.class, Object.class, "state");
    public volatile Object state;

    public Magnifier(Object initial)
    {
        state = initial;
    }

    public boolean compareAndSet(Object expected, Object update)
    {
        return stateUpdater.compareAndSet(this, expected, update);
    }
}
