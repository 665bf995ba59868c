package text;

/** Stand-in for androidx core's PrecomputedTextCompat: only the type that isSpannedText checks. */
public interface SpannedText
{
}
