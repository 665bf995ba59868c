package lifecycle;

import android.app.Activity;

/** Stand-in for an androidx activity-result owner: its activity and finish state. */
public class ActivityFinisher
{
    public int finishState;
    public Activity activity;
}
