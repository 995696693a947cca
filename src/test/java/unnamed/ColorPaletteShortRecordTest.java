/*
 * Checks that opening the palette from a saved record holding only one int takes that int as entry
 * 0 and leaves entries 1 to 44 at the values resetColors gives.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * Runs in a JVM of its own, where getInstance() has not loaded yet.
 */
public class ColorPaletteShortRecordTest
{
    @Test
    public void aShortRecordKeepsTheRestAtTheirDefaults() throws Exception {
        final DataOutputStream record = ColorStore.newOutput();
        record.writeInt(0x123456);
        ColorStore.save(record, "ColorDB", 0, true);
        ColorPalette.getInstance();
        final int[] opened = ColorPaletteTest.colors();
        ColorPalette.resetColors();
        final int[] defaults = ColorPaletteTest.colors();
        assertEquals(0x123456, opened[0]);
        // Entries 1 to 44 are compared, since copyOfRange's end index 45 is exclusive.
        assertArrayEquals(Arrays.copyOfRange(defaults, 1, 45), Arrays.copyOfRange(opened, 1, 45));
    }
}
