/*
 * Shows a list of regions by name and reports taps to a listener. Callers fill it with setData or
 * empty it with getNoneData; each bound row shows the entry's region name and, when tapped, passes
 * its position, ID and name to the OnWidgetListener if one has been set.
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
import com.syvofen.cargo.fgt.home.entity.AddreSelectInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AddreSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 and no rows are bound before data arrives.
     */
    private List<AddreSelectInfo.DataBean> list = new ArrayList<AddreSelectInfo.DataBean>();
    private Context context;
    private OnWidgetListener onWidgetListener;

    public AddreSelectAdapter(Context context){
        this.context = context;
    }

    public void getNoneData(){
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * After clear(), the adapter keeps a copy of the caller's list, so later outside changes to it
     * do not show in the adapter.
     */
    public void setData(List<AddreSelectInfo.DataBean> list){
        this.list.clear();
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_addre_item,parent,false);
        AutoUtils.auto(view);
        return new AddreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AddreHolder addreHolder = (AddreHolder)holder;
        // getItemCount is the list size, so this holds whenever a row is bound.
        if (list != null && list.size() > 0){
            addreHolder.addreName.setText(list.get(position).getREGION_NAME());
            // The listener field is read at click time, so one set after rows are bound still
            // receives taps; with none set, taps do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onWidgetListener != null){
                        onWidgetListener.OnAdrItemClick(position,list.get(position).getID(),
                                list.get(position).getREGION_NAME());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AddreHolder extends RecyclerView.ViewHolder {

        private TextView addreName;
        public AddreHolder(@NonNull View itemView) {
            super(itemView);
            addreName = itemView.findViewById(R.id.adre_select);
        }
    }

    public void setOnWidgetListener(OnWidgetListener onWidgetListener){
        this.onWidgetListener = onWidgetListener;
    }

    public interface OnWidgetListener{
        /**
         * Receives the tapped row's position together with that entry's ID and region name.
         */
        void OnAdrItemClick(int position,int eid,String ename);
    }
}
