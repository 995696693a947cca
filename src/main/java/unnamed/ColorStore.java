package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The program's record store, kept on disk: each record of a store is one file in the working
 * directory, named after the store and the record's number, e.g. "ColorDB.0".
 */
public final class ColorStore
{
    /**
     * Throws when nothing was saved to the record.
     */
    public static DataInputStream openInput(final String store, final int record) throws IOException {
        return new DataInputStream(new FileInputStream(ColorStore.file(store, record)));
    }
    
    public static DataOutputStream newOutput() {
        return new Buffer();
    }
    
    /**
     * Replaces the record with what was written to the stream that newOutput gave. A record that
     * does not exist yet is written only when create is true.
     */
    public static void save(final DataOutputStream stream, final String store, final int record, final boolean create) {
        final File file = ColorStore.file(store, record);
        if (create || file.exists()) {
            try {
                Files.write(file.toPath(), ((Buffer) stream).toByteArray());
            }
            catch (Exception ex) {}
        }
    }
    
    private static File file(final String store, final int record) {
        return new File(store + "." + record);
    }
    
    private static final class Buffer extends DataOutputStream
    {
        Buffer() {
            super(new ByteArrayOutputStream());
        }
        
        byte[] toByteArray() {
            return ((ByteArrayOutputStream) this.out).toByteArray();
        }
    }
}
