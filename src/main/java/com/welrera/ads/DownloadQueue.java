package com.welrera.ads;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * Files being downloaded (ImageDownloadTask mode 1 drops each path when its download ends), and
 * the hash that a downloaded file is checked by.
 */
public final class DownloadQueue {
    public static final Collection<String> pending = Collections.synchronizedSet(new HashSet<String>());
    public String filePath;

    /** MD5 of the file's bytes in lower-case hex, or "" when it can't be read. */
    public static String fileHash(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                digest.update(buffer, 0, bytesRead);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                builder.append(Integer.toString((b & 0xff) + 256, 16).substring(1));
            }
            return builder.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
