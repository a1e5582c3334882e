/*
 * Shows a ListView of names built in the same order as the given entries. A tap indexes the
 * original list at the same position, so both must keep the same size and order. The list is read
 * at tap time, so it should not change after construction.
 */
package com.syvofen.cargo.fgt.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.home.entity.MineIssueCarsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择菜单，每项显示名称（车牌号）。点击一项后通知监听并关闭菜单。
 */
public class ChoiceMenuPop extends PopupWindow {

    /**
     * May be null; a tap then only closes the menu.
     */
    private OnMenuClickListener onMenuClickListener;

    public ChoiceMenuPop(Context context, final List<MineIssueCarsInfo> menus) {
        super(context);
        List<String> names = new ArrayList<>();
        for (MineIssueCarsInfo menu : menus) {
            names.add(menu.getName());
        }
        ListView listView = (ListView) View.inflate(context, R.layout.pop_choice_menu, null);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MineIssueCarsInfo menu = menus.get(position);
                if (onMenuClickListener != null) {
                    onMenuClickListener.OnMenuClick(position, menu.getId(), menu.getName());
                }
                dismiss();
            }
        });
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Being focusable and outside-touchable lets a tap outside the list or the back key
        // dismiss the popup.
        setOutsideTouchable(true);
        // The popup draws an opaque white background behind the list.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void OnMenuClick(int pos, int id, String menu);
    }
}
