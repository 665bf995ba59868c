package stream;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Stand-in for kotlinx coroutines' StateFlowImpl: its atomically replaced state. */
public class StateFlowImpl
{
    public static final AtomicReferenceFieldUpdater<StateFlowImpl, Object> stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl.class, Object.class, "state");
    public volatile Object state;

    public StateFlowImpl(Object initial)
    {
        state = initial;
    }

    public boolean compareAndSet(Object expected, Object update)
    {
        // A plain swap with no null-to-NULL mapping and no collector wakeup, unlike kotlinx
        // StateFlowImpl.
        return stateUpdater.compareAndSet(this, expected, update);
    }
}
