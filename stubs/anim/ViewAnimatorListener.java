package anim;

import android.animation.AnimatorListenerAdapter;

/** Stand-in for Google Mobile Ads' overlay fade-in listener. */
public class ViewAnimatorListener extends AnimatorListenerAdapter
{
    public ViewAnimatorListener(Object owner, int kind)
    {
    }
}
