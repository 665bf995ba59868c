package app.analytics;

import android.os.Bundle;

/** Stand-in for Firebase measurement's screen parameters source. */
public class ParamBuilder
{
    public Bundle getParams(boolean debug)
    {
        return new Bundle();
    }
}
