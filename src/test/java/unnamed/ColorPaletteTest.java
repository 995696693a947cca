/*
 * Tests ColorPalette's shared static palette of 45 entries: opening with no saved record, reset,
 * inversion and its saving, index mapping, the text description, applying palettes from text, file
 * or class-path resource, and the colour value helpers. BeforeClass deletes record ColorDB.0
 * before the first getInstance, and Before resets to defaults so each test starts from the same
 * colours. Files are read and written in the working directory.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ColorPaletteTest
{
    private static int[] opened;
    
    @BeforeClass
    public static void openWithNoRecord() {
        // With no record file, getInstance has nothing saved to load; delete just returns false
        // when the file is already absent.
        new File("ColorDB.0").delete();
        ColorPalette.getInstance();
        ColorPaletteTest.opened = ColorPaletteTest.colors();
    }
    
    @Before
    public void startFromDefaults() {
        ColorPalette.resetColors();
    }
    
    /**
     * Reads each entry's colour by index; the short-record test uses it too.
     */
    static int[] colors() {
        final int[] colors = new int[ColorPalette.colors.size()];
        for (int i = 0; i < colors.length; ++i) {
            colors[i] = ColorPalette.getColor(i);
        }
        return colors;
    }
    
    private static String name(final int index) {
        return ((ColorEntry) ColorPalette.colors.elementAt(index)).name;
    }
    
    @Test
    public void openingWithNoRecordKeepsTheDefaults() {
        assertEquals(45, ColorPaletteTest.opened.length);
        assertEquals(4744877, ColorPaletteTest.opened[0]);
        // The colours seen at first opening must equal the reset defaults.
        assertArrayEquals(ColorPaletteTest.colors(), ColorPaletteTest.opened);
    }
    
    @Test
    public void resetRestoresTheDefaults() {
        ColorPalette.setColor(0, 1);
        ColorPalette.resetColors();
        assertEquals(4744877, ColorPalette.getColor(0));
    }
    
    @Test
    public void invertFlipsAllBut65793AndSavesAtOnce() throws Exception {
        ColorPalette.setColor(0, 65793);
        ColorPalette.invertColors();
        assertEquals(65793, ColorPalette.getColor(0));
        // Entry 7 defaults to 0x000080 = 128, so it inverts to 16777215 - 128 = 16777087.
        assertEquals(16777087, ColorPalette.getColor(7));
        final DataInputStream record = ColorStore.openInput("ColorDB", 0);
        assertEquals(65793, record.readInt());
        // The saved record holds one int per entry in order; entry 1 defaults to 16777184, which
        // inverts to 31.
        assertEquals(16777215 - 16777184, record.readInt());
        record.close();
    }
    
    @Test
    public void mapColorIndexMapsTheColoursOfEntries20To22() {
        assertEquals(ColorPalette.getColor(26), ColorPalette.mapColorIndex(ColorPalette.getColor(21)));
        assertEquals(5, ColorPalette.mapColorIndex(5));
    }
    
    @Test
    public void describeWritesTheAccountOnOneHeaderLineThenOneLinePerEntry() {
        Session.getInstance().account = new Account("Ann\tLee");
        // The limit -1 keeps the empty string after the final CRLF, so 47 = one header line, 45
        // entry lines and that empty string; entry i sits on line i + 1.
        final String[] lines = ColorPalette.describePalette().split("\r\n", -1);
        assertEquals(47, lines.length);
        assertTrue(lines[0].endsWith("Ann Lee"));
        assertFalse(lines[0].contains("\t"));
        assertEquals(ColorPaletteTest.name(7) + "\t0x000080", lines[8]);
        assertEquals("", lines[46]);
    }
    
    @Test
    public void applyFromTextTakesTheLaterLineForEveryEntryOfThatName() {
        final String name = ColorPaletteTest.name(1);
        // Entries 1 and 2 share a name here, so the later line's value reaches both, while entry 0
        // keeps its default.
        ColorPalette.applyPalette(name + "\t0x000001\r\n" + name + "\t0x123456", 2);
        assertEquals(0x123456, ColorPalette.getColor(1));
        assertEquals(0x123456, ColorPalette.getColor(2));
        assertEquals(4744877, ColorPalette.getColor(0));
    }
    
    @Test
    public void applyFromFileReadsUtf8() throws Exception {
        Files.write(Paths.get("palette-file.txt"), (ColorPaletteTest.name(1) + "\t0x123456\r\n").getBytes(StandardCharsets.UTF_8));
        ColorPalette.applyPalette("palette-file.txt", 1);
        assertEquals(0x123456, ColorPalette.getColor(1));
    }
    
    @Test
    public void applyFromClassPathResource() {
        ColorPalette.applyPalette("/palette.txt", 0);
        assertEquals(0x123456, ColorPalette.getColor(0));
        assertEquals(16777184, ColorPalette.getColor(1));
    }
    
    @Test
    public void applyFromNothingUsableKeepsTheColours() {
        // Each call below gives nothing usable: a missing resource, a missing file, an unreadable
        // hex value, an unknown name, and mode 3.
        final int[] before = ColorPaletteTest.colors();
        ColorPalette.applyPalette("/missing.txt", 0);
        ColorPalette.applyPalette("missing.txt", 1);
        ColorPalette.applyPalette(ColorPaletteTest.name(0) + "\t0xZZ", 2);
        ColorPalette.applyPalette("nothing\t0x123456", 2);
        ColorPalette.applyPalette(ColorPaletteTest.name(0) + "\t0x123456", 3);
        assertArrayEquals(before, ColorPaletteTest.colors());
    }
    
    @Test
    public void splitAndFormatColourValues() {
        assertEquals(65280, ColorPalette.parseHex("0x00FF00"));
        assertEquals(0x12, ColorPalette.red(0x123456));
        assertEquals(0x34, ColorPalette.green(0x123456));
        assertEquals(0x56, ColorPalette.blue(0x123456));
        // Blue 10 is written as two lowercase hex digits, 0a.
        assertEquals("0x12340a", ColorPalette.formatRgb(0x12, 0x34, 10));
    }
}
