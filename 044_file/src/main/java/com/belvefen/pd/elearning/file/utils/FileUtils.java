package com.belvefen.pd.elearning.file.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip extraction and the tenant's base folder of media paths.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Extracts a zip stream into the folder; entry names not flagged as UTF-8 are read as GBK.
     */
    public static void decompress(InputStream in, File folder) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in, Charset.forName("GBK"));
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File target = new File(folder, entry.getName());
            if (!target.getCanonicalPath().startsWith(base)) {
                throw new IOException("压缩包条目不在解压目录内：" + entry.getName());
            }
            if (entry.isDirectory()) {
                target.mkdirs();
            } else {
                target.getParentFile().mkdirs();
                Files.copy(zip, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * This program serves one tenant, so media paths carry no tenant folder.
     */
    public static String getBaseTenancyPath() {
        return "";
    }
}
