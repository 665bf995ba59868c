package lifecycle;

import util.ErrorLogger;

/**
 * Adds no members; everything comes from ErrorLogger.
 */
public final class SavedStateHandler extends ErrorLogger
{
}
