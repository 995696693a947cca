import java.io.PrintStream;

import unnamed.Account;
import unnamed.ColorPalette;
import unnamed.Session;

/**
 * Signs NAME in, opens the palette, applies PALETTE-FILE when one is given, and prints the palette.
 */
public class PaletteExample
{
    public static void main(final String[] args) throws Exception {
        Session.getInstance().account = new Account(args[0]);
        ColorPalette.getInstance();
        if (args.length > 1) {
            ColorPalette.applyPalette(args[1], 1);
        }
        new PrintStream(System.out, true, "UTF-8").print(ColorPalette.describePalette());
    }
}
