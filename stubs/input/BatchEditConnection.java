package input;

/** Stand-in for the input connection (androidx emoji2's InputConnection use): the batch-edit calls. */
public interface BatchEditConnection
{
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
