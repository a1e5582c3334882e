/*
 * Custom title bar. Every constructor calls init, which inflates actionbar_trans into this layout
 * and keeps references to the status-bar strip, title area, left and right text and icons, and
 * divider line. Most setters change visibility, text or background on those views. A click needs
 * two calls in either order: a setOnClickX method attaches a view listener, and a setOnXListener
 * method supplies the interface it forwards to, which is read at click time. Colour setters that
 * resolve resources go through the context field, so setContext must come first.
 */
package com.syvofen.cargo.fgt.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvofen.cargo.fgt.R;

/**
 * 半透明actionbar
 */

public class TranslucentActionBar extends LinearLayout {
    /**
     * 标题栏布局
     */
    private View layBar;
    //是否显示状态栏，默认不显示
    private boolean barState = false;
    //是否显示标题栏操作区域
    private boolean barLayState = false;
    //是否显示标题栏线，默认不显示
    private boolean lineState = false;
    //状态栏颜色，默认白色
    private int barColorId = R.color.bg_status_bar_white;
    //标题控制区域
    private RelativeLayout layBarTitleLay;
    //标题栏标题，默认显示内容
    private TextView tvTitle;
    //标题栏左边标题布局
    private View layLeft;
    //标题栏右边标题布局
    private View layRight;
    //标题栏左边标题，默认字体颜色
    private TextView tvLeft;
    //标题栏右边标题，默认字体颜色
    private TextView tvRight;
    //标题字体颜色，默认字体颜色
    private int tvTitleColor = R.color.text_font;
    //左边字体颜色，默认字体颜色
    private int tvLeftColor = R.color.text_font;
    //右边字体颜色，默认字体颜色
    private int tvRightColor = R.color.text_font;
    //标题栏左边图标
    private ImageView iconLeft;
    //标题栏右边图标
    private ImageView iconRight;
    //状态栏
    private View vStatusBar;
    //标题栏线
    private View barLine;
    //点击监听
    private OnLeftIconListener onleftIconListener;
    private OnLeftTitleListener onLeftTitleListener;
    private OnRightIconListener onRightIconListener;
    private OnRightTitleListener onRightTitleListener;
    /**
     * Set only by setContext, separately from getContext(); setTvLeftColor, setTvRightColor and
     * setTitleColor resolve colours through it.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    //标题栏布局
    public View getLayBar() {
        return layBar;
    }

    /**
     * Like the other view setters here, this swaps the stored reference only and leaves the
     * inflated views in place.
     */
    public void setLayBar(View layBar) {
        this.layBar = layBar;
    }

    //标题栏左边图标
    public ImageView getIconLeft() {
        return iconLeft;
    }

    public void setIconLeft(ImageView iconLeft) {
        this.iconLeft = iconLeft;
    }

    //标题栏左边标题
    public TextView getTvLeft() {
        return tvLeft;
    }

    public void setTvLeft(TextView tvLeft) {
        this.tvLeft = tvLeft;
    }

    //标题栏标题
    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    //标题栏右边图标
    public ImageView getIconRight() {
        return iconRight;
    }

    public void setIconRight(ImageView iconRight) {
        this.iconRight = iconRight;
    }

    //标题字体颜色，默认字体颜色
    public int getTvTitleColor() {
        return tvTitleColor;
    }

    /**
     * Only stores the id; unlike setTvLeftColor it does not recolour tvTitle, which setTitleColor
     * does.
     */
    public void setTvTitleColor(int tvTitleColor) {
        this.tvTitleColor = tvTitleColor;
    }

    //左边字体颜色，默认字体颜色
    public int getTvLeftColor() {
        return tvLeftColor;
    }

    /**
     * The stored value is a colour resource id, turned into a colour through context at this
     * point.
     */
    public void setTvLeftColor(int tvLeftColor) {
        this.tvLeftColor = tvLeftColor;
        if (tvLeft != null) {
            tvLeft.setTextColor(context.getResources().getColor(tvLeftColor));
        }
    }

    //右边字体颜色，默认字体颜色
    public int getTvRightColor() {
        return tvRightColor;
    }

    public void setTvRightColor(int tvRightColor) {
        this.tvRightColor = tvRightColor;
        // Requires tvRight from init and context from setContext.
        tvRight.setTextColor(context.getResources().getColor(this.tvRightColor));
    }

    public TranslucentActionBar(Context context) {
        super(context);
        init();
    }

    public TranslucentActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TranslucentActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Passing this as root attaches the inflated layout as a child of this bar, so the
        // returned view is the bar itself and findViewById on either reaches the same views.
        View view = inflate(getContext(), R.layout.actionbar_trans, this);
        layBar = view.findViewById(R.id.lay_transroot);
        vStatusBar = view.findViewById(R.id.v_titlebar);
        layBarTitleLay = (RelativeLayout) view.findViewById(R.id.action_bar_lay);
        tvTitle = (TextView) view.findViewById(R.id.tv_actionbar_title);
        layLeft = findViewById(R.id.lay_actionbar_left);
        layRight = findViewById(R.id.lay_actionbar_right);
        tvLeft = (TextView) view.findViewById(R.id.tv_actionbar_left);
        tvRight = (TextView) view.findViewById(R.id.tv_actionbar_right);
        iconLeft = (ImageView) view.findViewById(R.id.iv_actionbar_left);
        iconRight = (ImageView) view.findViewById(R.id.v_actionbar_right);
        barLine = view.findViewById(R.id.v_act_line);
    }

    /**
     * @Description: 设置状态栏是否显示
     */
    public void setStatusBar(boolean state) {
        barState = state;
        if (vStatusBar != null) {
            if (barState) {
                vStatusBar.setVisibility(VISIBLE);
            } else {
                vStatusBar.setVisibility(GONE);
            }
        }
    }

    /**
     * @Description: 设置状态栏的颜色
     */
    public void setStatusBarColor(int colorId) {
        if (vStatusBar != null) {
            // Takes a resource id, applied with setBackgroundResource.
            vStatusBar.setBackgroundResource(colorId);
        }
    }

    /**
     * @Description: 设置标题栏的颜色(主要用于线的颜色)
     */
    public void setStatusBarBgColor(int colorId) {
        // Only records the id; it shows up on the divider the next time setStatusLine(true) runs.
        barColorId = colorId;
    }

    /**
     * @Description: 设置标题栏是否显示
     */
    public void setStatusBarTitle(boolean state) {
        barLayState = state;
        if (layBarTitleLay != null) {
            if (barLayState) {
                layBarTitleLay.setVisibility(VISIBLE);
            } else {
                layBarTitleLay.setVisibility(GONE);
            }
        }
    }

    /**
     * @Description: 设置标题栏背景
     */
    public void setStatusBarTitleBgColor(int colorId) {
        if (layBarTitleLay != null) {
            layBarTitleLay.setBackgroundResource(colorId);
        }
    }

    /**
     * @Description: 设置标题栏分隔线
     */
    public void setStatusLine(boolean state) {
        lineState = state;
        if (barLine != null) {
            if (lineState) {
                barLine.setVisibility(VISIBLE);
                // The divider takes the colour last given to setStatusBarBgColor, which defaults
                // to bg_status_bar_white.
                barLine.setBackgroundResource(barColorId);
            } else {
                barLine.setVisibility(GONE);
            }
        }
    }

    /**
     * @Description: 设置左边图标显示
     */
    public void setStatusLeftIcon(boolean state) {
        // The click handler from setOnClickLeftIcon sits on layLeft, not on this icon, so hiding
        // the icon leaves that handler attached.
        if (state) {
            iconLeft.setVisibility(VISIBLE);
        } else {
            iconLeft.setVisibility(GONE);
        }
    }

    /**
     * @Description: 设置右边图标显示
     */
    public void setStatusRightIcon(boolean state) {
        if (state) {
            iconRight.setVisibility(VISIBLE);
        } else {
            iconRight.setVisibility(GONE);
        }
    }

    /**
     * @Description: 设置标题文字内容
     */
    public void setTitle(String title) {
        // An empty or null title hides tvTitle, and a later non-empty title sets the text without
        // making it visible again.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }

    public void setTitleColor(int colorId) {
        if (tvTitle != null) {
            tvTitle.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * @Description: 设置左边标题
     */
    public void setLeftTitle(String title) {
        // Unlike setTitle, non-empty text also makes tvLeft visible again, so hiding and showing
        // can alternate.
        if (!TextUtils.isEmpty(title)) {
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(title);
        } else {
            tvLeft.setVisibility(GONE);
        }
    }

    /**
     * @Description: 设置右边标题
     */
    public void setRightTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(title);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * @Description: 设置左边图标监听事件
     */
    public void setOnClickLeftIcon(Context context) {
        // The listener reads onleftIconListener at click time, so setOnLeftIconListener may come
        // before or after this call; clicks before either do nothing.
        layLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onleftIconListener != null) {
                    onleftIconListener.OnClickLeftImg();
                }
            }
        });
    }

    /**
     * @Description: 设置右边图标监听事件
     */
    public void setOnClickRightIcon(Context context) {
        // Same pattern for the right area: clicks do nothing until setOnRightIconListener supplies
        // a listener.
        layRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRightIconListener != null) {
                    onRightIconListener.OnClickRightImg();
                }
            }
        });
    }


    /**
     * @Description: 设置左边标记监听事件
     */
    public void setOnClickLeftTitle(Context context) {
        // Attached to the text view itself rather than a surrounding area, so taps reach it only
        // while tvLeft is visible.
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLeftTitleListener != null) {
                    onLeftTitleListener.OnClickLeftBtn();
                }
            }
        });
    }

    /**
     * @Description: 设置右边标题监听事件
     */
    public void setOnClickRightTitle(Context context) {
        // Forwards to onRightTitleListener, which may be set before or after this call.
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRightTitleListener != null) {
                    onRightTitleListener.OnClickRightBtn();
                }
            }
        });
    }

    /**
     * Passing null stops forwarding without detaching the view listener, since each click handler
     * checks for null.
     */
    public void setOnLeftIconListener(OnLeftIconListener onLeftIconListener) {
        this.onleftIconListener = onLeftIconListener;
    }

    public void setOnLeftTitleListener(OnLeftTitleListener onLeftTitleListener) {
        this.onLeftTitleListener = onLeftTitleListener;
    }

    public void setOnRightIconListener(OnRightIconListener onRightIconListener) {
        this.onRightIconListener = onRightIconListener;
    }

    public void setOnRightTitleListener(OnRightTitleListener onRightTitleListener) {
        this.onRightTitleListener = onRightTitleListener;
    }

    /**
     * Invoked from the click handler that setOnClickLeftIcon installs on layLeft.
     */
    public interface OnLeftIconListener {
        public void OnClickLeftImg();
    }

    public interface OnRightIconListener {
        public void OnClickRightImg();
    }

    /**
     * Invoked from the click handler that setOnClickLeftTitle installs on tvLeft.
     */
    public interface OnLeftTitleListener {
        public void OnClickLeftBtn();
    }

    public interface OnRightTitleListener {
        public void OnClickRightBtn();
    }
}
