/*
 * Builder collects a message, a button text and a click listener. createSingleButtonDialog then
 * puts dialog_single_button into a new dialog and fills it. The button click goes through
 * SingleButtonClick, which calls the caller's listener and then dismisses the dialog, so callers
 * do not have to close it themselves.
 */
package com.dralador.wtp.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dralador.wtp.R;

/**
 * A message dialog with the number of buttons its Builder asks for; so far a single button,
 * which runs its listener and closes the dialog.
 */
public class SetBtnNumDialog extends Dialog {

    /**
     * Package-private, so code outside this package gets these dialogs from Builder.
     */
    SetBtnNumDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String buttonText;
        private View.OnClickListener buttonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSingleButton(String text, View.OnClickListener listener) {
            this.buttonText = text;
            this.buttonListener = listener;
            return this;
        }

        /**
         * Any value not set stays null; with no listener, the button only dismisses the dialog.
         */
        public SetBtnNumDialog createSingleButtonDialog() {
            final SetBtnNumDialog dialog = new SetBtnNumDialog(context);
            // setContentView must come before the findViewById calls, which look inside this
            // layout.
            dialog.setContentView(R.layout.dialog_single_button);
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            Button button = (Button) dialog.findViewById(R.id.btn_dialog_single);
            button.setText(buttonText);
            // Wraps the listener so that each click also dismisses the dialog.
            button.setOnClickListener(new SingleButtonClick(dialog, buttonListener));
            return dialog;
        }
    }

    static class SingleButtonClick implements View.OnClickListener {
        final Dialog dialog;
        final View.OnClickListener listener;

        SingleButtonClick(Dialog dialog, View.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onClick(v);
            // Dismissing after the listener means the listener runs while the dialog is still
            // showing.
            dialog.dismiss();
        }
    }
}
