package webmessage;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/** Stand-in for androidx webkit's WebMessagePortImpl: the port's boundary object. */
public class PortHandle
{
    public WebMessagePortBoundaryInterface boundary;

    /**
     * Arguments are ignored, so boundary stays null.
     */
    public PortHandle(int kind, boolean framework)
    {
    }
}
