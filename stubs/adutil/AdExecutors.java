package adutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for Google Mobile Ads' background executor. */
public final class AdExecutors
{
    public static final Executor background = Executors.newSingleThreadExecutor();
}
