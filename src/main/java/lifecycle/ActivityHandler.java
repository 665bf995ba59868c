/*
 * Declares no members; it is only a final, distinct subtype of ErrorLogger.
 */
package lifecycle;

import logging.ErrorLogger;

public final class ActivityHandler extends ErrorLogger
{
}
