package stream

/** Stand-in for kotlinx coroutines' Flow: collecting into a sink. */
interface StreamSource {
    suspend fun collect(collector: StreamSink)
}
