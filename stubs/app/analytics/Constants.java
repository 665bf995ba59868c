package app.analytics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase measurement's flag list: the list and the engagement delay flag. */
public final class Constants
{
    public static final List FLAG_LIST = new ArrayList();
    public static final Flag DELAY_FLAG = new Flag(0L);

    /** A flag that answers its default. */
    public static final class Flag
    {
        public final Object value;

        public Flag(Object value)
        {
            this.value = value;
        }

        public Object get(Object override)
        {
            return value;
        }
    }
}
