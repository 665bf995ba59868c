package app.webbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.B_2;
import androidx.fragment.app.E_2;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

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
        // The wrapper hands out the fake resources, so each toast shows the id of its text.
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
        // The toast is built from this view's context.
        adapter.bridge = new View(context);

        // The request code picks the message, and the grant results pick granted or denied. Codes
        // 2, 4 and 0 each give a different text id.
        adapter.showPermissionToast(new int[] {0}, 2);
        assertEquals("text 2131755105", ShadowToast.getTextOfLatestToast());
        adapter.showPermissionToast(new int[] {-1}, 4);
        assertEquals("text 2131755103", ShadowToast.getTextOfLatestToast());
        adapter.showPermissionToast(new int[] {0, 0}, 0);
        assertEquals("text 2131755101", ShadowToast.getTextOfLatestToast());
        // Null results and request code 5 show no toast, so only the three toasts above are
        // counted.
        adapter.showPermissionToast(null, 1);
        adapter.showPermissionToast(new int[] {0}, 5);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void permissionResultsReachTheFragmentThatAsked()
    {
        E_2 manager = new E_2();
        B_2 request = new B_2();
        request.v = "f1";
        request.requestCode = 7;
        manager.C.add(request);
        int[][] got = new int[2][];
        // Stored under "f1", the same text set on the request above.
        manager.c.fragments.put("f1", new Fragment()
        {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
            {
                assertArrayEquals(new String[] {"CAMERA", "RECORD_AUDIO"}, permissions);
                got[0] = new int[] {requestCode};
                got[1] = grantResults;
            }
        });
        // LinkedHashMap keeps the order, so names and results line up: true becomes 0 (granted)
        // and false becomes -1 (denied).
        Map<String, Boolean> answers = new LinkedHashMap<>();
        answers.put("CAMERA", true);
        answers.put("RECORD_AUDIO", false);
        new WebBridgeAdapter(manager, 0).g(answers);
        // The request code 7 comes back unchanged.
        assertArrayEquals(new int[] {7}, got[0]);
        assertArrayEquals(new int[] {0, -1}, got[1]);
    }
}
