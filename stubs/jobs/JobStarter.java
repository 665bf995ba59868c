package jobs;

/** Stand-in for an outside library's job interface that ConfigFlags implements. */
public interface JobStarter
{
    JobResult startAsync(String value);
}
