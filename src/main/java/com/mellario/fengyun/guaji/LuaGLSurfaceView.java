/*
 * Game surface for the Cocos2d-x engine that intercepts Back: it returns true after
 * GameActivity.exit(), so the press is consumed here and never reaches the activity's own Back
 * handling.
 */
package com.mellario.fengyun.guaji;

import android.content.Context;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game view. Back is handed to the game through GameActivity.exit(); other keys go on as
 * before.
 */
public class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {

    public LuaGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GameActivity.exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
