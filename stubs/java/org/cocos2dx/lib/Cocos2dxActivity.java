/*
 * Stand-in for the cocos2d-x engine's Java activity: no renderer, no native engine.
 * It puts the game view on screen, queues engine work on that view and keeps the context.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Runs queued engine work on the UI thread, unlike the cocos2d-x activity, which queues it to a GL
 * render thread.
 */
public class Cocos2dxActivity extends Activity {

    private static Context sContext;

    private Cocos2dxGLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mGLSurfaceView = onCreateView();
        setContentView(mGLSurfaceView);
        mGLSurfaceView.requestFocus();
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        mGLSurfaceView.queueEvent(runnable);
    }

    public static Context getContext() {
        return sContext;
    }
}
