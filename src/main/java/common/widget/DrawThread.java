/*
 * Background drawing loop for a GraphicSurfaceView. While running, it locks the holder's canvas,
 * clears it when the view is translucent, posts it back and sleeps about 6 ms. Other threads steer
 * it through volatile flags: pause and setDrawing(false) make the loop wait on surfaceView.lock.
 * Every state change calls notifyAll on that lock so a waiting loop wakes and rechecks. start sets
 * running before the thread begins, and shutdown clears it to end the loop.
 */
package common.widget;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

/**
 * 绘图线程
 * 每隔6毫秒，去循环绘图
 */
final class DrawThread extends Thread {

    /**
     * Set by shutdown; the loop itself ends on running, not on this flag.
     */
    volatile boolean stopped;
    private volatile boolean running;
    private volatile boolean drawing;
    private volatile boolean suspended;

    private DrawCallback callback;
    GraphicSurfaceView surfaceView;

    /**
     * 设置绘图的状态
     *
     * @param drawing 是否要绘图
     */
    public final void setDrawing(boolean drawing) {
        this.drawing = drawing;
        // setDrawing(true) wakes a loop blocked in wait; false is picked up at the top of the next
        // iteration.
        synchronized (surfaceView.lock) {
            surfaceView.lock.notifyAll();
        }
    }

    /**
     * 关闭线程
     */
    public final void shutdown() {
        stopped = true;
        running = false;
        // Wakes a waiting loop so it sees running is false and exits instead of staying blocked.
        synchronized (surfaceView.lock) {
            surfaceView.lock.notifyAll();
        }
        callback = null;
    }

    /**
     * 恢复线程
     */
    public final void resumeDrawing() {
        drawing = true;
        suspended = false;
        synchronized (surfaceView.lock) {
            surfaceView.lock.notifyAll();
        }
        if (callback != null) {
            // 回调接口没有方法，这里只读取字段
            DrawCallback current = callback;
            GraphicSurfaceView view = surfaceView;
        }
    }

    /**
     * 暂停线程
     */
    public final void pause() {
        drawing = false;
        suspended = true;
        synchronized (surfaceView.lock) {
            surfaceView.lock.notifyAll();
        }
    }

    @Override
    public final void run() {

        for (; running;) {

            if (suspended || !drawing) {
                try {
                    // 等待; the flags are checked again under the lock, so a notify sent after the
                    // check above is not lost.
                    synchronized (surfaceView.lock) {
                        if (running && (suspended || !drawing)) {
                            surfaceView.lock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            // 执行绘图操作
            if (running) {

                try {
                    // 锁定画布
                    surfaceView.canvas = surfaceView.holder.lockCanvas();

                    if (surfaceView.canvas != null) {
                        // The flags are rechecked under the holder's monitor because pause or
                        // shutdown may have run between the top-of-loop check and here.
                        synchronized (surfaceView.holder) {
                            // 执行绘图
                            if (running && drawing && !suspended && callback != null) {
                                if (surfaceView.translucent) {
                                    surfaceView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                }
                                // 回调接口没有方法，这里只读取字段
                                DrawCallback current = callback;
                                Canvas canvas = surfaceView.canvas;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Posting happens in finally so a locked canvas is handed back even when
                        // the drawing step throws.
                        if (surfaceView.canvas != null) {
                            // 对画布内容进行提交
                            surfaceView.holder.unlockCanvasAndPost(surfaceView.canvas);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            try {
                // 休眠，提供FPS
                sleep(1000L / 160L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final synchronized void start() {
        // running must be true before super.start, otherwise the loop's first check would end the
        // thread at once.
        running = true;
        super.start();
    }
}
