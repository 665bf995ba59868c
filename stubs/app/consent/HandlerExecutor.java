package app.consent;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Stand-in for UMP's executor that runs tasks on a handler's thread.
 */
public class HandlerExecutor implements Executor
{
    private final Handler handler;

    public HandlerExecutor(Handler handler, int kind)
    {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task)
    {
        handler.post(task);
    }
}
