package jobs;

/** Stand-in for an outside library's job result: the success value. */
public enum JobResult
{
    SUCCESS
}
