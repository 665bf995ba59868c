package app.consent;

/**
 * Stand-in for UMP's debug parameter, in the order the request writes them.
 */
public enum DebugParam
{
    DEBUG_PARAM_UNKNOWN, ALWAYS_SHOW, GEO_OVERRIDE_EEA, GEO_OVERRIDE_REGULATED_US_STATE, GEO_OVERRIDE_OTHER,
    GEO_OVERRIDE_NON_EEA, PREVIEWING_DEBUG_MESSAGES
}
