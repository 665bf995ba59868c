package app.consent;

import android.content.Intent;

/**
 * Stand-in for UMP's application context wrapper.
 */
public interface ConsentContext
{
    void startActivity(Intent intent);
}
