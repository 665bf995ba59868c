package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.support.GameInfo;

/**
 * A list of text lines as views, chosen by mode.
 * 0: the items as they are (spinner items).
 * 1: history lines "HH:MM;A:sign:B:result;elapsed;remaining/limit;fails/max;true|false;" as rows.
 */
public final class HistoryAdapter extends BaseAdapter
{
    private final int mode;
    public Context context;
    public GameInfo items;

    public HistoryAdapter(int mode)
    {
        this.mode = mode;
    }

    @Override
    public int getCount()
    {
        // A null items list reads as empty, so no row is asked for until items is assigned.
        return items == null ? 0 : items.size;
    }

    @Override
    public Object getItem(int position)
    {
        return items.getElement(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused only when it is a TextView. Otherwise a new one is built from
        // context, which must be set by then.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(16, 12, 16, 12);
        String item = items.getElement(position);
        view.setText(mode == 1 && item != null ? historyRow(item) : item);
        return view;
    }

    /** "09:05   12 + 7 = 19   0:14   36/50   1/5   ✓"; a line of another form as it is. */
    private static String historyRow(String line)
    {
        // split drops the empty field after the trailing ';', so a full history line gives exactly
        // six fields, 0 to 5.
        String[] fields = line.split(";");
        if (fields.length < 6)
            return line;
        String[] sum = fields[1].split(":");
        // Only a sum with exactly four ':' parts is reformatted, so "12:+:7:19" becomes "12 + 7 =
        // 19".
        String operation = sum.length == 4 ? sum[0] + " " + sum[1] + " " + sum[2] + " = " + sum[3] : fields[1];
        return fields[0] + "   " + operation + "   " + fields[2] + "   " + fields[3] + "   " + fields[4] + "   "
                + ("true".equals(fields[5]) ? "✓" : "✗");
    }
}
