package app.consent;

import java.util.concurrent.Executor;

/**
 * Stand-in for UMP's consent action distributor.
 */
public class ConsentActionDistributor
{
    public Executor executor;
}
