/*
 * Downloads a URL into a file on a new thread for each call and reports progress, success or
 * failure through OnDownloadListener. get() hands out one shared instance, created on first use.
 * download copies the body in 8 KB chunks and closes the file before reporting success. The
 * finally block closes the input stream, any output stream still open and the connection.
 */
package com.app.smt.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file on a worker thread. The listener is called on that thread.
 */
public class HttpDownloader {

    private static HttpDownloader downloader;

    public static HttpDownloader get() {
        if (downloader == null) {
            downloader = new HttpDownloader();
        }
        return downloader;
    }

    /**
     * Saves url as saveDir/fileName (the folder is made if missing), reporting the percent done
     * as it goes when the size is known.
     */
    public void download(final String url, final String saveDir, final String fileName,
                         final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream is = null;
                OutputStream os = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 becomes an IOException, so it reaches
                    // onDownloadFailed like a network error.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    // This is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = connection.getContentLength();
                    File dir = new File(saveDir);
                    // The result of mkdirs is not checked; if the folder is still missing,
                    // FileOutputStream throws and the listener gets the failure.
                    dir.mkdirs();
                    File file = new File(dir, fileName);
                    is = connection.getInputStream();
                    os = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // sum * 100 is computed in long, so large files do not overflow int;
                            // for example, 50000 of 200000 bytes gives 25.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    os.flush();
                    // The stream is closed and nulled before onDownloadSuccess, so the file is
                    // complete when the listener sees it and finally does not close it again.
                    os.close();
                    os = null;
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // An exception thrown by onDownloading or onDownloadSuccess inside the try
                    // also lands here and is reported as a failure.
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * All three callbacks run on the download thread, not the main thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
