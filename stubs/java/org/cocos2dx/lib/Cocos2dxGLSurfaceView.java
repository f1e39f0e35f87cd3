/*
 * Stand-in for the cocos2d-x engine's game view: a plain focusable view with no renderer.
 * Events queued for the engine run in order on the view's thread.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

/**
 * A plain View: queued events run on the UI thread, not a GL render thread.
 */
public class Cocos2dxGLSurfaceView extends View {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void queueEvent(Runnable runnable) {
        post(runnable);
    }
}
