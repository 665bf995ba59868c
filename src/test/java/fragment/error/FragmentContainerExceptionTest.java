package fragment.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerExceptionTest
{
    @Test
    public void messageFollowsTheSign()
    {
        // toString is fixed to "F" so the expected message does not depend on the default Fragment
        // text.
        Fragment fragment = new Fragment()
        {
            @Override
            public String toString()
            {
                return "F";
            }
        };
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // The last argument picks the message: 1 gives the not-a-FragmentContainerView text and 0
        // the <fragment> tag text, as the asserts below check.
        FragmentContainerException wrongView = new FragmentContainerException(fragment, container, 1);
        assertEquals("Attempting to add fragment F to container " + container + " which is not a FragmentContainerView", wrongView.getMessage());
        assertSame(container, wrongView.container);
        assertSame(fragment, wrongView.fragment);
        assertEquals("Attempting to use <fragment> tag to add fragment F to container " + container,
                new FragmentContainerException(fragment, container, 0).getMessage());
    }
}
