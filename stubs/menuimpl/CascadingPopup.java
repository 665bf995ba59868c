package menuimpl;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx appcompat's CascadingMenuPopup: its handler and shown menus. */
public class CascadingPopup
{
    public Handler handler;
    public final List<Object> shownMenus = new ArrayList<>();
}
