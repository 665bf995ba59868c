package menuwidget;

/** Stand-in for an androidx appcompat popup callback: only the type. */
public interface PopupCallback
{
}
