/*
 * Routes a view click to a target chosen by mode. Mode 0 closes the game's main dialog, mode 1
 * sets an ActivityFinisher to state 2 and finishes its activity, and mode 2 swaps s0 between 1 and
 * 2. Mode 3 posts a message to a dialog controller's handler, mode 4 closes an ActionController,
 * and other modes collapse a Toolbar's expanded item. The target's type must match the mode or the
 * cast throws.
 */
package ads.autopublish;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import actions.ActionController;
import app.alert.DialogController;
import lifecycle.ActivityFinisher;
import menu.MenuItemModel;
import widget.ExpandedItemPresenter;

import theteacher.additionandsubstraction.InterfazJuego;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickHandler(Object p_target, int p_mode) {
        this.mode = p_mode;
        this.target = p_target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                InterfazJuego game = (InterfazJuego) this.target;
                // removeAdText is cleared along with the dialog, so the device-Id click in
                // GameDialogListener, which checks it for null, stops writing to it.
                if (game.mainDialog != null) {
                    game.mainDialog.dismiss();
                    game.mainDialog = null;
                    game.removeAdText = null;
                    return;
                }
                return;
            case 1:
                ActivityFinisher finisher = (ActivityFinisher) this.target;
                finisher.finishState = 2;
                finisher.activity.finish();
                return;

            case 2:
                com.google.android.material.datepicker.j_2 calendar = (com.google.android.material.datepicker.j_2) this.target;
                // Only s0 values 2 and 1 lead to a call, which passes H the other of the two
                // values. Any other value does nothing.
                if (calendar.s0 == 2) {
                    calendar.H(1);
                    return;
                } else if (calendar.s0 == 1) {
                    calendar.H(2);
                    return;
                } else {
                    return;
                }
            case 3:
                DialogController controller = (DialogController) this.target;
                // Sends message code 1, carrying the dialog as its object, to the controller's
                // handler, so it is handled on that handler's thread.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 4:
                ((ActionController) this.target).close();
                return;

            default:
                Toolbar toolbar = (Toolbar) this.target;
                MenuItemModel expandedItem;
                ExpandedItemPresenter presenter = toolbar.j0;
                // With no presenter or no expanded item there is nothing to collapse.
                if (presenter == null) {
                    expandedItem = null;
                } else {
                    expandedItem = presenter.expandedItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
        }
    }
}
