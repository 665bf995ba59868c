package com.google.android.gms.internal.ads;

import app.consent.ConsentActionHandler;

/**
 * Stand-in for a UMP internal (obfuscated): the consent URL listener's action handler.
 */
public interface ed extends ConsentActionHandler
{
}
