package progress

/** Stand-in for androidx datastore's cache states: Uninitialized, ReadException, Data (version) and Final. */
abstract class ProgressState(@JvmField val level: Int)

object InitialState : ProgressState(-1)

class IdleState : ProgressState(0)

class ActiveState(level: Int) : ProgressState(level)

class FinalState : ProgressState(Int.MAX_VALUE)
