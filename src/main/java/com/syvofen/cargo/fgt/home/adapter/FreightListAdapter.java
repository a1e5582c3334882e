/*
 * Lists vehicles, one row per entry showing plate, type, length, load and submit time, plus a
 * review-state badge. The review state is fixed for the whole adapter at construction, so every
 * row shows the same badge and the same toast when the badge is tapped. Callers replace the rows
 * with setData, append a further page with setDataMore, or empty the list with getNoneData.
 */
package com.syvofen.cargo.fgt.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.home.entity.FreightManagerInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class FreightListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FreightManagerInfo.DataBean> list = new ArrayList<FreightManagerInfo.DataBean>();
    private Context context;
    /**
     * Values 1, 2 and 3 pick the badge texts 审核中, 审核通过 and 审核失败; any other value leaves the badge
     * and load-state views as the layout or a recycled row left them, and tapping the badge shows
     * no toast.
     */
    private int fgtState = 0;
    private OnWidgetListener onWidgetListener;

    public FreightListAdapter(Context context,int fgtState){
        this.context = context;
        this.fgtState = fgtState;
    }

    public void getNoneData(){
        list.clear();
        notifyDataSetChanged();
    }

    public void setData(List<FreightManagerInfo.DataBean> list){
        this.list.clear();
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which after setData() is the adapter's copy of the caller's list.
     */
    public void setDataMore(List<FreightManagerInfo.DataBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_freight_list_item,parent,false);
        AutoUtils.auto(view);
        return new FreightHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FreightHold freightHold = (FreightHold)holder;
        // getItemCount is the list size, so this holds whenever a row is bound.
        if (list != null && list.size() > 0){
            String vehicleNumber = "车牌号：" + list.get(position).getVehicle_number();
            freightHold.fghLicese.setText(vehicleNumber);
            // Type "1" and "2" each add a label; any other value, null included, leaves only the
            // prefix.
            String vehicleType = "车辆类型：";
            if (list.get(position).getVehicle_type() != null && list.get(position)
                    .getVehicle_type().equals("1")){
                vehicleType=vehicleType+"普通车";
            }else if (list.get(position).getVehicle_type() != null && list.get(position)
                    .getVehicle_type().equals("2") ){
                vehicleType=vehicleType+"半挂车";
            }
            freightHold.fghType.setText(vehicleType);
            // A null length prints "null".
            String vehicleLong = "车长：" + list.get(position).getVehicle_long() + " 米";
            freightHold.fghLength.setText(vehicleLong);
            // The unit is appended to the raw value with no formatting.
            String loadBearing = "载重：" + list.get(position).getLoad_bearing() + " 吨";
            freightHold.fghLoad.setText(loadBearing);
            freightHold.fghSubTime.setText(list.get(position).getCreated_at());
            // Only state 2 shows the load-state line and a blue badge; states 1 and 3 hide the
            // line and use a grey badge.
            switch (fgtState){
                case 1:
                    freightHold.fghLoadState.setVisibility(View.GONE);
                    freightHold.fghCarState.setText("审核中");
                    freightHold.fghCarState.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_gray));
                    break;
                case 2:
                    // Status 1 and 2 each add a label; any other number leaves only the prefix.
                    int vehicle_status = list.get(position).getVehicle_status();
                    String vehicleStatus = "车辆当前载货状态：";
                    if (vehicle_status == 1){
                        vehicleStatus = vehicleStatus + "空车";
                    }else if (vehicle_status == 2){
                        vehicleStatus = vehicleStatus + "非空车";
                    }
                    freightHold.fghLoadState.setVisibility(View.VISIBLE);
                    freightHold.fghLoadState.setText(vehicleStatus);
                    freightHold.fghCarState.setText("审核通过");
                    freightHold.fghCarState.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_bg_blue));
                    break;
                case 3:
                    freightHold.fghLoadState.setVisibility(View.GONE);
                    freightHold.fghCarState.setText("审核失败");
                    freightHold.fghCarState.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_gray));
                    break;
            }
            // A new listener is set on each bind; it reads fgtState, so the toast matches the
            // badge text.
            freightHold.fghCarState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fgtState == 1){
                        ToastUtils.show("提交的车辆正在审核中...");
                    }else if (fgtState ==2){
                        ToastUtils.show("已审核，可在货源中心接单");
                    }else if (fgtState == 3){
                        ToastUtils.show("车辆审核未通过，请核验车主和车辆后重新申请");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class FreightHold extends RecyclerView.ViewHolder {

        private ImageView fghImg;
        private TextView fghLicese;
        private TextView fghType;
        private TextView fghLength;
        private TextView fghLoad;
        private TextView fghSubTime;
        private TextView fghLoadState;
        private TextView fghCarState;
        public FreightHold(@NonNull View itemView) {
            super(itemView);
            fghImg = itemView.findViewById(R.id.fgh_img);
            fghLicese = itemView.findViewById(R.id.fgh_license);
            fghType = itemView.findViewById(R.id.fgh_type);
            fghLength = itemView.findViewById(R.id.fgh_length);
            fghLoad = itemView.findViewById(R.id.fgh_load);
            fghSubTime = itemView.findViewById(R.id.fgh_submit_time);
            fghLoadState = itemView.findViewById(R.id.fgh_load_state);
            fghCarState = itemView.findViewById(R.id.fgh_mag_state);
        }
    }

    public void setOnWidgetListener(OnWidgetListener onWidgetListener){
        this.onWidgetListener = onWidgetListener;
    }

    public interface OnWidgetListener{
        void OnStarPickClick(int position,String lid);
    }
}
