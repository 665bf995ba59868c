package streamsupport;

import kotlin.coroutines.CoroutineContext;

import stream.StreamSink;

/** Stand-in for kotlinx coroutines' SafeCollector: a collector wrapper released after use. */
public class SafeSink implements StreamSink
{
    public SafeSink(StreamSink collector, CoroutineContext context)
    {
    }

    public void release()
    {
    }
}
