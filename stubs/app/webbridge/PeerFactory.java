package app.webbridge;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

/** Stand-in for androidx webkit's reply-proxy peer factory. */
public class PeerFactory implements Callable<Object>
{
    public PeerFactory(IsomorphicObjectBoundaryInterface target, int kind)
    {
    }

    @Override
    public Object call()
    {
        return new ReplyProxy();
    }
}
