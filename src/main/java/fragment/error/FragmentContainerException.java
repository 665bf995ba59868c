/*
 * Groups exceptions raised when a fragment is added to a view container. Two messages can be
 * built: one for a container that is not a FragmentContainerView, and one for use of the
 * <fragment> tag.
 */
package fragment.error;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerException extends FragmentException
{
    /**
     * Kept so handlers can inspect the container that was rejected.
     */
    public final ViewGroup container;

    // sign 1: container is not a FragmentContainerView; otherwise: <fragment> tag usage
    public FragmentContainerException(Fragment fragment, ViewGroup container, int sign)
    {
        // Any sign other than 1, such as 0 or 2, builds the <fragment> tag message.
        super(fragment, sign == 1 ? new StringBuilder("Attempting to add fragment ")
                .append(fragment)
                .append(" to container ")
                .append(container)
                .append(" which is not a FragmentContainerView")
                .toString() : new StringBuilder("Attempting to use <fragment> tag to add fragment ")
                .append(fragment)
                .append(" to container ")
                .append(container)
                .toString());
        this.container = container;
    }
}
