/*
 * Extracts a zip archive into a directory, stopping with an error on any entry whose canonical
 * path lands outside it. Each extracted .json file is rewritten in place by adding key bytes to
 * its content. decryptFile undoes that by subtracting the same key bytes and returns the text.
 * unzipArchive is the entry point and reports any failure as -1.
 */
package com.bratevel.common.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtil {
    /** 解压 */
    public static int unzipArchive(String zfile, String dfile, String localkey) {
        // Returns 1 on success and -1 for any exception, including an entry path outside the
        // target and a failed .json rewrite. Files written before the failure stay on disk.
        int result = -1;
        try {
            File zipFile = new File(zfile);
            File aimDir = new File(dfile);
            extractZip(zipFile, aimDir, localkey);
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

	/**
	 * Copies the current entry until read returns -1 at the end of that entry, overwriting any
	 * existing file; the output is closed even when a write fails.
	 */
	private static final File writeEntry(ZipInputStream zipStream,
                                         File entryFile) throws IOException {
        FileOutputStream entryStream = new FileOutputStream(entryFile);
        try {
        int size = 0;
        byte[] buffer = new byte[2048];
        while ((size = zipStream.read(buffer)) != -1) {
            entryStream.write(buffer, 0, size);
        }
        } finally {
            entryStream.close();
        }
        return entryFile;
    }

    /**
     * The buffer is sized by available() and filled with a single read. Byte subtraction wraps:
     * with key byte 0x10, a stored 0x05 becomes 0xF5, undoing 0xF5 + 0x10 = 0x105, which was
     * stored as 0x05. The key bytes and the result string use the platform default charset, and
     * any error returns null.
     */
    public static String decryptFile(String skey, String fpath) {
        try {
            byte[] key = skey.getBytes();
            FileInputStream dfs = new FileInputStream(fpath);
            try {
            byte[] buffer = new byte[dfs.available()];
            int count = dfs.read(buffer);
            for (int index = 0; index < count; index++) {
                buffer[index] -= key[index % key.length];
            }
            return new String(buffer, 0, count);
            } finally {
                dfs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 真正的解压过程 */
	private static void extractZip(File zipFile, File aimFile, String localkey)
            throws IOException {
        ZipInputStream zipStream = new ZipInputStream(new FileInputStream(
                zipFile));
        try {
        aimFile.mkdirs();
        String basePath = aimFile.getCanonicalPath();
        ZipEntry entry = null;
        while ((entry = zipStream.getNextEntry()) != null) {
            String entryName = entry.getName();
            File entryFile = new File(aimFile, entryName);
            String entryPath = entryFile.getCanonicalPath();
            // Comparing canonical paths catches names such as "../x"; appending the separator
            // stops a sibling such as "out2" from matching a base of "out".
            if (!entryPath.equals(basePath)
                    && !entryPath.startsWith(basePath + File.separator)) {
                throw new IOException("Entry outside target directory: " + entryName);
            }
            if (entry.isDirectory()) {
                File newDir = new File(entryFile.getAbsolutePath());
                newDir.mkdirs();
                continue;
            } else {
                // Parent directories are created because an archive may list a file without a
                // separate entry for its directory.
                File fileDir = new File(entryFile.getParent());
                fileDir.mkdirs();
                // Only names ending in ".json" (case-sensitive) are rewritten, and only after the
                // entry has been fully written.
                if (entryFile.getAbsolutePath().endsWith(".json")) {
                    writeEntry(zipStream, entryFile);
                    encryptFile(localkey, entryFile.getAbsolutePath());
                } else {
                    writeEntry(zipStream, entryFile);
                }
            }
        }
        } finally {
            zipStream.close();
        }
    }

	private static void encryptFile(String skey, String fpath) {
        try {
            byte[] key = skey.getBytes();
            FileInputStream dfs = new FileInputStream(fpath);
            try {
            // The whole file is read before the output stream opens, because opening it truncates
            // the file.
            int len = dfs.available();
            byte[] buffer = new byte[len];
            int count = dfs.read(buffer);
            for (int index = 0; index < count; index++) {
                buffer[index] += key[index % key.length];
            }
            FileOutputStream dfos = new FileOutputStream(fpath);
            try {
                dfos.write(buffer, 0, count);
            } finally {
                dfos.close();
            }
            } finally {
                dfs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so that extractZip stops and unzipArchive returns -1 instead of leaving a
            // .json file unchanged.
            throw new IllegalStateException(e);
        }
    }
}
