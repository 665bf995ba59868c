/*
 * Redeclares three full-screen callback hooks as abstract, so every subclass must implement click,
 * show-failure and impression handling.
 */
package ads.promo;

import adcallbacks.FullScreenCallback;

public abstract class AbstractAdCallback extends FullScreenCallback {
    @Override
    public abstract void onAdClicked();

    @Override
    public abstract void onAdFailedToShow();

    @Override
    public abstract void onAdImpression();
}
