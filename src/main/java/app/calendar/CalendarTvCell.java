package app.calendar;

import logging.ErrorLogger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import l.Z_2;
import theteacher.additionandsubstraction.R;

/**
 * Calendar cell whose constructor sets size, padding and colours from a style code and the display
 * scale. Its onDraw can paint a background rectangle and a coloured marker shape under the
 * superclass's own drawing. The public flags and codes below are read on every onDraw, so a change
 * to them shows on the next draw.
 */
public final class CalendarTvCell
        extends Z_2 {
    /**
     * This flag controls the whole marker, not only smoothing: when false, onDraw draws no shape,
     * whatever colorCode and shapeCode hold. When true it also turns on anti-aliasing for that
     * shape.
     */
    public boolean antiAlias = false;
    /**
     * Kept so onDraw and style 7 can resolve theme colours; it is the same object as the
     * constructor's ctx.
     */
    public final Context context;
    /**
     * When true, onDraw paints a rectangle over the whole view in cal_today_text before any shape.
     * With stroke left true, that rectangle is only outlined.
     */
    public boolean drawBackground = false;
    /**
     * Selects the width band and, for style 7, the horizontal padding. In onDraw it multiplies the
     * circle radius, and below 1.0 it sends the circle to fixed fallback coordinates.
     */
    public final float scale;
    /**
     * Grows text size, width, padding, stroke width and circle radius; the star, rhombus and
     * triangle shapes ignore it and scale with the view's size instead.
     */
    public final int size;
    /**
     * True draws outlines only, with a width that grows with size; false fills the shape and
     * outlines it too.
     */
    public boolean stroke = true;
    /**
     * 'A' to 'L' pick cal_mark_a to cal_mark_l. Any other char, including the default 'Z', falls
     * back to cal_mark_i.
     */
    public char colorCode = 'Z';
    /**
     * The default 'C' is drawn as the rhombus, because 'C' is the code that skips the other shape
     * branches.
     */
    public char shapeCode = 'C';

    /**
     * style picks one of seven looks, 1 to 7. Any other value keeps only the shared setup before
     * the branches and sets no width or padding here. cellScale chooses among width bands;
     * cellSize enlarges text, width and padding.
     */
    public CalendarTvCell(Context ctx, int style, float cellScale, int cellSize) {
        super(ctx, null);

        // The final fields are assigned before the try, so they are set even if the styling below
        // throws.
        this.context = ctx;
        this.scale = cellScale;
        this.size = cellSize;

        try {
            // Layout params base
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            // Width 0 with weight 1 lets a LinearLayout parent split its width equally among
            // sibling cells that also have weight 1.
            this.setLayoutParams(params);

            // Gravedad centrada
            this.setGravity(Gravity.CENTER);
            // This is the default text colour, and styles 1 and 4 keep it. Styles 2, 3, 5, 6 and 7
            // overwrite it below.
            this.setTextColor(getResources().getColor(R.color.cal_text, ctx.getTheme()));
            // For example, cellSize 4 gives text size 22. Style 7 replaces this with cellSize +
            // 16.
            this.setTextSize((float) (cellSize + 18));

            // Styles 1 to 3 share a width table with base offsets 60 to 135 and horizontal padding
            // 20 + cellSize. Styles 4 to 6 use offsets 70 to 145 and padding 15 + cellSize. Style
            // 7 uses that second table with its own padding. Within each group the styles differ
            // only in their colours.
            if (style == 1) {
                // Each half-unit band of scale adds 15 to the width. With cellSize 4 and scale
                // 1.5: 4*5/20 is 1 by integer division, plus 16 plus 60 gives 77. At scale 3.2 the
                // same cell gets 1 + 16 + 105 = 122. A NaN scale matches no band, so no width is
                // set.
                if (scale < 2.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 60);
                } else if (scale >= 2.0 && scale < 2.5) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 75);
                } else if (scale >= 2.5 && scale < 3.0) {
                    this.setWidth((cellSize * 5 / 10) + (cellSize * 4) + 90);
                } else if (scale >= 3.0 && scale < 3.5) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 105);
                } else if (scale >= 3.5 && scale < 4.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 120);
                } else if (scale >= 4.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 135);
                }

                // Padding grows with cellSize: cellSize 4 gives 24 on the left and right and 9 on
                // the top and bottom.
                this.setPadding(20 + cellSize, 5 + cellSize, 20 + cellSize, 5 + cellSize);

            } else if (style == 2) {
                if (scale < 2.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 60);
                } else if (scale >= 2.0 && scale < 2.5) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 75);
                } else if (scale >= 2.5 && scale < 3.0) {
                    this.setWidth((cellSize * 5 / 10) + (cellSize * 4) + 90);
                } else if (scale >= 3.0 && scale < 3.5) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 105);
                } else if (scale >= 3.5 && scale < 4.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 120);
                } else if (scale >= 4.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 135);
                }

                this.setPadding(20 + cellSize, 5 + cellSize, 20 + cellSize, 5 + cellSize);
                // Style 2 uses the today background with the today text colour.
                this.setBackgroundColor(getResources().getColor(R.color.cal_today_bg, ctx.getTheme()));
                this.setTextColor(getResources().getColor(R.color.cal_today_text, ctx.getTheme()));

            } else if (style == 3) {
                if (scale < 2.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 60);
                } else if (scale >= 2.0 && scale < 2.5) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 75);
                } else if (scale >= 2.5 && scale < 3.0) {
                    this.setWidth((cellSize * 5 / 10) + (cellSize * 4) + 90);
                } else if (scale >= 3.0 && scale < 3.5) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 105);
                } else if (scale >= 3.5 && scale < 4.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 120);
                } else if (scale >= 4.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 135);
                }

                this.setPadding(20 + cellSize, 5 + cellSize, 20 + cellSize, 5 + cellSize);
                // Style 3 uses the month background, with cal_today_bg as its text colour.
                this.setBackgroundColor(getResources().getColor(R.color.cal_month_bg, ctx.getTheme()));
                this.setTextColor(getResources().getColor(R.color.cal_today_bg, ctx.getTheme()));

            } else if (style == 4) {
                if (scale < 2.0) {
                    // Same band rule as styles 1 to 3 with 10 more per band: cellSize 4 at scale
                    // 1.5 gives 16 + 1 + 70 = 87.
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 70);
                } else if (scale >= 2.0 && scale < 2.5) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 85);
                } else if (scale >= 2.5 && scale < 3.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 10) + 100);
                } else if (scale >= 3.0 && scale < 3.5) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 115);
                } else if (scale >= 3.5 && scale < 4.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 130);
                } else if (scale >= 4.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 145);
                }

                // Style 4 matches style 1's colours but has less horizontal padding: cellSize 4
                // gives 19 instead of 24.
                this.setPadding(15 + cellSize, 5 + cellSize, 15 + cellSize, 5 + cellSize);

            } else if (style == 5) {
                if (scale < 2.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 70);
                } else if (scale >= 2.0 && scale < 2.5) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 85);
                } else if (scale >= 2.5 && scale < 3.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 10) + 100);
                } else if (scale >= 3.0 && scale < 3.5) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 115);
                } else if (scale >= 3.5 && scale < 4.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 130);
                } else if (scale >= 4.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 145);
                }

                this.setPadding(15 + cellSize, 5 + cellSize, 15 + cellSize, 5 + cellSize);
                // Style 5 uses style 2's colours on the wider table.
                this.setBackgroundColor(getResources().getColor(R.color.cal_today_bg, ctx.getTheme()));
                this.setTextColor(getResources().getColor(R.color.cal_today_text, ctx.getTheme()));

            } else if (style == 6) {
                if (scale < 2.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 70);
                } else if (scale >= 2.0 && scale < 2.5) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 85);
                } else if (scale >= 2.5 && scale < 3.0) {
                    this.setWidth((cellSize * 5 / 10) + (cellSize * 4) + 100);
                } else if (scale >= 3.0 && scale < 3.5) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 115);
                } else if (scale >= 3.5 && scale < 4.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 130);
                } else if (scale >= 4.0) {
                    this.setWidth((cellSize * 5 / 20) + (cellSize * 4) + 145);
                }

                this.setPadding(15 + cellSize, 5 + cellSize, 15 + cellSize, 5 + cellSize);
                // Style 6 uses style 3's colours on the wider table.
                this.setBackgroundColor(getResources().getColor(R.color.cal_month_bg, ctx.getTheme()));
                this.setTextColor(getResources().getColor(R.color.cal_today_bg, ctx.getTheme()));

            } else if (style == 7) {

                // This overrides the text size set before the branches, two units smaller than the
                // other styles.
                this.setTextSize((float) (cellSize + 16));

                if (scale < 2.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 70);
                } else if (scale >= 2.0 && scale < 2.5) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 85);
                } else if (scale >= 2.5 && scale < 3.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 10) + 100);
                } else if (scale >= 3.0 && scale < 3.5) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 115);
                } else if (scale >= 3.5 && scale < 4.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 130);
                } else if (scale >= 4.0) {
                    this.setWidth((cellSize * 4) + (cellSize * 5 / 20) + 145);
                }

                // Paddings según scale
                try {
                    // Horizontal padding rises by 1 per half-unit band, from 9 at scale 0.5 to 16
                    // at 4.0, and does not grow with cellSize; vertical padding stays 5 +
                    // cellSize. A scale below 0.5, or NaN, reaches the final else and gets 11.
                    // Example: scale 2.2 gives 12.
                    if (scale >= 0.5 && scale < 1.0) {
                        this.setPadding(9, 5 + cellSize, 9, 5 + cellSize);
                    } else if (scale >= 1.0 && scale < 1.5) {
                        this.setPadding(10, 5 + cellSize, 10, 5 + cellSize);
                    } else if (scale >= 1.5 && scale < 2.0) {
                        this.setPadding(11, 5 + cellSize, 11, 5 + cellSize);
                    } else if (scale >= 2.0 && scale < 2.5) {
                        this.setPadding(12, 5 + cellSize, 12, 5 + cellSize);
                    } else if (scale >= 2.5 && scale < 3.0) {
                        this.setPadding(13, 5 + cellSize, 13, 5 + cellSize);
                    } else if (scale >= 3.0 && scale < 3.5) {
                        this.setPadding(14, 5 + cellSize, 14, 5 + cellSize);
                    } else if (scale >= 3.5 && scale < 4.0) {
                        this.setPadding(15, 5 + cellSize, 15, 5 + cellSize);
                    } else if (scale >= 4.0) {
                        this.setPadding(16, 5 + cellSize, 16, 5 + cellSize);
                    } else {
                        this.setPadding(11, 5 + cellSize, 11, 5 + cellSize);
                    }
                } catch (Exception ex) {
                    this.setPadding(11, 5 + this.size, 11, 5 + this.size);
                }

                // Header colours are resolved through the stored context, the same theme as ctx.
                this.setBackgroundColor(getResources().getColor(R.color.cal_header_bg, this.context.getTheme()));
                this.setTextColor(getResources().getColor(R.color.cal_today_bg, this.context.getTheme()));
            }

        } catch (Exception ex) {
            // Any exception stops styling partway, keeps whatever was already applied, and is only
            // logged, so the constructor still returns a usable cell.
            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:MyTvCalendar",
                    Log.getStackTraceString(ex));
        }
    }


    /**
     * Builds one closed path of 2*count vertices around (x, y), alternating radius a at even steps
     * and radius r at odd steps, PI/count radians apart from angleOffset. With count 5 and offset
     * 0, outer points sit at 0, 72, 144, 216 and 288 degrees, with inner points halfway between.
     * When a exceeds r the result is a star; when they are equal it is a regular polygon with
     * 2*count sides.
     */
    public static Path createStar(double x, double y, double r, double a, int count, double angleOffset) {
        try {
            Path path = new Path();
            // When count is zero or less the loop never runs, and an empty closed path is
            // returned. With count 0 the double division yields an infinite step without throwing,
            // and the step is never used.
            double step = Math.PI / count;
            for (int i = 0; i < count * 2; i++) {
                // Canvas y grows downward, so increasing theta moves the vertices clockwise on
                // screen.
                double theta = angleOffset + (i * step);
                double cosTheta = Math.cos(theta);
                double sinTheta = Math.sin(theta);

                double px, py;
                if ((i & 1) == 0) {
                    px = cosTheta * a;
                    py = sinTheta * a;
                } else {
                    px = cosTheta * r;
                    py = sinTheta * r;
                }

                // Only the first vertex starts the contour; every later one adds an edge, and
                // close() joins the last vertex back to the first.
                if (i == 0) {
                    path.moveTo((float) (px + x), (float) (py + y));
                } else {
                    path.lineTo((float) (px + x), (float) (py + y));
                }
            }
            path.close();
            return path;
        } catch (Exception ex) {
            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:createStar",
                    Log.getStackTraceString(ex));
            // On failure the method returns null instead of a path, and every caller in this class
            // checks for null before drawing.
            return null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            // One Paint is built per draw and shared by the background and the shape, so the
            // shape's colour replaces the background colour set earlier.
            Paint paint = new Paint();

            // Style por 'stroke'
            if (!this.stroke) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                // Because size*5 is divided by a float, the fraction survives: size 6 gives 30/20
                // = 1.5, plus 5, for a stroke width of 6.5.
                paint.setStyle(Paint.Style.STROKE);
                // parte fraccional después de la división
                paint.setStrokeWidth(this.size * 5 / 20.0f + 5.0f);
            }

            // Fondo extra si drawBackground=true
            if (this.drawBackground) {
                // The rectangle takes this Paint's current style, so when stroke is true only the
                // border of the view's bounds is drawn.
                paint.setAntiAlias(true);
                paint.setColor(getResources().getColor(R.color.cal_today_text, this.context.getTheme()));
                try {
                    canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), paint);
                } catch (Exception ex) {
                    // fallback
                    canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), paint);
                }
            }

            // Colour and shape are chosen only inside this block; without it, nothing beyond the
            // optional background is painted here.
            if (this.antiAlias) {
                paint.setAntiAlias(true);

                // Each letter from 'A' to 'L' maps to its own theme colour; every other char takes
                // the default branch.
                char paintColor = this.colorCode;
                if (paintColor == 'A') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_a, this.context.getTheme()));
                } else if (paintColor == 'B') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_b, this.context.getTheme()));
                } else if (paintColor == 'C') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_c, this.context.getTheme()));
                } else if (paintColor == 'D') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_d, this.context.getTheme()));
                } else if (paintColor == 'E') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_e, this.context.getTheme()));
                } else if (paintColor == 'F') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_f, this.context.getTheme()));
                } else if (paintColor == 'G') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_g, this.context.getTheme()));
                } else if (paintColor == 'H') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_h, this.context.getTheme()));
                } else if (paintColor == 'I') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_i, this.context.getTheme()));
                } else if (paintColor == 'J') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_j, this.context.getTheme()));
                } else if (paintColor == 'K') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_k, this.context.getTheme()));
                } else if (paintColor == 'L') {
                    paint.setColor(getResources().getColor(R.color.cal_mark_l, this.context.getTheme()));
                } else {
                    // default
                    paint.setColor(getResources().getColor(R.color.cal_mark_i, this.context.getTheme()));
                }

                // Forma
                char shapeCode = this.shapeCode;
                // Dispatch: 'A' is a circle, 'B' a rectangle, and 'C' the rhombus in the final
                // else. 'D' to 'J' and 'X' are createStar paths, and 'Y' and 'Z' are triangles.
                // Any other code draws nothing.
                if (shapeCode == 'A') {
                    // círculo
                    try {
                        // The view's real centre is used only when scale is at least 1 and the
                        // view has a size. Otherwise the circle falls back to centre (70, 70) with
                        // radius 15.6. Example: size 10 and scale 2 give radius (13 + 7) * 2 = 40,
                        // centred at width/2 and height/2.1, slightly above the middle.
                        float cx = this.scale >= 1.0 && getWidth() > 0 && getHeight() > 0
                                ? getWidth() / 2.0f : 70.0f;
                        float cy = this.scale >= 1.0 && getWidth() > 0 && getHeight() > 0
                                ? (float) (getHeight() / 2.1) : 70.0f;
                        float rad = this.scale >= 1.0 && getWidth() > 0 && getHeight() > 0
                                ? (13.0f + this.size * 14 / 20.0f) * this.scale : 15.6f;

                        if (canvas != null) {
                            canvas.drawCircle(cx, cy, rad, paint);
                        }
                    } catch (Exception ex) {
                        ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawCircle",
                                Log.getStackTraceString(ex));
                    }

                } else if (shapeCode == 'B') {
                    // rect
                    try {
                        // The inset is 15 on the left, top and right and 25 at the bottom: a 200
                        // by 150 view gives a rectangle from (15, 15) to (185, 125). Before
                        // layout, the fixed corner at 130 is used instead.
                        int margin = 15;
                        int right = getWidth() - 15;
                        int bottom = getHeight() - 25;

                        if (canvas != null) {
                            if (getWidth() > 0 && getHeight() > 0) {
                                canvas.drawRect((float) margin,
                                        (float) margin,
                                        (float) right,
                                        (float) bottom,
                                        paint);
                            } else {
                                canvas.drawRect((float) margin,
                                        (float) margin,
                                        130.0f,
                                        130.0f,
                                        paint);
                            }
                        }
                    } catch (Exception ex) {
                        ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawRest",
                                Log.getStackTraceString(ex));
                    }

                } else if (shapeCode != 'C') {
                    // 'C' skips this whole block and reaches the rhombus in the else below.
                    if (shapeCode == 'D') {
                        // pentágono
                        try {
                            // These star shapes centre at width/2 and height/2.2, above the
                            // vertical middle, and take both radii from the half-width. With width
                            // 120: cx is 60, the inner radius is 37.5 and the outer 50, giving a
                            // five-point star of 10 vertices.
                            float cx = getWidth() / 2.0f;
                            float cy = getHeight() / 2.2f;
                            float r = cx / 1.6f;
                            float a = cx / 1.2f;
                            Path pent = createStar(cx, cy, r, a, 5, 0.0);
                            if (canvas != null && pent != null) {
                                canvas.drawPath(pent, paint);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawStartPentagonal",
                                    Log.getStackTraceString(ex));
                        }

                    } else if (shapeCode == 'E') {
                        // hexágono
                        try {
                            float cx = getWidth() / 2.0f;
                            float cy = getHeight() / 2.2f;
                            // Six outer points make 12 vertices. The inner radius cx/1.4 (about
                            // 42.9 at width 120) gives shallower notches than 'F', which uses
                            // 37.5.
                            float r = cx / 1.4f;
                            float a = cx / 1.2f;
                            Path hex = createStar(cx, cy, r, a, 6, 0.0);
                            if (canvas != null && hex != null) {
                                canvas.drawPath(hex, paint);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawHexagono",
                                    Log.getStackTraceString(ex));
                        }

                    } else if (shapeCode == 'F') {
                        // estrella hexagonal (6 puntas, radio interior menor)
                        try {
                            float cx = getWidth() / 2.0f;
                            float cy = getHeight() / 2.2f;
                            float r = cx / 1.6f;
                            float a = cx / 1.2f;
                            // Same six points as 'E' but with the smaller inner radius cx/1.6, so
                            // the points look sharper.
                            Path hex = createStar(cx, cy, r, a, 6, 0.0);
                            if (canvas != null && hex != null) {
                                canvas.drawPath(hex, paint);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawStartHexagonal",
                                    Log.getStackTraceString(ex));
                        }

                    } else if (shapeCode == 'G') {
                        // octágono (cuatro puntas)
                        try {
                            float cx = getWidth() / 2.0f;
                            float cy = getHeight() / 2.2f;
                            // Count 4 gives 8 vertices: outer points at 0, 90, 180 and 270 degrees
                            // with inner ones between. At width 120, the inner radius of 46.2
                            // against an outer 50 makes the shape close to an octagon.
                            float r = cx / 1.3f;
                            float a = cx / 1.2f;
                            Path oct = createStar(cx, cy, r, a, 4, 0.0);
                            if (canvas != null && oct != null) {
                                canvas.drawPath(oct, paint);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawOctogono",
                                    Log.getStackTraceString(ex));
                        }

                    } else if (shapeCode == 'H') {
                        // pentágono
                        try {
                            float cx = getWidth() / 2.0f;
                            float cy = getHeight() / 2.2f;
                            float r = cx / 1.5f;
                            float a = cx / 1.2f;
                            Path pent = createStar(cx, cy, r, a, 5, 55.0);
                            if (canvas != null && pent != null) {
                                canvas.drawPath(pent, paint);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawStartPentagonal",
                                    Log.getStackTraceString(ex));
                        }

                    } else if (shapeCode == 'I') {
                        // decágono
                        try {
                            float cx = getWidth() / 2.0f;
                            float cy = getHeight() / 2.2f;
                            float r = cx / 1.6f;
                            float a = cx / 1.2f;
                            // Count 10 gives 20 vertices: ten shallow points around the centre.
                            Path dec = createStar(cx, cy, r, a, 10, 0.0);
                            if (canvas != null && dec != null) {
                                canvas.drawPath(dec, paint);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawStart10",
                                    Log.getStackTraceString(ex));
                        }

                    } else if (shapeCode == 'J') {
                        // cometa
                        try {
                            float cx = getWidth() / 2.0f;
                            float cy = getHeight() / 2.2f;
                            float r = cx / 1.6f;
                            float a = cx / 1.2f;
                            // Count 3 gives 6 vertices, a three-point star.
                            Path comet = createStar(cx, cy, r, a, 3, 0.0);
                            if (canvas != null && comet != null) {
                                canvas.drawPath(comet, paint);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawCometa",
                                    Log.getStackTraceString(ex));
                        }

                    } else if (shapeCode == 'X') {
                        // estrella clásica de 5 puntas
                        try {
                            // Unlike the other stars, this one centres at the true middle,
                            // height/2. Its outer radius is 2.63 times the inner, for sharp
                            // points: width 120 gives an inner radius of 20 and an outer of 52.6.
                            float cx = getWidth() / 2.0f;
                            float cy = getHeight() / 2.0f;
                            double factor = cx / 3.0f;
                            double r = factor;
                            double a = factor * 2.63;
                            // An offset of -18 degrees puts the outer points at -18, 54, 126, 198
                            // and 270 degrees. Sine of 270 is -1 and y grows downward, so one tip
                            // points straight up.
                            double offset = Math.toRadians(-18.0);
                            Path star = createStar(cx, cy, r, a, 5, offset);
                            if (canvas != null && star != null) {
                                canvas.drawPath(star, paint);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawStart",
                                    Log.getStackTraceString(ex));
                        }

                    } else if (shapeCode == 'Y') {
                        // The triangle helpers catch and log their own exceptions, like the inline
                        // branches above.
                        drawTriangle(canvas, paint);

                    } else if (shapeCode == 'Z') {
                        drawInvertedTriangle(canvas, paint);
                    }

                } else {
                    // rombo
                    drawRhombus(canvas, paint);
                }
            }

        } catch (Exception ex) {
            // After a failure here, drawing still reaches the superclass call below, so the cell's
            // own content appears even when the background or shape fails.
            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:onDraw",
                    Log.getStackTraceString(ex));
        }
        // The superclass draws the text last, over the background and the shape.
        super.onDraw(canvas);
    }
    // Funciones
    public final void drawRhombus(Canvas canvas, Paint paint) {
        // Vertices run bottom, left, top, right, each size away from the centre, so the rhombus
        // spans 2*size in both directions. size is width/2.3: width 115 gives 50 with cx 57.5,
        // centred at height/2.2. Before layout it uses centre (70, 70) and size 65.
        try {
            float cx, cy, size;

            if (getWidth() > 0 && getHeight() > 0) {
                cx = getWidth() / 2.0f;
                cy = getHeight() / 2.2f;
                size = getWidth() / 1.15f / 2.0f;
            } else {
                cx = 70.0f;
                cy = 70.0f;
                size = 65.0f;
            }

            Path rhombus = new Path();
            rhombus.moveTo(cx, cy + size);
            rhombus.lineTo(cx - size, cy);
            rhombus.lineTo(cx, cy - size);
            rhombus.lineTo(cx + size, cy);
            rhombus.lineTo(cx, cy + size);
            rhombus.close();

            if (canvas != null) {
                canvas.drawPath(rhombus, paint);
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawRombo",
                    Log.getStackTraceString(ex));
        }
    }

    /**
     * Apex-up triangle with half-base width/2.6, centred at height/2.25. For example, with width
     * and height 100, size is about 38.5 and cy about 44.4, so the apex is at about 6 and the base
     * at about 83.
     */
    public final void drawTriangle(Canvas canvas, Paint paint) {
        try {
            float cx, cy, size;

            // Both sizes must be positive to use the view's geometry. Otherwise the fixed centre
            // (70, 50) and half-base 45 put the apex at y 5 and the base at y 95.
            if (getWidth() > 0 && getHeight() > 0) {
                cx = getWidth() / 2.0f;
                cy = getHeight() / 2.25f;
                size = getWidth() / 1.3f / 2.0f;
            } else {
                cx = 70.0f;
                cy = 50.0f;
                size = 45.0f;
            }

            Path tri = new Path();
            // The path goes apex, bottom-left, bottom-right and back to the apex, so the base
            // spans 2*size while the height is also 2*size.
            tri.moveTo(cx, cy - size);
            tri.lineTo(cx - size, cy + size);
            tri.lineTo(cx + size, cy + size);
            tri.lineTo(cx, cy - size);
            tri.close();

            if (canvas != null) {
                canvas.drawPath(tri, paint);
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawTriangle",
                    Log.getStackTraceString(ex));
        }
    }

    /**
     * Apex-down triangle, the mirror of drawTriangle, centred at height/1.8. For example, with a
     * 100 by 100 view the tip is at about 94, and the base is at about 17.
     */
    public final void drawInvertedTriangle(Canvas canvas, Paint paint) {
        try {
            float cx, cy, size;

            // Before layout, the same fallback as drawTriangle puts the tip at y 95 and the base
            // at y 5.
            if (getWidth() > 0 && getHeight() > 0) {
                cx = getWidth() / 2.0f;
                cy = getHeight() / 1.8f;
                size = getWidth() / 1.3f / 2.0f;
            } else {
                cx = 70.0f;
                cy = 50.0f;
                size = 45.0f;
            }

            Path tri = new Path();
            // The path starts at the bottom tip, then goes to the upper-left and upper-right
            // corners; cy sits lower than in drawTriangle, so the shape stays inside a square
            // view.
            tri.moveTo(cx, cy + size);
            tri.lineTo(cx - size, cy - size);
            tri.lineTo(cx + size, cy - size);
            tri.lineTo(cx, cy + size);
            tri.close();

            if (canvas != null) {
                canvas.drawPath(tri, paint);
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error_MyLib_Calendar.MyTvCalendar:drawTrianguloInverso",
                    Log.getStackTraceString(ex));
        }
    }
}
