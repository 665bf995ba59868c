package interstitial;

/** Stand-in for Google Mobile Ads' close button settings, in dp. */
public class CloseButtonConfig
{
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;
    public int size;
}
