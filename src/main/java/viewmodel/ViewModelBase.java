package viewmodel;

import core.AdLoadCallback;

/**
 * Adds nothing to AdLoadCallback; a shared supertype for view models.
 */
public abstract class ViewModelBase extends AdLoadCallback
{

}
