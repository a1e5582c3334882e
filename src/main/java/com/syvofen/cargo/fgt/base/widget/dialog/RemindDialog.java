/*
 * Builds a two-button reminder dialog from dialog_remind with the MyDialog style. The Builder
 * keeps the title, content and confirm text plus two listener interfaces. Create() fills the
 * views, hides an empty title or content, and wires the confirm and cancel buttons to those
 * listeners.
 */
package com.syvofen.cargo.fgt.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvofen.cargo.fgt.R;

/**
 * 提醒弹框：标题、内容、取消和确认按钮。
 * 监听在按钮点击时才从 Builder 读取，所以可以在 Create() 之后再设置。
 * 确认不会自动关闭弹框（由监听关闭）；取消先关闭弹框再通知监听。
 */
public class RemindDialog extends Dialog {

    public RemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private String title;
        private String content;
        private String btnAffirm;
        private ConfirmClickListener confirmListener;
        /**
         * Optional. When it is null, cancel still closes the dialog.
         */
        private CancelClickListener cancelClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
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

        public Builder setCancelClickListener(CancelClickListener cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        public RemindDialog Create() {
            final RemindDialog dialog = new RemindDialog(context, R.style.MyDialog);
            View view = View.inflate(context, R.layout.dialog_remind, null);
            setText((TextView) view.findViewById(R.id.remind_title), title);
            setText((TextView) view.findViewById(R.id.remind_content), content);
            TextView affirm = (TextView) view.findViewById(R.id.remind_affirm);
            // With a null or empty btnAffirm, the button keeps the text set in the layout.
            if (!TextUtils.isEmpty(btnAffirm)) {
                affirm.setText(btnAffirm);
            }
            affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmListener.onClickListener();
                }
            });
            view.findViewById(R.id.remind_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs first, so the dialog is already closing when the cancel
                    // listener runs, and the listener need not close it.
                    dialog.dismiss();
                    if (cancelClickListener != null) {
                        cancelClickListener.onCancelListener();
                    }
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        //空文字时隐藏
        private static void setText(TextView textView, String text) {
            // TextUtils.isEmpty treats null and "" alike, so an unset title or content becomes
            // GONE and takes no space in the dialog.
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        /**
         * The confirm callback gets no arguments, including no dialog. Since confirm does not
         * close the dialog itself, the caller must keep the instance Create() returned in order to
         * close it.
         */
        public interface ConfirmClickListener {
            void onClickListener();
        }

        public interface CancelClickListener {
            void onCancelListener();
        }
    }
}
