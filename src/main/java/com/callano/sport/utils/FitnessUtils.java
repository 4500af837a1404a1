/*
 * Loads a whole file into memory and returns it as a string.
 */
package com.callano.sport.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FitnessUtils {

    /**
     * Reads a downloaded file (an action's Lottie JSON) from storage as UTF-8 text.
     */
    public static String readExternal(String path) throws IOException {
        // try-with-resources closes the stream even when a read fails, and the IOException still
        // reaches the caller.
        try (InputStream in = new FileInputStream(new File(path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Only the len bytes just read are copied, so a short last chunk adds no stale
                // bytes left in the buffer.
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        }
    }
}
