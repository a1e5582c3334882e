/*
 * Builds a quantity-entry dialog from dialog_shipments with the MyDialog style: a title line, an
 * amount field, and confirm and cancel buttons. Create() fills the title and confirm text from the
 * Builder, hands the typed amount to the listener on confirm, and only closes the dialog on
 * cancel.
 */
package com.syvofen.cargo.fgt.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvofen.cargo.fgt.R;

/**
 * 出货弹框：标题为货物名，输入出货数量。确认时把数量交给监听（监听负责关闭弹框）；
 * 监听在点击时才从 Builder 读取。
 */
public class ShipmentsDialog extends Dialog {

    public ShipmentsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private String title;
        private String btnAffirm;
        private ConfirmClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBtnAffirm(String btnAffirm) {
            this.btnAffirm = btnAffirm;
            return this;
        }

        public Builder setConfirmListener(ConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public ShipmentsDialog Create() {
            final ShipmentsDialog dialog = new ShipmentsDialog(context, R.style.MyDialog);
            View view = View.inflate(context, R.layout.dialog_shipments, null);
            ((TextView) view.findViewById(R.id.ship_title)).setText(title);
            // Declared final so the click handler reads the field's text at tap time, not at
            // Create() time.
            final EditText amount = (EditText) view.findViewById(R.id.ship_amount);
            TextView affirm = (TextView) view.findViewById(R.id.ship_affirm);
            affirm.setText(btnAffirm);
            affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The amount is trimmed but not checked. An empty field arrives as "" and " 12
                    // " arrives as "12", so the listener must validate the value before using it.
                    confirmListener.onClickListener(amount.getText().toString().trim());
                }
            });
            view.findViewById(R.id.ship_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        public interface ConfirmClickListener {
            /**
             * Receives the amount as text. No dialog is passed in, so closing it needs the
             * instance Create() returned.
             */
            void onClickListener(String amount);
        }
    }
}
