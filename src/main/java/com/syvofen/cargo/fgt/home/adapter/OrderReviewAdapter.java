/*
 * Binds waybill review entries to rows of a RecyclerView, each row with an affirm control. The
 * owner loads data with setData, appends with setDataMore, or empties the list with getNoneData.
 * Each call redraws every row through onCreateViewHolder and onBindViewHolder. A tap on the affirm
 * control passes the row's position and its id, as text, to the widget listener when one is set.
 */
package com.syvofen.cargo.fgt.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.home.entity.OrderReviewInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单审核列表适配器
 */
public class OrderReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public OrderReviewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts empty, so getItemCount is 0 until setData supplies a copy.
     */
    private List<OrderReviewInfo.DataBean> list = new ArrayList<>();

    /**
     * Empties the held list in place. After setData, that list is the adapter's own copy.
     */
    public void getNoneData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the old list, then keeps a copy of the caller's list. Later appends and clears act on
     * that copy only. The list must not be null, because the copy is made from it.
     */
    public void setData(List<OrderReviewInfo.DataBean> list) {
        this.list.clear();
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends another page and redraws all rows. A null argument makes addAll throw.
     */
    public void setDataMore(List<OrderReviewInfo.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself; the parent only supplies layout parameters.
        // AutoUtils then resizes the inflated view.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_review_order, parent, false);
        AutoUtils.auto(view);
        return new ReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ReviewHolder h = (ReviewHolder) holder;
        // Each text is rebuilt from the entry at this position, mostly from its category, with a
        // fixed label placed before the value.
        if (list != null && list.size() > 0) {
            h.orwScoName.setText(list.get(position).getCategory().getGoods_name());
            String num = "数量：" + list.get(position).getCategory().getGoods_number() + " 吨";
            h.orwScoNum.setText(num);
            String cost = "运费：" + list.get(position).getCategory().getTotal_cost();
            h.orwCost.setText(cost);
            // Start land and shipping address, a dash separator, then termini and receiving
            // address.
            String route = list.get(position).getCategory().getStart_land() +
                    list.get(position).getCategory().getShipping_address() + "————" +
                    list.get(position).getCategory().getTermini() +
                    list.get(position).getCategory().getReceiving_address();
            h.orwRoute.setText(route);
            String dis = "全程：" + list.get(position).getCategory().getDistance() + "KM";
            h.orwDis.setText(dis);
            String oNum = "运单号：" + list.get(position).getWaybill_number();
            h.orderNum.setText(oNum);
            // Types 1 and 2 each have their own label. Any other type leaves the text the holder
            // showed before.
            int type = list.get(position).getOrder_type();
            if (type == 1) {
                h.orderType.setText("整摘");
            } else if (type == 2) {
                h.orderType.setText("拼单");
            }
            String cNum = "车牌号：" + list.get(position).getVehicle_number();
            h.orwCarsNum.setText(cNum);
            String cLoad = "载重：" + list.get(position).getUrgent_man_phone() + " 吨";
            h.orwCarsLoad.setText(cLoad);
            h.orwRemark.setText(list.get(position).getRemarks());
        }
        // A new listener is set on each bind. It reads the id from list when the tap happens, at
        // the position captured here, and passes it on as text via String.valueOf.
        h.orwAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWidgetClickListener != null) {
                    String id = String.valueOf(list.get(position).getId());
                    onWidgetClickListener.OnWidgetClick(position, id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the eleven TextViews once per holder, so binding does no view lookups.
     */
    class ReviewHolder extends RecyclerView.ViewHolder {

        private TextView orwScoName;
        private TextView orwScoNum;
        private TextView orwCost;
        private TextView orwRoute;
        private TextView orwDis;
        private TextView orderNum;
        private TextView orderType;
        private TextView orwCarsNum;
        private TextView orwCarsLoad;
        private TextView orwAffirm;
        private TextView orwRemark;

        public ReviewHolder(@NonNull View view) {
            super(view);

            orwScoName = view.findViewById(R.id.orw_soc_name);
            orwScoNum = view.findViewById(R.id.orw_soc_num);
            orwCost = view.findViewById(R.id.orw_soc_cost);
            orwRoute = view.findViewById(R.id.orw_route);
            orwDis = view.findViewById(R.id.orw_dis);
            orderNum = view.findViewById(R.id.orw_order_num);
            orderType = view.findViewById(R.id.orw_order_type);
            orwCarsNum = view.findViewById(R.id.orw_cars_num);
            orwCarsLoad = view.findViewById(R.id.orw_cars_load);
            orwAffirm = view.findViewById(R.id.orw_affirm);
            orwRemark = view.findViewById(R.id.orw_apy_remark);
        }
    }

    public void setOnItmClickListener(OnItmClickListener onItmLisenter) {
        this.onItmClickListener = onItmLisenter;
    }

    /**
     * The field is read on each tap, so the listener can be set after rows are bound.
     */
    public void setOnWidgetClickListener(OnWidgetClickListener onWidgetListener) {
        this.onWidgetClickListener = onWidgetListener;
    }

    private OnItmClickListener onItmClickListener;
    private OnWidgetClickListener onWidgetClickListener;

    public interface OnItmClickListener {
        void OnClickItem(int pos, String orwNum);
    }

    /**
     * Receives taps on the affirm control with the row's position and id.
     */
    public interface OnWidgetClickListener {
        void OnWidgetClick(int pos, String id);
    }
}
