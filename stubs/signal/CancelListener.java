package signal;

/** Stand-in for androidx core's CancellationSignal.OnCancelListener. */
public interface CancelListener
{
    void onCancel();
}
