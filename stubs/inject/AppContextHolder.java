package inject;

import android.app.Application;

/** Stand-in for a dependency-injection node holding the application context. */
public class AppContextHolder
{
    public AppContextHolder(Application application)
    {
    }
}
