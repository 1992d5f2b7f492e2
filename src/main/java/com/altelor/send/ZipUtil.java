package com.altelor.send;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a log folder into zip files of at most a given size, kept in a "zip" folder beside it.
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    /**
     * The folder that holds the zips of logsDir: "<parent of logsDir>/zip/logs" for app logs and
     * ".../zip/crashs" for crash logs.
     */
    public static String getZipFilePath(File logsDir, boolean isAppLog) {
        return new File(new File(logsDir.getParentFile(), "zip"), isAppLog ? "logs" : "crashs").getAbsolutePath();
    }

    /**
     * Zips the files directly in folderPath into zipDirPath/1.zip, 2.zip, ..., starting a new zip
     * before one would grow past maxSize bytes of input. True when every file was packed.
     */
    public static boolean zipFolder(String folderPath, String zipDirPath, long maxSize) {
        File[] files = new File(folderPath).listFiles();
        File zipDir = new File(zipDirPath);
        if (files == null || (!zipDir.exists() && !zipDir.mkdirs())) {
            return false;
        }
        int index = 0;
        long size = 0;
        ZipOutputStream out = null;
        byte[] buffer = new byte[8192];
        try {
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                if (out == null || size + file.length() > maxSize) {
                    if (out != null) {
                        out.close();
                    }
                    out = new ZipOutputStream(new FileOutputStream(new File(zipDir, (++index) + ".zip")));
                    size = 0;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
                size += file.length();
            }
            if (out != null) {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
