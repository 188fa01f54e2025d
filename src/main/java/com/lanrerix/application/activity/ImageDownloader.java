package com.lanrerix.application.activity;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Keeps a copy of each image in the app's cache folder, named after the last part of its URL's
 * path. A file already there is not fetched again.
 */
public class ImageDownloader {

    private static final String TAG = ImageDownloader.class.getSimpleName();

    public static void downloadImage(Context context, String url) {
        try {
            URL source = new URL(url);
            String path = source.getPath();
            File file = new File(context.getCacheDir(), path.substring(path.lastIndexOf('/') + 1));
            if (file.exists()) {
                return;
            }
            try (InputStream input = source.openStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (IOException e) {
                // A broken-off download leaves no part of the file behind, so it is fetched again.
                file.delete();
                // Rethrown so the outer handler logs it like any other failure.
                throw e;
            }
        } catch (IOException e) {
            // Failures are only logged; the caller gets no sign that the file is missing.
            Log.e(TAG, "Could not download " + url, e);
        }
    }
}
