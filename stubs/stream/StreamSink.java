package stream;

/** Stand-in for kotlinx coroutines' FlowCollector: only the type. */
public interface StreamSink
{
}
