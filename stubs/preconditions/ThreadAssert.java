package preconditions;

import android.os.Looper;

/** Stand-in for Google Mobile Ads' main-thread precondition. */
public final class ThreadAssert
{
    public static void assertMainThread(String message)
    {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException(message);
    }
}
