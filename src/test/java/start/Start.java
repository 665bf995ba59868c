package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;
import theteacher.additionandsubstraction.InterfazJuego;

/**
 * The start command's host (README): starts the server stand-in and InterfazJuego under
 * Robolectric, runs the main looper while the app's own threads sync, download the game elements
 * and build the board, then saves the window as target/start/window.png and prints its visible
 * texts, the open dialogs and the requests the server received. Robolectric's legacy graphics
 * draws no pixels, so the PNG is painted from each view's place, bitmaps, colours and text.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    /**
     * Image pixels per view unit in the saved PNG; for example, a 540-wide window gives a
     * 1080-wide image.
     */
    static final int SCALE = 2;
    Font font;

    @Test
    public void start() throws Exception
    {
        AppServer server = new AppServer(new File("stubs/server/site"));
        server.start(443, 80);
        ActivityController<InterfazJuego> controller = Robolectric.buildActivity(InterfazJuego.class).setup();
        InterfazJuego game = controller.get();
        // The app's threads run on wall time, so each round sleeps 100 ms and then lets the main
        // looper run 100 ms of queued work, for at most 120 s or until the board is up.
        for (long end = System.currentTimeMillis() + 120_000; !boardUp(game) && System.currentTimeMillis() < end; Thread.sleep(100))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        View window = game.getWindow().getDecorView();
        // Every TextView is drawn with this one font, whatever typeface the view itself uses.
        font = Font.createFont(Font.TRUETYPE_FONT, new File("src/main/assets/fonts/Quicksand-Medium.ttf"));
        // This is sized after the loop, so the window must be laid out; a zero width or height
        // would make BufferedImage throw.
        BufferedImage png = new BufferedImage(window.getWidth() * SCALE, window.getHeight() * SCALE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = png.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Scaling once here lets all later drawing use view units.
        g.scale(SCALE, SCALE);
        System.out.println("Visible texts:");
        paint(window, g);
        File file = new File("target/start/window.png");
        file.getParentFile().mkdirs();
        ImageIO.write(png, "png", file);
        System.out.println("Window saved as " + file);
        System.out.println("Open dialogs:");
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing())
            {
                System.out.println("  " + dialog.getClass().getSimpleName() + ":");
                // A null Graphics2D prints the dialog's texts without drawing them into the PNG.
                paint(dialog.getWindow().getDecorView(), null);
            }
        System.out.println("The server received:");
        for (String request : server.received)
            System.out.println("  " + request);

        // This is read before teardown, and the assert comes last, so the PNG, texts and requests
        // are written and the server is stopped even when the board never came up.
        boolean up = boardUp(game);
        controller.pause().stop().destroy();
        server.stop();
        assertTrue("the game board is not up", up);
    }

    static boolean boardUp(InterfazJuego game)
    {
        // The board counts as up only once the engine exists, its UI is ready and the element
        // description dialog has been cleared.
        return game.gameEngine != null && game.gameEngine.uiReady && game.elementDescDialog == null;
    }

    /** Paints the shown view and its children, printing their texts; only prints with no graphics. */
    void paint(View view, Graphics2D g)
    {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        int[] at = new int[2];
        // Window coordinates are used, so a nested view lands in place without adding its parents'
        // offsets.
        view.getLocationInWindow(at);
        int w = view.getWidth(), h = view.getHeight();
        paint(view.getBackground(), at[0], at[1], w, h, g);
        int left = at[0] + view.getPaddingLeft(), top = at[1] + view.getPaddingTop();
        int right = at[0] + w - view.getPaddingRight(), bottom = at[1] + h - view.getPaddingBottom();
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
        {
            Drawable image = ((ImageView) view).getDrawable();
            int iw = image.getIntrinsicWidth(), ih = image.getIntrinsicHeight();
            // FIT_XY, or a drawable with no intrinsic size, fills the padded box; anything else is
            // centred and fitted inside. For example, a 100x50 image in a 200x200 box scales by 2
            // to 200x100 at a top offset of 50.
            if (((ImageView) view).getScaleType() == ImageView.ScaleType.FIT_XY || iw <= 0 || ih <= 0)
                paint(image, left, top, right - left, bottom - top, g);
            else
            {
                float fit = Math.min((right - left) / (float) iw, (bottom - top) / (float) ih);
                int fw = Math.round(iw * fit), fh = Math.round(ih * fit);
                paint(image, (left + right - fw) / 2, (top + bottom - fh) / 2, fw, fh, g);
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            TextView text = (TextView) view;
            System.out.println("  \"" + text.getText() + "\" at " + at[0] + "," + at[1]);
            if (g != null)
            {
                g.setColor(new Color(text.getCurrentTextColor(), true));
                // The text size is in pixels and is used as the font's point size, which matches
                // under the one-to-one scale set above.
                g.setFont(font.deriveFont(text.getTextSize()));
                int tw = g.getFontMetrics().stringWidth(text.getText().toString());
                int gravity = text.getGravity();
                // Only centre-horizontal is honoured; every other horizontal gravity draws from
                // the left padding edge.
                int x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? (left + right - tw) / 2 : left;
                // Centre-vertical places the baseline so that ascent and descent straddle the
                // middle; otherwise the baseline sits one ascent below the top padding.
                int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL
                        ? (top + bottom + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2 : top + g.getFontMetrics().getAscent();
                g.drawString(text.getText().toString(), x, y);
            }
        }
        // Children are painted after their parent, so they cover its background and image.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                paint(((ViewGroup) view).getChildAt(i), g);
    }

    static void paint(Drawable drawable, int x, int y, int w, int h, Graphics2D g)
    {
        // Without graphics this is print-only, and an empty area has nothing to fill.
        if (drawable == null || g == null || w <= 0 || h <= 0)
            return;
        // getCurrent picks the active state of a state-list drawable; other drawables return
        // themselves.
        drawable = drawable.getCurrent();
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
        {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int bw = bitmap.getWidth(), bh = bitmap.getHeight();
            // Android bitmap pixels and TYPE_INT_ARGB both hold 0xAARRGGBB ints, so the array is
            // copied as is and then stretched to w by h.
            int[] pixels = new int[bw * bh];
            bitmap.getPixels(pixels, 0, bw, 0, 0, bw, bh);
            BufferedImage image = new BufferedImage(bw, bh, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, bw, bh, pixels, 0, bw);
            g.drawImage(image, x, y, w, h, null);
        }
        else if (drawable instanceof ColorDrawable || drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null)
        {
            // A ColorDrawable, or a GradientDrawable with a solid colour, is filled as one flat
            // rectangle with no corners or gradient; any other drawable draws nothing.
            g.setColor(new Color(drawable instanceof ColorDrawable ? ((ColorDrawable) drawable).getColor()
                    : ((GradientDrawable) drawable).getColor().getDefaultColor(), true));
            g.fillRect(x, y, w, h);
        }
    }
}
