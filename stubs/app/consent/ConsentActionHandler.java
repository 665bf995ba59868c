package app.consent;

import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Stand-in for UMP's consent action handler.
 */
public interface ConsentActionHandler
{
    boolean handleAction(String action, JSONObject args);

    Executor getExecutor();
}
