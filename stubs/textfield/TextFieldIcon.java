package textfield;

/** Stand-in for Material's text field end icon. */
public class TextFieldIcon
{
    public void handleClick()
    {
    }
}
