/*
 * Shows empty-truck offers in a RecyclerView, one row per EmptyCarInfo.DataBean. A host replaces
 * the rows with setData, appends a further page with setDataMore or empties them with getNoneData,
 * and each of these is followed by a full refresh. The identity passed to the constructor decides,
 * for every bound row, whether the contact button shows. A click on that button reports the row
 * position and the owner's phone to the listener set through setOnWidgetListener.
 */
package com.syvofen.cargo.fgt.deal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.manager.ImageLoaderManager;
import com.syvofen.cargo.fgt.deal.entity.EmptyCarInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CarSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any data arrives; setData swaps it for a new list.
     */
    private List<EmptyCarInfo.DataBean> list = new ArrayList<>();
    private Context context;

    //区别 1 车主  2货主
    private String idtType = null;

    private OnWidgetListener onWidgetListener;

    public CarSourceAdapter(Context context, String idt) {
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
    public void setData(List<EmptyCarInfo.DataBean> datalist) {
        list.clear();
        this.list = new ArrayList<>(datalist);
        notifyDataSetChanged();
    }

    public void setDataMore(List<EmptyCarInfo.DataBean> datalist) {
        // Appends without checking for entries already present, so a page delivered twice shows
        // twice.
        list.addAll(datalist);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_car_source_item, parent, false);
        AutoUtils.auto(view);
        return new CarSHolder(view);
    }

    //渲染视图及数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CarSHolder csh = (CarSHolder) holder;
        // With an empty list getItemCount is 0, so rows are normally not bound at all; this check
        // only returns without touching the holder.
        if (list == null || list.size() <= 0) {
            return;
        } else {
            String carimg = list.get(position).getHeadstock_photos();
            ImageLoaderManager.LoadImage(context, carimg, csh.carImg);

            //用户名
            String username = list.get(position).getCategory().getUsername();
            // A null or empty name shows the fallback label instead.
            username = TextUtils.isEmpty(username) ? "用户" : username;
            csh.carUserName.setText(username);

            String userphone = list.get(position).getCategory().getPhone();
            csh.carUserPhone.setText(userphone);

            String license = "车牌号：" + list.get(position).getVehicle_number();
            csh.carLicense.setText(license);

            String type = list.get(position).getVehicle_type();
            // Only the exact string "1" is shown as an ordinary truck; every other value is
            // labelled a semi-trailer.
            type = type.equals("1") ? "车辆类型：普通货车" : "车辆类型：半挂车";
            csh.carType.setText(type);

            String len = "车长：" + list.get(position).getVehicle_long() + "米";
            csh.carLength.setText(len);

            String load = "载重：" + list.get(position).getLoad_bearing() + "吨";
            csh.carLoad.setText(load);

            //区别车主与货主 1车主
            if (idtType != null && idtType.equals("1")) {
                csh.carContact.setVisibility(View.VISIBLE);
            } else {
                csh.carContact.setVisibility(View.GONE);
            }

            // The phone is read from the list when the click happens, at the position captured
            // during binding, not taken from the text shown in the row.
            csh.carContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = list.get(position).getCategory().getPhone();
                    if (onWidgetListener != null) {
                        onWidgetListener.OnContractClick(position, phone);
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
     * images.
     */
    class CarSHolder extends RecyclerView.ViewHolder {
        private ImageView carImg;
        private TextView carUserName;
        private TextView carUserPhone;
        private TextView carLicense;
        private TextView carType;
        private TextView carLength;
        private TextView carLoad;
        private TextView carContact;

        public CarSHolder(@NonNull View itemView) {
            super(itemView);
            carImg = itemView.findViewById(R.id.cars_img);
            carUserName = itemView.findViewById(R.id.car_user_name);
            carUserPhone = itemView.findViewById(R.id.car_user_phone);
            carLicense = itemView.findViewById(R.id.car_lincese);
            carType = itemView.findViewById(R.id.car_type);
            carLength = itemView.findViewById(R.id.car_length);
            carLoad = itemView.findViewById(R.id.car_load);
            carContact = itemView.findViewById(R.id.cars_contact);
        }
    }

    //响应回调
    public interface OnWidgetListener {
        void OnContractClick(int position, String phone);
    }

    /**
     * Passing null turns contact clicks into no-ops, because the click handler checks for a
     * listener first.
     */
    public void setOnWidgetListener(OnWidgetListener widgetListener) {
        onWidgetListener = widgetListener;
    }
}
