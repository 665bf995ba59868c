package core;

/** Stand-in for Google Mobile Ads' AdLoadCallback: only the type that ViewModelBase extends. */
public abstract class ModelBase
{
}
