/*
 * Builds a loading dialog from the dialog_progress layout in the app's dialog style, which a touch
 * outside it does not close. Instances come only from createDialog, and setMessage writes into the
 * layout's message view.
 */
package com.dralador.wtp.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dralador.wtp.R;

/**
 * A small loading dialog: a spinner and a message.
 */
public class ProgressDialog extends Dialog {

    private ProgressDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }

    public static ProgressDialog createDialog(Context context) {
        return new ProgressDialog(context);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_progress_message)).setText(message);
    }
}
