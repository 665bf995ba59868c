package app.webbridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeAdapterTest
{
    @Test
    public void permissionNoticeTellsGrantedFromDenied()
    {
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        // each text stands for its string id
        Resources texts = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration())
        {
            @Override
            public CharSequence getText(int id)
            {
                return "text " + id;
            }
        };
        Context context = new ContextWrapper(app)
        {
            @Override
            public Resources getResources()
            {
                return texts;
            }
        };
        // as InterfazJuego.onCreate hands in its anchor view
        WebBridgeAdapter adapter = new WebBridgeAdapter(24, false);
        adapter.bridge = new View(context);

        adapter.showPermissionToast(new int[] {0}, 2);
        assertEquals("text 2131755105", ShadowToast.getTextOfLatestToast());
        adapter.showPermissionToast(new int[] {-1}, 4);
        assertEquals("text 2131755103", ShadowToast.getTextOfLatestToast());
        adapter.showPermissionToast(new int[] {0, 0}, 0);
        assertEquals("text 2131755101", ShadowToast.getTextOfLatestToast());
        adapter.showPermissionToast(null, 1);
        adapter.showPermissionToast(new int[] {0}, 5);
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
