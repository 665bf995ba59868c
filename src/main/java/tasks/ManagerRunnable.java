package tasks;

import ads.autopublish.AppManager;
import ads.autopublish.AutoPublishAds;
import theteacher.additionandsubstraction.InterfazJuego;

/**
 * AppManager's main-thread job: kind 3, posted after the server sync, builds the ad controller,
 * which loads its house-ad list and starts its tick, then runs the first-run dialogs and the visual promo
 * that need the synced flags.
 */
public final class ManagerRunnable implements Runnable
{
    public final AppManager manager;
    public final int kind;

    public ManagerRunnable(AppManager manager, int kind)
    {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        if (kind != 3)
            return;
        InterfazJuego game = manager.gameActivity;
        // The controller is built only once; a later run keeps the existing one.
        if (game.adController == null)
            game.adController = new AutoPublishAds(manager, game, manager.hostPartA, manager.hostPartB, manager.apiPathA, manager.context.getCacheDir().toString());
        // These run on every kind 3 run, once the controller exists.
        InterfazJuego.loadFirstTimeAnalytics(game);
        InterfazJuego.showVisualPromo(game);
    }
}
