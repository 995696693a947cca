package unnamed;

import java.io.InputStream;

/**
 * A palette shipped on the class path, opened by its resource name, e.g. "/name.txt".
 */
public final class PaletteResource
{
    private final String name;
    
    private PaletteResource(final String name) {
        this.name = name;
    }
    
    public static PaletteResource open(final String name) {
        return new PaletteResource(name);
    }
    
    /**
     * Gives null where the resource is not there or cannot be read.
     */
    public byte[] readBytes() {
        try (final InputStream in = PaletteResource.class.getResourceAsStream(this.name)) {
            return in.readAllBytes();
        }
        catch (Exception ex) {
            return null;
        }
    }
}
