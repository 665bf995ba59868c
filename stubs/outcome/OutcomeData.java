package outcome;

/** Stand-in for a Google Mobile Ads result type: only the type. */
public class OutcomeData
{
}
