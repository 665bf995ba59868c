package theteacher.additionandsubstraction;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterfazJuegoTest
{
    @Test
    public void startsWithTheGameScreenAndTheLoadingDialog()
    {
        // setup() takes the activity through create, start and resume, so the checks below see the
        // screen as it is after launch.
        ActivityController<InterfazJuego> controller = Robolectric.buildActivity(InterfazJuego.class).setup();
        InterfazJuego game = controller.get();
        assertTrue(game.findViewById(R.id.game_container) instanceof RelativeLayout);
        assertTrue(game.findViewById(R.id.BannerAbajo) instanceof FrameLayout);
        assertNotNull(InterfazJuego.gameHolder);
        assertTrue(game.elementDescDialog.isShowing());
        // The activity is taken through pause, stop and destroy so its lifecycle ends inside this
        // test.
        controller.pause().stop().destroy();
    }
}
