package app.data;

/** Stand-in for Google Mobile Ads' URL pinger as GameInfo's constructor names it (see ads.gr). */
public class ValueHolder
{
}
