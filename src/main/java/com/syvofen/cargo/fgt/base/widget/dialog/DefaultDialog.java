/*
 * Builds a one-button message dialog. The Builder stores the title, message, button text and
 * listener, and create() inflates dialog_default into a new DefaultDialog with the MyDialog style.
 * Each create() call makes a fresh dialog from the Builder's current values.
 */
package com.syvofen.cargo.fgt.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.syvofen.cargo.fgt.R;

/**
 * 消息弹框：标题、消息和一个按钮。点按钮先通知监听再关闭弹框。
 */
public class DefaultDialog extends Dialog {

    public DefaultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String buttonText;
        private DialogInterface.OnClickListener buttonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the only button. Its text and listener are always given together, and the listener
         * receives BUTTON_NEGATIVE as the button id.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.buttonText = text;
            this.buttonListener = listener;
            return this;
        }

        public DefaultDialog create() {
            final DefaultDialog dialog = new DefaultDialog(context, R.style.MyDialog);
            View view = View.inflate(context, R.layout.dialog_default, null);
            ((TextView) view.findViewById(R.id.default_title)).setText(title);
            ((TextView) view.findViewById(R.id.default_message)).setText(message);
            TextView button = (TextView) view.findViewById(R.id.default_button);
            button.setText(buttonText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // buttonListener is read from the Builder when the button is tapped, not when
                    // create() runs. A later setNegativeButton therefore changes the listener of
                    // an already created dialog, but not its button text.
                    buttonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
