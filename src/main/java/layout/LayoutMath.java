package layout;

/**
 * Layout arithmetic of the game board.
 */
public final class LayoutMath
{
    /** The position count cells of the given size past start, plus a gap: the y of a lower row. */
    public static int offset(int size, int count, int start, int gap)
    {
        // Size 40, count 3, start 10 and gap 5 give 10 + 120 + 5 = 135.
        return start + count * size + gap;
    }
}
