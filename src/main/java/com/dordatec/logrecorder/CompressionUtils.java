/*
 * Writes a list of files into one zip archive, one entry per file named by its bare file name, and
 * skips files that don't exist. Each file is streamed through a 1024-byte buffer. Its entry and
 * its input stream are closed even when copying fails, and the archive is finished and closed even
 * when a file fails.
 */
package com.dordatec.logrecorder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class CompressionUtils {

    public static void zipFiles(List<File> files, File zipFile) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
        try {
            int bytesRead;
            byte[] buffer = new byte[1024];
            for (File file : files) {
                if (!file.exists()) {
                    continue;
                }
                BufferedInputStream fi = new BufferedInputStream(new FileInputStream(file));
                // Only the file name is kept, so a second file with the same name makes
                // putNextEntry throw a ZipException for a duplicate entry.
                ZipEntry entry = new ZipEntry(file.getName());
                try {
                    zos.putNextEntry(entry);
                    while ((bytesRead = fi.read(buffer)) > 0) {
                        zos.write(buffer, 0, bytesRead);
                    }
                } finally {
                    zos.closeEntry();
                    fi.close();
                }
            }
        } finally {
            // finish writes the archive's central directory before close releases the underlying
            // file stream.
            zos.finish();
            zos.close();
        }
    }
}
