/*
 * SurfaceView that owns a background DrawThread whose loop follows the surface and the window.
 * surfaceCreated starts the thread if none is running and resumes drawing, and surfaceDestroyed
 * pauses it. Window focus changes turn its active flag on or off, and detaching from the window
 * shuts it down. The view and the thread coordinate through the shared lock object: the loop waits
 * on it while not drawing, and each state change notifies it.
 */
package common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressLint("NewApi")
public class GraphicSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	SurfaceHolder holder;

	private DrawThread renderLoop;
	/** 是否设置成透明 */
	boolean translucent;
	Canvas canvas;
	Object lock = new Object();

	/**
	 * 1/24 × 150 = 6.25, which is truncated to a 6 ms pause between frames.
	 */
	private final long frameInterval = (long) (1.0f / 24 * 150);

	public GraphicSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public GraphicSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		holder = getHolder();
		// 设置透明
		if (translucent) {
			setZOrderOnTop(true);
			holder.setFormat(PixelFormat.TRANSLUCENT);
		}
		holder.addCallback(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Shutdown is skipped when the thread has already finished.
		if (renderLoop != null && !renderLoop.stopped)
			renderLoop.shutdown();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (renderLoop != null)
			renderLoop.setDrawing(hasWindowFocus);
	}

	public class DrawThread extends Thread {
		/** 是否暂停正在运行 */
		volatile boolean running, pause;
		/** 是否已经启动了 */
		volatile boolean active;
		/** 线程是否已结束 */
		volatile boolean stopped;
		SurfaceHolder holder;
		/** 是否连续画图 */
		private volatile boolean isDrawing;

		public DrawThread(SurfaceHolder holder) {
			// The constructor starts the thread itself, so creating a DrawThread begins its run
			// loop at once.
			super(DrawThread.class.getSimpleName());
			this.running = true;
			this.active = true;
			this.holder = holder;
			start();
		}

		@Override
		public void run() {
			init();
			while (running) {
				// Waits on lock while not drawing; notify from pause, resume, shutdown or
				// setDrawing wakes it to check again, and shutdown ends the wait.
				while (!isDrawing && running) {
					synchronized (lock) {
						try {
							// Checked again under the lock, so a notify sent after the loop
							// check is not lost.
							if (!isDrawing && running)
								lock.wait();
							Thread.sleep(4);
						} catch (InterruptedException e) {
							if (!running)
								break;
						}
					}
				}
				// While inactive, the loop skips rendering and goes round again.
				if (!active)
					continue;
				render();
				try {
					Thread.sleep(frameInterval);
				} catch (InterruptedException e) {
				}
			}
			// cleanup runs once after the loop ends. stopped then tells onDetachedFromWindow not
			// to shut the thread down again.
			cleanup();
			stopped = true;
		}

		public void setDrawing(boolean isDrawing) {
			// Only turning drawing on sends a notify, and only when the wanted state differs from
			// isDrawing. Turning it off just clears active.
			active = isDrawing;
			if (active) {
				if (this.isDrawing != isDrawing)
					synchronized (lock) {
						lock.notify();
					}
			}
		}

		private void init() {

		}

		private void render() {
		}

		private void cleanup() {

		}

		/** 暂停动画 */
		void pause() {
			synchronized (lock) {
				this.isDrawing = false;
				this.pause = true;
				lock.notify();
			}
		}

		/** 继续动画 */
		void resumeDrawing() {
			synchronized (lock) {
				this.isDrawing = true;
				this.pause = false;
				lock.notify();
			}
		}

		private void shutdown() {
			synchronized (lock) {
				this.isDrawing = false;
				this.running = false;
				lock.notify();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The loop starts with the first surface, and again after a detach has shut it down.
		if (renderLoop == null || !renderLoop.running)
			renderLoop = new DrawThread(holder);
		// Sets isDrawing so the loop leaves its wait and starts rendering.
		renderLoop.resumeDrawing();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (renderLoop != null)
			renderLoop.pause();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

}
