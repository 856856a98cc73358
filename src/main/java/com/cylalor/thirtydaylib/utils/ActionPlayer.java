/*
 * Animates an ImageView through the frames of an ExerciseInfo, decoding each asset image through
 * ZoeInputStream. start shows the first frame on the calling thread. setPaused(false) submits a
 * FrameTask to a single-thread executor, which decodes the current frame and posts it to
 * FrameHandler after that frame's delay; the handler shows it and schedules the next task.
 * frameIndex is shared between the caller and the worker, and pendingTasks lets pause and stop
 * cancel work in flight. After stopAndRemoveView, further calls show nothing.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zj.lib.zoe.ZoeInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import shared.support.base.log.Tracker;
import workout.model.ExerciseInfo;

public class ActionPlayer {
    private ImageView imageView;
    private final int width;
    private final int height;
    private Handler handler;
    private volatile Context context;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private ExerciseInfo frameProvider;
    private volatile int frameIndex = 0;
    private boolean looping = false;
    private ConcurrentHashMap<FrameTask, Future<?>> pendingTasks = new ConcurrentHashMap<>();
    private String label = "";

    public ActionPlayer(Context context, ImageView imageView, int width, int height, String tag) {
        this.context = context;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
        // The handler binds to the constructing thread's looper, so frames are shown on that
        // thread; construct the player on the thread that owns imageView.
        handler = new FrameHandler(Looper.myLooper());
        this.label = tag;
    }


    private void scheduleNext() {
        if (executor != null && !executor.isShutdown()) {
            FrameTask frameTask = new FrameTask();
            Future<?> submit = executor.submit(frameTask);
            // Tracked so that cancelTasks can interrupt it; the task removes itself when it
            // finishes.
            pendingTasks.put(frameTask, submit);
        }
    }

    private class FrameTask implements Runnable {
        private AtomicBoolean running = new AtomicBoolean(true);

        public void cancel() {
            running.set(false);
        }

        @Override
        public void run() {
            if (running.get()) {
                // Wraps to 0 once the index passes the last frame.
                if (frameIndex >= frameProvider.size()) {
                    frameIndex = 0;
                }
                // A single-frame provider posts nothing, so after start only its first frame stays
                // on screen.
                if (frameProvider.hasMultiple() && handler != null) {
                    Bitmap bitmap = loadBitmap(frameProvider.getItem(frameIndex).getPath());
                    if (!running.get()) {
                        return;
                    }
                    // Drops any frame that has not yet been shown, so at most one frame is
                    // pending.
                    handler.removeMessages(0);
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = bitmap;
                    handler.sendMessageDelayed(message, frameProvider.getItem(frameIndex).getDelay());
                    // When looping is true, the index is reset to 0 after every frame, so frame 0
                    // is shown repeatedly. Otherwise it advances 0, 1, 2 and wraps on the run
                    // after size() - 1.
                    if (looping) {
                        frameIndex = 0;
                    } else {
                        frameIndex++;
                    }
                }
                pendingTasks.remove(this);
            }
        }
    }

    /**
     * 设置是否循环播放
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        // Turning looping off also moves one frame ahead.
        if (!looping) {
            frameIndex++;
        }
    }

    /**
     * Cancels scheduled frames, shuts down the executor, and nulls the context so that loadBitmap
     * returns null. It also clears and recycles the shown bitmap. If removeView is true, it
     * removes every child of the image's parent, not just the image.
     */
    public void stopAndRemoveView(boolean removeView) {
        Log.v("ActionPlayer", "stop");
        setPaused(true);
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
        synchronized (this) {
            context = null;
        }
        Log.v("ActionPlayer", "mContext = null");
        showBitmap(null);
        if (removeView) {
            if (imageView != null && imageView.getParent() != null) {
                try {
                    ((ViewGroup) imageView.getParent()).removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        imageView = null;
        cancelTasks();
    }

    public void stop() {
        stopAndRemoveView(true);
    }

    public void setFrameProvider(ExerciseInfo data) {
        this.frameProvider = data;
    }

    public void start() {
        // Shows frame 0 at once; without a frame provider, the exception is printed and nothing is
        // shown. Nothing further is scheduled until setPaused(false).
        frameIndex = 0;
        try {
            showBitmap(loadBitmap(frameProvider.getItem(frameIndex).getPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (looping) {
            frameIndex = 0;
        } else {
            frameIndex++;
        }
    }

    /**
     * Both pausing and resuming cancel pending work first, so resuming restarts from the current
     * frameIndex with one fresh task.
     */
    public void setPaused(boolean paused) {
        Log.v("ActionPlayer", "setPaused=" + paused);
        if (handler != null) {
            handler.removeMessages(0);
        }
        cancelTasks();
        if (!paused) {
            scheduleNext();
        }
    }

    /**
     * Returns null when the context is gone or decoding fails; each failure kind is logged to
     * Tracker and AnalyticsUtils.
     */
    private Bitmap loadBitmap(String assetPath) {
        Bitmap bitmap = null;
        try {
            if (context != null) {
                //从asset读取
                InputStream open = context.getAssets().open(assetPath);
                InputStream zoe = new ZoeInputStream(open);
                try {
                    bitmap = BitmapFactory.decodeStream(zoe);
                } finally {
                    try {
                        zoe.close();
                    } finally {
                        open.close();
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Tracker.getInstance().log(context, "图片解析OutOfMemoryError:" + e.getMessage());
            AnalyticsUtils.trackEvent(context, "图片解析", "OutOfMemoryError", e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Tracker.getInstance().log(context, "图片解析IOException:" + e.getMessage());
            AnalyticsUtils.trackEvent(context, "图片解析", "IOException", e.getMessage());
        } catch (Exception e) {
            Tracker.getInstance().log(context, "图片解析Exception:" + e.getMessage());
            AnalyticsUtils.trackEvent(context, "图片解析", "Exception", e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }

    private class FrameHandler extends Handler {
        FrameHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Shows the frame first and only then schedules the next one, so the frame
                // interval is the decode time plus the delay.
                Bitmap bitmap = (Bitmap) msg.obj;
                showBitmap(bitmap);
                scheduleNext();
            } else {
                super.handleMessage(msg);
            }
        }
    }

    private void cancelTasks() {
        if (pendingTasks != null) {
            Set<Map.Entry<FrameTask, Future<?>>> entries = pendingTasks.entrySet();
            for (Map.Entry<FrameTask, Future<?>> entry : entries) {
                // Clears each task's flag and interrupts its future before the map is emptied.
                entry.getKey().cancel();
                entry.getValue().cancel(true);
            }
            pendingTasks.clear();
        }
    }

    private void showBitmap(Bitmap bitmap) {
        //回收老的bitmap再显示
        if (imageView != null) {
            Bitmap needRecycledBitmap = null;
            // Assumes the current drawable is a BitmapDrawable. The old bitmap is detached from
            // the view before the new one is set, and it is recycled only afterwards; a bitmap
            // that AppUtils.isBitmapValid rejects is not set.
            if (imageView.getDrawable() != null
                    && ((BitmapDrawable) imageView.getDrawable()).getBitmap() != null
                    && !((BitmapDrawable) imageView.getDrawable()).getBitmap().isRecycled()) {
                needRecycledBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                imageView.setImageBitmap(null);
            }

            if (AppUtils.isBitmapValid(bitmap)) {
                imageView.setImageBitmap(bitmap);
            }

            if (needRecycledBitmap != null && !needRecycledBitmap.isRecycled()) {
                needRecycledBitmap.recycle();
            }
        }
    }
}
