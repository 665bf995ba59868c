/*
 * One-method callback that receives a core Event; the implementer decides how to handle it.
 */
package lifecycle;

import core.Event;

public interface EventListener
{
    void onEvent(Event event);
}
