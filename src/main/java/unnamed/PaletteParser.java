package unnamed;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

/**
 * Reads the text that ColorPalette.describePalette writes into a table from name to value.
 */
public final class PaletteParser
{
    /**
     * Lines end with CRLF, since names hold LF; a last line without CRLF counts. Each line with a
     * TAB maps the name before it to the value after it, and a later line wins. Other lines are
     * skipped.
     */
    public Hashtable parseText(final String text) {
        final Hashtable table = new Hashtable();
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf("\r\n", start);
            if (end < 0) {
                end = text.length();
            }
            final int tab = text.indexOf('\t', start);
            if (tab >= 0 && tab < end) {
                table.put(text.substring(start, tab), text.substring(tab + 1, end));
            }
            start = end + 2;
        }
        return table;
    }
    
    /**
     * Reads the file as UTF-8; a missing or unreadable file gives an empty table.
     */
    public Hashtable parseFile(final String path) {
        try {
            return this.parseText(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        }
        catch (Exception ex) {
            return new Hashtable();
        }
    }
}
