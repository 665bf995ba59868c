package params;

/**
 * The app's start-up parameters, chosen by kind.
 * 17: the user options, keys and default values in the same order.
 */
public final class AppParams
{
    public String[] keys;
    public String[] values;

    public AppParams(int kind)
    {
        // Any other kind leaves keys and values null.
        if (kind == 17)
        {
            // keys[i] pairs with values[i], so a new key needs its default at the same index.
            keys = new String[]{"Idioma", "OcultarBarraNavega", "VolSonido", "VolMusica", "VerifDescTodosArchivos",
                    "ConfigTipoCal", "ConfigNumDigCal", "ConfigIncogCal", "ConfigTimeCal", "ConfFallosPerm", "ConfTipoNum",
                    "TamMyCalHoriz", "TamMyCalVert", "NTabla", "TablaConseAle", "UltPosInterfazPubli", "OpTuto", "ValorarApp"};
            // OpTuto 1 shows the tutorial once; ValorarApp counts starts up to the rating prompt.
            values = new String[]{"0", "1", "75", "10", "1",
                    "0", "1", "0", "-1", "-1", "-1",
                    "-1", "-1", "1", "0", "0", "1", "1"};
        }
    }

    /**
     * Stands for the code's own decoder of its hidden strings: by the owner's rule it decodes
     * nothing and returns the text as written.
     */
    public static String decode(String text)
    {
        return text;
    }
}
