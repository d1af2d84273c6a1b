/*
 * Stand-in for ThinDownloadManager (not served here). Requests run on up to three worker threads,
 * higher priority first; each GETs its URL with its headers, under its retry policy, and writes
 * the body to its destination file. Progress, completion and failure reach the listener on the
 * main thread.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    /** The destination file could not be written. */
    public static final int ERROR_FILE_ERROR = 1001;
    /** The server could not be reached, also after the retries. */
    public static final int ERROR_CONNECTION = 1002;

    private static final AtomicInteger ids = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "ThinDownloadManager");
                thread.setDaemon(true);
                return thread;
            });

    public ThinDownloadManager() {
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the request and returns its id, which the listener's calls carry. */
    public int add(DownloadRequest request) {
        request.id = ids.incrementAndGet();
        executor.execute(new Task(request));
        return request.id;
    }

    /** Stops the worker threads; queued and running downloads are dropped. */
    public void release() {
        executor.shutdownNow();
    }

    private class Task implements Runnable, Comparable<Task> {
        final DownloadRequest request;

        Task(DownloadRequest request) {
            this.request = request;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.priority.compareTo(request.priority);
            return byPriority != 0 ? byPriority : Integer.compare(request.id, other.request.id);
        }

        @Override
        public void run() {
            while (true) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                    connection.setConnectTimeout(request.retryPolicy.getCurrentTimeout());
                    connection.setReadTimeout(request.retryPolicy.getCurrentTimeout());
                    for (Map.Entry<String, String> header : request.headers.entrySet())
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    int code = connection.getResponseCode();
                    // A redirect that HttpURLConnection does not follow by itself, such as one
                    // between http and https, arrives here as a 3xx and is reported as a failure;
                    // the library follows such redirects itself, up to a limit.
                    if (code / 100 != 2) {
                        failed(code, "HTTP " + code + " " + connection.getResponseMessage());
                        return;
                    }
                    save(connection);
                    return;
                } catch (IOException e) {
                    if (!request.retryPolicy.retry()) {
                        failed(ERROR_CONNECTION, String.valueOf(e));
                        return;
                    }
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        }

        private void save(HttpURLConnection connection) throws IOException {
            File file = new File(request.destination.getPath());
            long total = connection.getContentLengthLong();
            long done = 0;
            int shown = -1;
            InputStream in = connection.getInputStream();
            try (OutputStream out = openFile(file)) {
                if (out == null) {
                    failed(ERROR_FILE_ERROR, "Cannot write " + file);
                    return;
                }
                byte[] buffer = new byte[16 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : -1;
                    if (progress != shown || total <= 0) progress(total, done, shown = progress);
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            } finally {
                in.close();
            }
            main.post(() -> {
                if (request.listener != null) request.listener.onDownloadComplete(request.id);
            });
        }

        private OutputStream openFile(File file) {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                return null;
            }
        }

        private void progress(long total, long done, int progress) {
            main.post(() -> {
                if (request.listener != null) request.listener.onProgress(request.id, total, done, progress);
            });
        }

        private void failed(int code, String message) {
            main.post(() -> {
                if (request.listener != null) request.listener.onDownloadFailed(request.id, code, message);
            });
        }
    }
}
