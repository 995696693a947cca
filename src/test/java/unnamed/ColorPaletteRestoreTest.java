package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Runs in a JVM of its own, where getInstance() has not loaded yet.
 */
public class ColorPaletteRestoreTest
{
    @Test
    public void openingGivesBackTheColoursSavedBefore() {
        ColorPalette.resetColors();
        ColorPalette.setColor(44, 0x123456);
        assertEquals(0x123456, ColorPalette.getColor(44));
        ColorPalette.saveColors();
        ColorPalette.getInstance();
        assertEquals(0x123456, ColorPalette.getColor(44));
    }
}
