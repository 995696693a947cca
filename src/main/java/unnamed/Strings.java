package unnamed;

/**
 * The program's text helper.
 */
public final class Strings
{
    private static Strings instance = null;
    
    public static Strings getInstance() {
        if (Strings.instance == null) {
            Strings.instance = new Strings();
        }
        return Strings.instance;
    }
    
    /**
     * Fits text on one line of a palette description: CR, LF and TAB become spaces.
     */
    public static String format(final String text) {
        return text.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
    }
}
