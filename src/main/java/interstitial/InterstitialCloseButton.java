/*
 * Builds the close control of an interstitial overlay: a frame holding an image button whose
 * image, fade and layout come from remote flags and a CloseButtonConfig. A click on either the
 * frame or the button records close reason 2 on the AdOverlay and finishes its activity.
 */
package interstitial;

import adclient.ClientConfig;
import adclient.ClientServices;

import adruntime.AdRuntime;

import adutil.AdLog;
import adutil.DisplayUtil;

import anim.ViewAnimatorListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.G7;
import theteacher.additionandsubstraction.R;

public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {
    public final ImageButton closeButton;
    public final AdOverlay owner;

    public InterstitialCloseButton(Context context, CloseButtonConfig buttonConfig, AdOverlay owner) {
        super(context);
        this.owner = owner;
        setOnClickListener(this);

        closeButton = new ImageButton(context);
        // The flag selects the image. An empty value or default uses the platform dialog button,
        // white or black picks a bundled drawable, and any other value falls back to the platform
        // image.
        String buttonImage = (String) ClientConfig.instance.flags.read(G7.b1);
        if (TextUtils.isEmpty(buttonImage) || "default".equals(buttonImage)) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
        } else {
            Resources resources = AdRuntime.instance.resourceProvider.getResources();
            // Without resources, or when the drawable lookup fails or matches no value, the
            // platform image is used.
            if (resources != null) {
                Drawable buttonDrawable = null;
                try {
                    // raw drawable ids of the white and black close button images
                    if ("white".equals(buttonImage)) {
                        buttonDrawable = resources.getDrawable(R.drawable.close_button_light);
                    } else if ("black".equals(buttonImage)) {
                        buttonDrawable = resources.getDrawable(R.drawable.close_button_dark);
                    }
                } catch (Resources.NotFoundException notFound) {
                    AdLog.debug("Close button resource not found, falling back to default.");
                }
                if (buttonDrawable == null) {
                    closeButton.setImageResource(android.R.drawable.btn_dialog);
                } else {
                    closeButton.setImageDrawable(buttonDrawable);
                    closeButton.setScaleType(ImageView.ScaleType.CENTER);
                }
            } else {
                closeButton.setImageResource(android.R.drawable.btn_dialog);
            }
        }
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(this);
        DisplayUtil displayUtil = ClientServices.instance.displayUtil;
        // Top padding is always zero dip, and the left side uses a different conversion helper
        // than the other sides.
        closeButton.setPadding(DisplayUtil.toPixels(context, buttonConfig.paddingLeft), DisplayUtil.dipToPixels(context.getResources().getDisplayMetrics(), 0), DisplayUtil.dipToPixels(context.getResources().getDisplayMetrics(), buttonConfig.paddingRight), DisplayUtil.dipToPixels(context.getResources().getDisplayMetrics(), buttonConfig.paddingBottom));
        closeButton.setContentDescription("Interstitial close button");
        // The frame slot fits padding plus icon; for example, paddingLeft 2, paddingRight 2 and
        // size 32 give a 36 dip width, and paddingBottom 2 gives a 34 dip height, both converted
        // to pixels.
        addView(closeButton, new FrameLayout.LayoutParams(DisplayUtil.dipToPixels(context.getResources().getDisplayMetrics(), buttonConfig.paddingLeft + buttonConfig.paddingRight + buttonConfig.size), DisplayUtil.dipToPixels(context.getResources().getDisplayMetrics(), buttonConfig.paddingBottom + buttonConfig.size), Gravity.CENTER));
        long fadeDuration = ((Long) ClientConfig.instance.flags.read(G7.c1)).longValue();
        // A zero or negative duration shows the button at once, with no fade.
        if (fadeDuration <= 0) {
            return;
        }
        // The animator listener is attached only when that flag is true; otherwise the fade runs
        // without a listener.
        ViewAnimatorListener alphaAnimation = ((Boolean) ClientConfig.instance.flags.read(G7.d1)).booleanValue() ? new ViewAnimatorListener(this, 2) : null;
        // Alpha starts at 0, so the button fades to fully opaque over fadeDuration milliseconds.
        closeButton.setAlpha(0.0f);
        closeButton.animate().alpha(1.0f).setDuration(fadeDuration).setListener(alphaAnimation);
    }

    @Override
    public final void onClick(View view) {
        AdOverlay overlay = this.owner;
        // Without an owner the click is ignored.
        if (overlay != null) {
            overlay.closeReason = 2;
            overlay.activity.finish();
        }
    }
}
