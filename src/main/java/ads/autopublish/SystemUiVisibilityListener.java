package ads.autopublish;

import android.view.View;

/**
 * The type System ui visibility listener.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Visibility changes are ignored.
    }
}
