/*
 * Keeps a process-wide list of named RGB colors that is seeded with built-in defaults and then
 * overwritten from a stored record in the same order. getInstance must run before the other static
 * methods, because until then colors is null and every accessor would throw NullPointerException.
 * Edits go through setColor, invertColors or applyPalette, and saveColors writes them back to the
 * store. describePalette exports the list as name and hex lines, and applyPalette imports values
 * by entry name from one of three source modes. The remaining static helpers convert between ints
 * and hex text and split out color channels.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ColorPalette
{
    /**
     * Lazily created singleton. It carries no state of its own, since all data lives in the static
     * fields.
     */
    private static ColorPalette instance = null;
    /**
     * Holds ColorEntry objects in a fixed order. That order is the layout of the stored record and
     * also fixes the indices used by getColor, setColor and mapColorIndex.
     */
    public static Vector colors;
    /**
     * Maps entry names to hex strings. It is built on the first lookup during applyPalette, reused
     * for the remaining entries, and cleared at the end of that call.
     */
    private static Hashtable paletteTable;
    /**
     * Meaning depends on sourceMode: a resource handle for mode 0, a file for mode 1, or the
     * palette text itself for mode 2. It is set only for the span of applyPalette.
     */
    private static String paletteSource;
    /**
     * Not reset after applyPalette, so the last mode used stays in effect. The initial 1 selects
     * parseFile.
     */
    private static int sourceMode = 1;
    
    /**
     * The first call creates the instance, loads the defaults, and then overlays saved values. The
     * reset has to come first, because loadColors only writes into entries that already exist.
     */
    public static ColorPalette getInstance() {
        if (ColorPalette.instance == null) {
            ColorPalette.instance = new ColorPalette();
            resetColors();
            loadColors();
        }
        return ColorPalette.instance;
    }
    
    /**
     * Rebuilds the list with 45 default entries and leaves the store untouched. Inserting,
     * removing or reordering lines here shifts every stored value onto a different entry and moves
     * the indices that mapColorIndex reads. Many entries share an identical name string, so
     * applyPalette gives all of them whatever single value the table holds for that name.
     */
    public static void resetColors() {
        ColorPalette.colors = null;
        ColorPalette.colors = new Vector();
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 4744877));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 16777184));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 16777215));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 15266032));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 0));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 13238272));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 7684272));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 128));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 11341840));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 7536640));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 16777215));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 0));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 3749259));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 32896));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 5460819));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 8388608));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 16711680));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 128));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 0));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 16777215));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 176));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 11534336));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 24576));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 4194368));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 5460819));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 24831));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 16728064));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 49216));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 15658734));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 11040804));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 16769693));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 0));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 16777215));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 127));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 12312046));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 2008517));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 5658198));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 9605778));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 16777215));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 4744877));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 16777184));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 39168));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 16777184));
        ColorPalette.colors.addElement(new ColorEntry("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ", 10526880));
        ColorPalette.colors.addElement(new ColorEntry(":-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)\n:-)", 2008517));
    }
    
    /**
     * Changes only the in-memory value, and saveColors must be called to keep it. An out-of-range
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static void setColor(final int index, final int color) {
        ((ColorEntry) ColorPalette.colors.elementAt(index)).color = color;
    }
    
    /**
     * Reads the entry at a list position. An index outside the current list throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getColor(final int index) {
        return ((ColorEntry) ColorPalette.colors.elementAt(index)).color;
    }
    
    /**
     * Replaces each color with 16777215 minus its value, then persists the whole list. For
     * example, 128 becomes 16777087 and 0 becomes 16777215. Running it twice restores the original
     * values.
     */
    public static void invertColors() {
        final Enumeration<ColorEntry> elements = ColorPalette.colors.elements();
        while (elements.hasMoreElements()) {
            final ColorEntry colorEntry = elements.nextElement();
            // An entry whose value is exactly 65793 is left as it is.
            if (colorEntry.color != 65793) {
                colorEntry.color = 16777215 - colorEntry.color;
            }
        }
        // Inversion is saved immediately, unlike setColor.
        saveColors();
    }
    
    /**
     * Despite the method's name, color is a color value, not an index. It is checked against
     * entries 20, 21 and 22 in that order, and the first match returns entry 25, 26 or 27. Any
     * other value comes back unchanged.
     */
    public static int mapColorIndex(final int color) {
        // Entries 20 to 22 are compared through their current values. If two of them hold the same
        // color, the earlier check wins.
        if (color == getColor(20)) {
            return getColor(25);
        }
        if (color == getColor(21)) {
            return getColor(26);
        }
        if (color == getColor(22)) {
            return getColor(27);
        }
        return color;
    }
    
    /**
     * Reads one int per entry in list order. If the record cannot be opened, the catch keeps all
     * defaults. If it holds fewer ints than there are entries, readInt throws partway through, so
     * earlier entries take stored values and later ones keep their defaults.
     */
    private static void loadColors() {
        try {
            final DataInputStream recordStream = ColorStore.openInput("ColorDB", 0);
            final Enumeration<ColorEntry> elements = ColorPalette.colors.elements();
            while (elements.hasMoreElements()) {
                elements.nextElement().color = recordStream.readInt();
            }
            recordStream.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Writes every color as a 4-byte int in list order, which is the exact sequence loadColors
     * reads back.
     */
    public static void saveColors() {
        final DataOutputStream stream = ColorStore.newOutput();
        try {
            final Enumeration<ColorEntry> elements = ColorPalette.colors.elements();
            while (elements.hasMoreElements()) {
                stream.writeInt(elements.nextElement().color);
            }
        }
        catch (IOException ex) {}
        // Called even when a write failed, so whatever the stream holds at that point is stored.
        ColorStore.save(stream, "ColorDB", 0, true);
    }
    
    /**
     * Builds a text dump: a fixed header, the formatted account name, CRLF, then one line per
     * entry as name, tab, and 0x-prefixed hex. Duplicate names produce duplicate lines.
     */
    public static String describePalette() {
        final StringBuffer sb = new StringBuffer();
        sb.append("StarFalcon\n:-)\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \u200f\u200f\u200f\u200f\n\u200f \u200f\n\u200f \u200f\n\u200f \n\u200f ");
        // Its return value is discarded, and it is called just before the static Strings.format.
        Strings.getInstance();
        // Session and its account must already be set up, or this dereference fails.
        sb.append(Strings.format(Session.getInstance().account.getName()));
        sb.append("\r\n");
        final Enumeration<ColorEntry> elements = ColorPalette.colors.elements();
        while (elements.hasMoreElements()) {
            final ColorEntry colorEntry = elements.nextElement();
            sb.append(colorEntry.name).append("\t").append(formatHex(colorEntry.color)).append("\r\n");
        }
        return sb.toString();
    }
    
    /**
     * Sets the statics that lookupColor reads, updates every entry by name, and saves. The table
     * and source are cleared afterwards, so the next call parses its input again.
     */
    public static void applyPalette(final String source, final int mode) {
        ColorPalette.paletteSource = source;
        ColorPalette.sourceMode = mode;
        try {
            final Enumeration<ColorEntry> elements = ColorPalette.colors.elements();
            while (elements.hasMoreElements()) {
                final ColorEntry colorEntry = elements.nextElement();
                // The first call builds paletteTable, and later entries reuse it. An entry with no
                // usable value keeps its current color.
                colorEntry.color = lookupColor(colorEntry.name, colorEntry.color);
            }
            saveColors();
        }
        catch (Exception ex) {}
        ColorPalette.paletteTable = null;
        ColorPalette.paletteSource = null;
    }
    
    /**
     * Returns the table's value for name, or the given color as a fallback. With sourceMode 0 and
     * no data, the table stays null, so the next entry tries the read again.
     */
    private static int lookupColor(final String name, final int color) {
        if (ColorPalette.paletteTable == null) {
            switch (ColorPalette.sourceMode) {
                case 0: {
                    final byte[] data = PaletteResource.open(ColorPalette.paletteSource).readBytes();
                    if (data != null) {
                        // The bytes are decoded with the platform default charset and trimmed
                        // before parsing.
                        ColorPalette.paletteTable = new PaletteParser().parseText(new String(data, 0, data.length).trim());
                        break;
                    }
                    return color;
                }
                case 1: {
                    // Here paletteSource is passed to parseFile rather than treated as text.
                    ColorPalette.paletteTable = new PaletteParser().parseFile(ColorPalette.paletteSource);
                    break;
                }
                case 2: {
                    // Mode 2 parses paletteSource directly as palette text.
                    ColorPalette.paletteTable = new PaletteParser().parseText(ColorPalette.paletteSource);
                    break;
                }
            }
        }
        // A name absent from the table yields null, and a malformed value throws. Either way the
        // exception is caught and the previous color is kept. A sourceMode other than 0, 1 or 2
        // leaves the table null, which ends up here too.
        try {
            return parseHex((String) ColorPalette.paletteTable.get(name));
        }
        catch (Exception ex) {
            return color;
        }
    }
    
    /**
     * Drops the first two characters without checking them and parses the rest as base 16. For
     * example, "0xFF8000" becomes 16744448. Null, text shorter than two characters, or non-hex
     * digits throw, which lookupColor relies on as its fallback signal.
     */
    public static int parseHex(final String text) {
        return Integer.parseInt(text.substring(2), 16);
    }
    
    /**
     * Produces "0x" plus lowercase hex, left-padded to six digits. For example, 128 gives
     * "0x000080". A negative value yields eight digits and gets no padding.
     */
    private static String formatHex(final int color) {
        final StringBuffer sb = new StringBuffer();
        sb.append("0x");
        final String hexString = Integer.toHexString(color);
        for (int i = 0; i < 6 - hexString.length(); ++i) {
            sb.append("0");
        }
        sb.append(hexString);
        return sb.toString();
    }
    
    /**
     * Shifts the red channel down from bits 16 to 23. For 0x1A2B3C this gives 26.
     */
    public static int red(final int color) {
        return color >> 16 & 0xFF;
    }
    
    /**
     * For 0x1A2B3C this gives 43.
     */
    public static int green(final int color) {
        return color >> 8 & 0xFF;
    }
    
    /**
     * For 0x1A2B3C this gives 60. Any bits above 23 are ignored by all three extractors.
     */
    public static int blue(final int color) {
        return color & 0xFF;
    }
    
    /**
     * Joins three channels as two hex digits each. For example, (255, 8, 0) gives "0xff0800",
     * which parseHex reads back as 16713728.
     */
    public static String formatRgb(final int red, final int green, final int blue) {
        return new StringBuffer(8).append("0x").append(hexByte(red)).append(hexByte(green)).append(hexByte(blue)).toString();
    }
    
    /**
     * Pads only a single digit. A value above 255 keeps three or more digits, and a negative one
     * gives eight, either of which breaks the six-digit shape of formatRgb.
     */
    private static String hexByte(final int value) {
        String hexString = Integer.toHexString(value);
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        return hexString;
    }
}
