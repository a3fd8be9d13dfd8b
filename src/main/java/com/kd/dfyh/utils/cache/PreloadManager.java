/*
 * Runs one background thread that downloads whole video files straight into the cache files of the
 * shared HttpProxyCacheServer. addPreloadTask queues a URL once, skipping those already queued or
 * cached, and removePreloadTask cancels one. The tasks map is guarded by this object's lock, and
 * each task removes its own entry when it ends. A download goes to a side file first and is
 * renamed into place only when complete.
 */
package com.kd.dfyh.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads the videos next to the one playing into the video cache in the background, so paging to
 * them plays from the device.
 */
public class PreloadManager {
    /**
     * Created on the first getInstance; later calls ignore their context.
     */
    private static PreloadManager instance;
    private final HttpProxyCacheServer proxy;
    /**
     * One thread, so downloads run one after another and a long file delays the rest.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Queued or running downloads by URL, used to skip duplicates and to cancel.
     */
    private final Map<String, Future<?>> tasks = new HashMap<>();

    private PreloadManager(Context context) {
        proxy = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    /**
     * position is the page of the video; tasks run one at a time in the order they were added.
     */
    public synchronized void addPreloadTask(final String url, int position) {
        // Checked under the lock, so two calls with the same URL queue it only once.
        if (url == null || tasks.containsKey(url) || proxy.isCached(url)) {
            return;
        }
        tasks.put(url, executor.submit(new Runnable() {
            @Override
            public void run() {
                download(url);
                // Takes the same lock as the public methods because this runs on the executor
                // thread.
                synchronized (PreloadManager.this) {
                    tasks.remove(url);
                }
            }
        }));
    }

    public synchronized void removePreloadTask(String url) {
        Future<?> task = tasks.remove(url);
        if (task != null) {
            // cancel(true) drops a queued task or interrupts a running one; the download loop
            // watches the interrupt flag.
            task.cancel(true);
        }
    }

    private void download(String url) {
        File target = proxy.getCacheFile(url);
        // Writing to a side file means the cache file appears only once the whole body has
        // arrived.
        File part = new File(target.getPath() + ".download");
        // The cache folder may not exist yet; mkdirs leaves an existing one as it is.
        target.getParentFile().mkdirs();
        boolean complete = false;
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[16 * 1024];
            int n;
            // Stops at end of stream, where read returns -1, or between chunks once the thread is
            // interrupted.
            while (!Thread.currentThread().isInterrupted() && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // An interrupt during the last chunk still counts as incomplete, even though its bytes
            // were written.
            complete = !Thread.currentThread().isInterrupted();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed read, an interrupt or a failed rename all delete the side file, so no partial
        // file is left.
        if (!complete || !part.renameTo(target)) {
            part.delete();
        }
    }
}
