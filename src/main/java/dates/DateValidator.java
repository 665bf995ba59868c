package dates;

import java.io.File;

/**
 * Whether a day has a history file, named dir/prefix<year>-<month>-<day> with the month 1-based
 * and no zero padding.
 */
public final class DateValidator
{
    private final String dir;
    private final String prefix;

    public DateValidator(String dir, String prefix)
    {
        this.dir = dir;
        this.prefix = prefix;
    }

    public boolean isMarked(int day, int month, int year)
    {
        // Day 5 of month 3 of year Y checks the file prefixY-3-5.
        return new File(dir, prefix + year + "-" + month + "-" + day).exists();
    }

    public boolean hasHistory(int day, int month, int year)
    {
        // Same answer as isMarked.
        return isMarked(day, month, year);
    }
}
