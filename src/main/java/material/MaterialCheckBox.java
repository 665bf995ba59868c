/*
 * Checkbox that can tint its button from theme colors. It reads three theme attributes and
 * combines each with the surface color. The four results go into a ColorStateList, built once and
 * cached. The tint is applied when the flag is set, and again on attach if no button tint is
 * present then.
 */
package material;

import compat.ButtonCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.gms.internal.measurement.NetworkAndColors;

import widget.CompatCheckBox;
import theteacher.additionandsubstraction.R;

public final class MaterialCheckBox extends CompatCheckBox
{
    /**
     * ColorStateList picks the first row whose states all match, and a negative attribute means
     * that state must be absent. Row order must match the indices of the colors array.
     */
    public static final int[][] STATE_COLORS = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public boolean useMaterialThemeColors;
    /**
     * Cache filled on first use; later calls return the same list even if the theme changes.
     */
    public ColorStateList tintList;

    public MaterialCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Traced through STATE_COLORS: enabled and checked uses the activated color at 1.0, enabled
     * and unchecked uses colorOnSurface at 0.54. Both disabled rows use colorOnSurface at 0.38.
     */
    private ColorStateList getMaterialThemeColorsTintList()
    {
        if (this.tintList == null)
        {
            int[] colors = new int[4];
            int checkedBoxColor = NetworkAndColors.themeColor(this, R.attr.colorControlActivated);
            int uncheckedBoxColor = NetworkAndColors.themeColor(this, R.attr.colorOnSurface);
            int surfaceColor = NetworkAndColors.themeColor(this, R.attr.colorSurface);
            colors[0] = NetworkAndColors.layer(1.0F, surfaceColor, checkedBoxColor);
            colors[1] = NetworkAndColors.layer(0.54F, surfaceColor, uncheckedBoxColor);
            colors[2] = NetworkAndColors.layer(0.38F, surfaceColor, uncheckedBoxColor);
            colors[3] = NetworkAndColors.layer(0.38F, surfaceColor, uncheckedBoxColor);
            this.tintList = new ColorStateList(STATE_COLORS, colors);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Skips a button tint that is already set, so a tint set elsewhere is kept.
        if ((this.useMaterialThemeColors) && (ButtonCompat.getButtonTintList(this) == null))
        {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors)
    {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors)
        {
            ButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else
        {
            // Passing null removes the button tint, so only the checkbox's own button drawable
            // colors show.
            ButtonCompat.setButtonTintList(this, null);
        }
    }
}
