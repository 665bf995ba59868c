package c3;

import android.view.View;

import ads.autopublish.GameController;
import ads.autopublish.GameGraphicsEngine;

/**
 * Hands a tap on a board view to the game with the view's index: kind 0 images, kind 1 texts
 * (the digit buttons 0..9 and the answer buttons 13..16).
 */
public final class IndexedClickListener implements View.OnClickListener
{
    public final GameGraphicsEngine engine;
    public final int kind;

    public IndexedClickListener(GameGraphicsEngine engine, int kind)
    {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void onClick(View view)
    {
        // The tapped view is found by identity in the engine's array, and its index is what the
        // game gets.
        View[] views = kind == 0 ? engine.imageViews : engine.textViews;
        for (int i = 0; i < views.length; i++)
        {
            if (views[i] != view)
                continue;
            if (kind == 0)
                GameController.handleViewClick(engine.game, i);
            else if (i <= 9)
                GameController.handleDigitClick(engine.game, i);
            else if (i >= 13 && i <= 16)
                GameController.handleResultClick(engine.game, i);
            // The first match ends the search; a view not in the array is ignored.
            return;
        }
    }
}
