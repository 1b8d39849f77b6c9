package app.install;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    public static String cachedId;
    /**
     * Singleton style access to ID. Records it into a file in the app's data
     * directory if not already present.
     *
     * @return The installation ID.
     */
    public static synchronized String getInstallationId(Context context) {
        // The file is read at most once per process and later calls return the cached value. The
        // file is only created when absent, so the ID stays the same across launches until app
        // data is cleared.
        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    writeRandomUuid(installation);
                cachedId = readFileText(installation);
            } catch (Exception e) {
                // Any I/O failure surfaces as an unchecked exception and leaves cachedId null, so
                // the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    /**
     * @return String containing the contents of the provided file
     * @throws IOException If the file could not be read
     */
    public static String readFileText(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Uses the platform default charset, the same one writeRandomUuid encodes with.
        return new String(bytes);
    }

    /**
     * Generates a new UUID and records it to the provided file
     *
     * @param installation File to write the UUID into
     * @throws IOException If writing to the file failed
     */
    public static void writeRandomUuid(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(UUID.randomUUID().toString().getBytes());
        out.close();
    }
}
