package viewmodel;

import core.ModelBase;

/**
 * Adds nothing to ModelBase; a shared supertype for view models.
 */
public abstract class ViewModelBase extends ModelBase
{

}
