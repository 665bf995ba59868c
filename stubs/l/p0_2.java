package l;

/** Stand-in for appcompat's DropDownListView (obfuscated p0_2). */
public class p0_2
{
    public boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden)
    {
        listSelectionHidden = hidden;
    }
}
