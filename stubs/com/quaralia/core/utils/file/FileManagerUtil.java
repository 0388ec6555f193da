// Stand-in for the framework's FileManagerUtil: reading and writing files and streams.
package com.quaralia.core.utils.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class FileManagerUtil
{
    /** The file's text, or null where there is no such file. */
    public static String getContentFromSystemByReader(String path, String encoding) {
        try {
            Path file = Path.of(path);
            return Files.isRegularFile(file) ? Files.readString(file, Charset.forName(encoding)) : null;
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static byte[] getContentFromInputStream(InputStream in) {
        try (in) {
            return in.readAllBytes();
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the stream to folder/name, creating the folder. */
    public static void writeContentToFileByStream(String folder, String name, InputStream in) {
        try (in) {
            File dir = new File(folder);
            dir.mkdirs();
            Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
