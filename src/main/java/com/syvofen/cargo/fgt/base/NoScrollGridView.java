/*
 * GridView that measures tall enough for all its rows and drops drag moves, so inside a scrolling
 * parent every item shows and the grid itself never scrolls.
 */
package com.syvofen.cargo.fgt.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 触屏事件具有滚动的属性，使用这个来完成不能下拉
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 1073741823, the largest size that MeasureSpec's 30 size bits
        // hold, so AT_MOST with it lets the grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    // 触屏事件不具有滚动的属性
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Down and up events still pass through, so item taps keep working.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
