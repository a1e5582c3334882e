/*
 * Binds waybill entries to rows of a RecyclerView. The owner loads data with setData, appends
 * further pages with setDataMore, or empties the list with getNoneData. Each of these calls
 * notifyDataSetChanged, so RecyclerView creates holders through onCreateViewHolder and fills them
 * in onBindViewHolder. The state string given to the constructor is shared by every row: it
 * chooses the status text and what the action button does when tapped. The identity string decides
 * whether that button is shown. Taps reach the owner through two listeners that can be set at any
 * time and are checked for null on each click.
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
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.home.entity.FrightNoteInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单列表适配器
 */
public class FrightNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Compared with the string codes "0" to "3". Any other value, or null, leaves the status texts
     * untouched and makes the action button do nothing.
     */
    private String noteState = null;

    public FrightNoteAdapter(Context context, String state, String identity) {
        this.context = context;
        this.noteState = state;
        this.identityType = identity;
    }

    /**
     * Only the value "2" makes the action button visible; null or any other value hides it.
     */
    private String identityType = null;

    /**
     * Starts empty, so getItemCount returns 0 until setData supplies a copy.
     */
    private List<FrightNoteInfo.DataBean> list = new ArrayList<>();

    /**
     * Empties the held list in place. After setData, that list is the adapter's own copy, so the
     * caller's list stays as it was.
     */
    public void getNoneData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the previously held list, then keeps a copy of the caller's list. Later setDataMore
     * and getNoneData change only that copy. The list must not be null, because the copy is made
     * from it.
     */
    public void setData(List<FrightNoteInfo.DataBean> list) {
        this.list.clear();
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends another page to the held list and redraws every row. The argument must not be null,
     * since ArrayList.addAll throws on null.
     */
    public void setDataMore(List<FrightNoteInfo.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters. AutoUtils then resizes the inflated view.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_fight_note, parent, false);
        AutoUtils.auto(view);
        return new NoteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NoteHolder h = (NoteHolder) holder;
        if (list != null && list.size() > 0) {
            h.destAddre.setText(list.get(position).getCategory().getTermini());
            if (noteState != null) {
                // Each state writes its own pair of texts. State "3" sets only noteTime, so
                // fitDetail keeps whatever text the holder had before. State "2" builds the time
                // text from the category's loading end time.
                switch (noteState) {
                    case "0": {
                        h.noteTime.setText("待审核");
                        h.fitDetail.setText("待审核");
                        break;
                    }
                    case "1": {
                        h.noteTime.setText("待发货");
                        h.fitDetail.setText("发货");
                        break;
                    }
                    case "2": {
                        String time = "出发日期：" + list.get(position).getCategory().getLoading_end_time();
                        h.noteTime.setText(time);
                        h.fitDetail.setText("收货");
                        break;
                    }
                    case "3": {
                        h.noteTime.setText("已送达");
                        break;
                    }
                }
            }
            // Both branches set visibility, so a recycled holder never keeps the previous row's
            // setting.
            if (identityType != null && identityType.equals("2")) {
                h.fitDetail.setVisibility(View.VISIBLE);
            } else {
                h.fitDetail.setVisibility(View.GONE);
            }
            h.socName.setText(list.get(position).getCategory().getGoods_name());
            // Goods number and delivering amount each get the same quantity prefix, followed by a
            // space and the tonne unit.
            String num = "数量：" + list.get(position).getCategory().getGoods_number() + " 吨";
            h.socNum.setText(num);
            String sNum = "数量：" + list.get(position).getDelivering_amount() + " 吨";
            h.shipNum.setText(sNum);
            String cost = "费用：" + list.get(position).getCategory().getTotal_cost();
            h.fitCost.setText(cost);
            // Start land and shipping address, a dash separator, then termini and receiving
            // address.
            String route = list.get(position).getCategory().getStart_land() +
                    list.get(position).getCategory().getShipping_address() + "————" +
                    list.get(position).getCategory().getTermini() +
                    list.get(position).getCategory().getReceiving_address();
            h.fitRoute.setText(route);
            String dis = "全程：" + list.get(position).getCategory().getDistance() + "KM";
            h.fitDis.setText(dis);
        }
        // A new listener replaces the old one on every bind. It reads the entry from list when the
        // tap happens, at the position captured here.
        h.fitDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWidgetClickListener != null) {
                    String id = String.valueOf(list.get(position).getId());
                    String name = list.get(position).getCategory().getGoods_name();
                    // "0" only shows a toast, and "1" calls OnShipClick. "2" calls OnTakeClick,
                    // passing the row's id as text and its goods name. "3" hands the whole entry
                    // to OnClickItem. Nothing happens without a widget listener, not even the
                    // toast for "0".
                    if (noteState != null) {
                        switch (noteState) {
                            case "0": {
                                ToastUtils.show("运单待货主审核");
                                break;
                            }
                            case "1": {
                                onWidgetClickListener.OnShipClick(position, id, name);
                                break;
                            }
                            case "2": {
                                onWidgetClickListener.OnTakeClick(position, id, name);
                                break;
                            }
                            case "3": {
                                onWidgetClickListener.OnClickItem(position, list.get(position));
                                break;
                            }
                        }
                    }
                }
            }
        });
        // A tap anywhere on the row passes its entry to the item listener, if one is set.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItmClickListener != null) {
                    onItmClickListener.OnClickItem(position, list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each TextView once when the holder is created, so binding only sets text.
     */
    class NoteHolder extends RecyclerView.ViewHolder {

        private TextView destAddre;
        private TextView noteTime;
        private TextView socName;
        private TextView socNum;
        private TextView shipNum;
        private TextView fitCost;
        private TextView fitRoute;
        private TextView fitDis;
        private TextView fitDetail;

        public NoteHolder(@NonNull View view) {
            super(view);

            destAddre = view.findViewById(R.id.ft_dest);
            noteTime = view.findViewById(R.id.ft_time);
            socName = view.findViewById(R.id.ft_pdt_name);
            socNum = view.findViewById(R.id.ft_num);
            shipNum = view.findViewById(R.id.ft_ship_num);
            fitCost = view.findViewById(R.id.ft_cost);
            fitRoute = view.findViewById(R.id.ft_route);
            fitDis = view.findViewById(R.id.ft_dis);
            fitDetail = view.findViewById(R.id.ft_detail);
        }
    }

    /**
     * Clicks read the listener fields when they happen, so a listener set after binding still
     * receives taps.
     */
    public void setOnItmClickListener(OnItmClickListener onItmLisenter) {
        this.onItmClickListener = onItmLisenter;
    }

    public void setOnWidgetClickListener(OnWidgetClickListener onWidgetListener) {
        this.onWidgetClickListener = onWidgetListener;
    }

    private OnItmClickListener onItmClickListener;
    private OnWidgetClickListener onWidgetClickListener;

    public interface OnItmClickListener {
        void OnClickItem(int pos, FrightNoteInfo.DataBean bean);
    }

    public interface OnWidgetClickListener {
        void OnShipClick(int pos, String id, String goodsName);

        void OnTakeClick(int pos, String id, String goodsName);

        void OnClickItem(int pos, FrightNoteInfo.DataBean bean);
    }
}
