package random;

import java.util.Random;

/**
 * The app's random numbers.
 */
public final class RandomSource
{
    private static final Random RANDOM = new Random();

    /** A random whole number, not negative. */
    public static int next()
    {
        // From 0 to Integer.MAX_VALUE - 1; MAX_VALUE itself never comes.
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
