package app.support;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontsThreadTest
{
    @Test
    public void runsTheJobOnANamedBackgroundThread() throws Exception
    {
        AtomicReference<String> ranOn = new AtomicReference<>();
        FontsThread thread = new FontsThread(() -> ranOn.set(Thread.currentThread().getName()));
        thread.start();
        // The timeout keeps a hung thread from blocking the run; the assertion then fails on null.
        thread.join(5000);
        assertEquals("fonts-androidx", ranOn.get());
    }
}
