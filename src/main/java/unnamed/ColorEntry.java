package unnamed;

/**
 * One palette entry: its name and its 0xRRGGBB colour.
 */
public final class ColorEntry
{
    public String name;
    public int color;
    
    public ColorEntry(final String name, final int color) {
        this.name = name;
        this.color = color;
    }
}
