package c3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A text of the game board (digit buttons, labels) placed by start or end margin and a y
 * offset in the game's RelativeLayout.
 */
public class PositionedTextView extends TextView implements View.OnClickListener
{
    public Context context;
    public int baseWidth;
    public int baseHeight;
    public int posPercentY;
    public int posStart;
    public int posEnd;

    public PositionedTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    /** From the start when end is 0, else from the end; y from the top. */
    public void setPosition(int start, int end, int y)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // A positive end anchors the view to the parent's end; zero or a negative end falls back
        // to the start margin.
        if (end > 0)
        {
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            // Only the chosen side's margins are set; the other side keeps any margin set before.
            params.setMarginEnd(end);
            params.rightMargin = end;
        }
        else
        {
            // Drops an earlier end rule, or a view moved back to start placement would stay pinned
            // to the end.
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            params.setMarginStart(start);
            params.leftMargin = start;
        }
        params.topMargin = y;
        setLayoutParams(params);
    }

    public void updateText(String text)
    {
        setText(text);
    }

    @Override
    public void onClick(View view)
    {
    }
}
