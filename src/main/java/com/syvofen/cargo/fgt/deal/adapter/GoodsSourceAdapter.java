/*
 * Shows freight offers in a RecyclerView, one row per FreightSourceInfo.DataBean, with route,
 * rounded mileage, goods, cost and loading times. Rows are replaced with setData, extended with
 * setDataMore or cleared with getNoneData, and each of these is followed by a full refresh. The
 * identity passed to the constructor hides the two pick buttons for role "1" and shows them
 * otherwise. Their clicks report the row position and the offer id, as a string, to the listener
 * set through setOnWidgetListener.
 */
package com.syvofen.cargo.fgt.deal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.home.entity.FreightSourceInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any data arrives; setData swaps it for a new list.
     */
    private List<FreightSourceInfo.DataBean> list = new ArrayList<>();
    private Context context;

    //区别 1 车主  2货主
    private String idtType = null;

    private OnWidgetListener onWidgetListener;

    public GoodsSourceAdapter(Context context, String idt) {
        this.context = context;
        this.idtType = idt;
    }

    //清空视图
    public void getNoneData() {
        // Clears whichever list is current, which after setData is the adapter's own copy.
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the list held so far, then keeps a copy of the passed list. A later setDataMore
     * appends into that copy, not into the caller's list.
     */
    public void setData(List<FreightSourceInfo.DataBean> datalist) {
        list.clear();
        this.list = new ArrayList<>(datalist);
        notifyDataSetChanged();
    }

    public void setDataMore(List<FreightSourceInfo.DataBean> datalist) {
        // Appends without checking for entries already present, so a page delivered twice shows
        // twice.
        list.addAll(datalist);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_goods_source_item, parent, false);
        AutoUtils.auto(view);
        return new GDSHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GDSHolder gsh = (GDSHolder) holder;
        // With an empty list getItemCount is 0, so rows are normally not bound; this check only
        // returns without touching the holder.
        if (list == null || list.size() <= 0) {
            return;
        } else {
            //总里程
            double mileage = list.get(position).getDistance();
            // Rounds the exact binary value of the double to one decimal, half up.
            BigDecimal bd = new BigDecimal(mileage);
            // For example, 12.34 gives 12.3 and 7.25, which a double stores exactly, gives 7.3.
            // 12.35 gives 12.3, because its stored double lies just below 12.35.
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            // A result of zero or below, such as 0.04 rounding to 0.0 or any negative distance,
            // shows the fixed zero text. Positive values use Double's own formatting, for example
            // "12.3", and switch to scientific notation at 10,000,000 or more.
            String mile = bd.doubleValue() > 0 ? "总里程约" + bd.doubleValue() + "公里" : "总里程约0公里";

            gsh.startPoint.setText(list.get(position).getStart_land());   //起始地址
            gsh.endTerminus.setText(list.get(position).getTermini());  //终点地址
            gsh.gdsmileage.setText(mile);           //里程
            gsh.gdsName.setText(list.get(position).getGoods_name());     //货物名
            gsh.gdsRemark.setText(list.get(position).getRemarks()); //货物描述
            gsh.gdsCost.setText(list.get(position).getTotal_cost()); //运费
            gsh.loadStartTime.setText(list.get(position).getLoading_start_time());    //装车时间
            gsh.loadEndTime.setText(list.get(position).getLoading_end_time());      //离开时间

            //区别车主与货主 1车主
            if (idtType != null && idtType.equals("1")) {
                gsh.strBtnLay.setVisibility(View.GONE);
            } else {
                gsh.strBtnLay.setVisibility(View.VISIBLE);
            }

            gsh.strPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onWidgetListener != null) {
                        // The id is read from the list at click time and turned into text with
                        // String.valueOf; nothing is called when no listener is set.
                        String pickId = String.valueOf(list.get(position).getId());
                        onWidgetListener.OnStarPickClick(position, pickId);
                    }
                }
            });

            // Works like the pick button above, but reports through the group-pick callback.
            gsh.groupPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onWidgetListener != null) {
                        String pickId = String.valueOf(list.get(position).getId());
                        onWidgetListener.OnGroupPickClick(position, pickId);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets text and
     * listeners.
     */
    class GDSHolder extends RecyclerView.ViewHolder {
        private TextView startPoint;   //起点
        private TextView endTerminus;  //终点
        private TextView gdsmileage;   //里程
        private TextView gdsName;      //货物名
        private TextView gdsRemark;    //货物描述
        private TextView gdsCost;      //运费
        private TextView loadStartTime;  //装车时间
        private TextView loadEndTime;    //离开时间
        private LinearLayout strBtnLay;  //按钮
        private TextView strPick;    //马上提车
        private TextView groupPick;  //拼车

        public GDSHolder(@NonNull View itemView) {
            super(itemView);
            startPoint = itemView.findViewById(R.id.gds_stari_point);
            endTerminus = itemView.findViewById(R.id.gds_terminus);
            gdsmileage = itemView.findViewById(R.id.gds_mileage);
            gdsName = itemView.findViewById(R.id.gds_name);
            gdsRemark = itemView.findViewById(R.id.gds_remark);
            gdsCost = itemView.findViewById(R.id.gds_cost);
            loadStartTime = itemView.findViewById(R.id.gds_load_time_start);
            loadEndTime = itemView.findViewById(R.id.gds_load_time_end);
            strBtnLay = itemView.findViewById(R.id.gds_stra_rel);
            strPick = itemView.findViewById(R.id.gds_stra_pick);
            groupPick = itemView.findViewById(R.id.gds_group_pick);
        }
    }

    //响应回调
    public interface OnWidgetListener {
        void OnStarPickClick(int position, String id);

        void OnGroupPickClick(int position, String id);
    }

    /**
     * Passing null turns both button clicks into no-ops, because each handler checks for a
     * listener first.
     */
    public void setOnWidgetListener(OnWidgetListener widgetListener) {
        onWidgetListener = widgetListener;
    }
}
