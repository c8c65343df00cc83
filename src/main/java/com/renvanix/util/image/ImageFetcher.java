package com.renvanix.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.renvanix.Constant;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures off the main thread, keeping each downloaded file in the cache folder
 * Constant.IMAGE_DOWNLOAD_DIR so that a later load of the same URL reads it from there.
 */
public class ImageFetcher {
    private static final String TAG = "ImageFetcher";

    private final File downloadDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // One worker, so a second load of a URL waits for the first and then finds its file.
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public ImageFetcher(Context context) {
        downloadDir = new File(context.getCacheDir(), Constant.IMAGE_DOWNLOAD_DIR);
    }

    /**
     * Sets the picture at url on the view; a picture that can't be had leaves the view as it was.
     */
    public void loadImage(final String url, final ImageView view) {
        // Loads run one at a time, in the order they were asked for.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    // decodeFile gives null for a file that holds no picture; the view is then
                    // left as it was.
                    bitmap = BitmapFactory.decodeFile(fetch(url).getPath());
                } catch (IOException e) {
                    Log.w(TAG, "no picture from " + url, e);
                    return;
                }
                if (bitmap != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Views may be changed only on the main thread, hence the post from
                            // the worker.
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    private File fetch(String url) throws IOException {
        File file = new File(downloadDir, URLEncoder.encode(url, "UTF-8"));
        if (file.exists()) {
            return file;
        }
        // Made here as well as needed, since the system may empty the cache folder at any time.
        downloadDir.mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            // A partial download is removed so that the next load fetches again instead of finding
            // a broken file.
            file.delete();
            throw e;
        }
        return file;
    }
}
