/*
 * Concrete FragmentException that passes the fragment and the caller's message on unchanged.
 */
package fragment.error;

import androidx.fragment.app.Fragment;

public final class InvalidFragmentException extends FragmentException
{
    public InvalidFragmentException(Fragment fragment, String message)
    {
        super(fragment, message);
    }
}
