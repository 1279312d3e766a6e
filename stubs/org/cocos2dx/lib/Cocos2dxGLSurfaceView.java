package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Cocos2d-x engine's GL view. No GL thread runs here, so queued events run in the
 * order queued on one thread that stands in for the render thread; a run waits for the events
 * before its own by queueing one of its own.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private final ExecutorService renderThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Only the superclass constructor runs; the engine's view also sets itself up at this point.
     */
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        renderThread.execute(r);
    }
}
