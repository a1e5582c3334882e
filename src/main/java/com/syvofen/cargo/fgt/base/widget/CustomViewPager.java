/*
 * Extends ViewPager so that it ignores touch, which disables swiping. Pages change only through
 * code calls such as setCurrentItem.
 */
package com.syvofen.cargo.fgt.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager，页面只通过 setCurrentItem 切换（标签点击或步骤流程）。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because the event is not consumed, a drag never scrolls the pager.
        return false;
    }
}
