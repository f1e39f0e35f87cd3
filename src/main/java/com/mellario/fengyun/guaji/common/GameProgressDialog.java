/*
 * Loading dialog made only through create(); the constructor sets the layout at once, so
 * setMessage can find gameProgTextView even before the dialog is shown, and the text persists when
 * it appears.
 */
package com.mellario.fengyun.guaji.common;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.mellario.fengyun.guaji.R;

/**
 * The loading dialog: the layout dialog_progress in the style dialog, with its text in
 * gameProgTextView.
 */
public class GameProgressDialog extends Dialog {

    private GameProgressDialog(Activity activity) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_progress);
    }

    public static GameProgressDialog create(Activity activity) {
        return new GameProgressDialog(activity);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.gameProgTextView)).setText(message);
    }
}
