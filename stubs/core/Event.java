package core;

/**
 * Stand-in for the outside library's event type that lifecycle.EventListener receives.
 */
public class Event
{
}
