/*
 * Binds published cargo-source entries to RecyclerView rows. Each row shows the route, rounded
 * mileage, goods, cost, loading times and an audit badge. The owner loads rows with setData,
 * appends with setDataMore, or empties the list with getNoneData, and each call redraws all rows.
 * Tapping the badge shows a toast that matches the entry's status.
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
import com.syvofen.cargo.fgt.home.entity.SourceIssuedShipperInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布货源列表适配器
 */
public class SourceIssueShipperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String idtType = null;

    /**
     * idtType is stored but not read by this adapter.
     */
    public SourceIssueShipperAdapter(Context context, String idtType) {
        this.context = context;
        this.idtType = idtType;
    }

    /**
     * Starts empty; setData replaces it with a copy of the caller's list.
     */
    private List<SourceIssuedShipperInfo.DataBean> list = new ArrayList<>();

    /**
     * Empties the held list in place. After setData, that list is the adapter's own copy.
     */
    public void getNoneData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps a copy of the caller's list, after emptying the old one. It must not be null, because
     * the copy is made from it.
     */
    public void setData(List<SourceIssuedShipperInfo.DataBean> list) {
        this.list.clear();
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends another page and redraws all rows. A null argument makes addAll throw.
     */
    public void setDataMore(List<SourceIssuedShipperInfo.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself; the parent only supplies layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_source_issue_shipper, parent, false);
        AutoUtils.auto(view);
        return new GDSHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GDSHolder h = (GDSHolder) holder;
        if (list != null && list.size() > 0) {
            // Mileage is rounded to one decimal place, half up, starting from the exact value of
            // the double: 12.25 becomes 12.3. A result of 0 or below, for example 0.04 rounding to
            // 0.0, gives the fixed zero text instead.
            double dis = list.get(position).getDistance();
            BigDecimal disBd = new BigDecimal(dis);
            double dic = disBd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            String disAll;
            if (dic > 0) {
                disAll = "总里程约" + dic + "公里";
            } else {
                disAll = "总里程约0公里";
            }

            // Statuses 0 and 1 each set both text and background. Any other value keeps what the
            // holder showed before.
            int audit_state = list.get(position).getStatus();
            if (audit_state == 0) {
                h.auditState.setText("待审核");
                h.auditState.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_gray));
            } else if (audit_state == 1) {
                h.auditState.setText("审核通过");
                h.auditState.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_bg_blue));
            }

            h.startPoint.setText(list.get(position).getStart_land());
            h.endTerminus.setText(list.get(position).getTermini());
            h.gdsmileage.setText(disAll);
            h.gdsName.setText(list.get(position).getGoods_name());
            h.gdsRemark.setText(list.get(position).getRemarks());
            h.gdsCost.setText(list.get(position).getTotal_cost());
            h.loadStartTime.setText(list.get(position).getLoading_start_time());
            h.loadEndTime.setText(list.get(position).getLoading_end_time());

            // The listener captures this bind's status, so a tap reflects the status at bind time.
            // Any status other than 0 gives the approval toast. The listener is attached only
            // inside the non-empty branch.
            h.auditState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (audit_state == 0) {
                        ToastUtils.show("发布的货源正在审核中...");
                    } else {
                        ToastUtils.show("发布的货源审核通过");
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
     * Caches the nine TextViews once per holder, so binding only sets text and background.
     */
    class GDSHolder extends RecyclerView.ViewHolder {
        private TextView startPoint;
        private TextView endTerminus;
        private TextView gdsmileage;
        private TextView gdsName;
        private TextView gdsRemark;
        private TextView gdsCost;
        private TextView loadStartTime;
        private TextView loadEndTime;
        private TextView auditState;

        public GDSHolder(@NonNull View view) {
            super(view);
            startPoint = view.findViewById(R.id.gds_stari_point);
            endTerminus = view.findViewById(R.id.gds_terminus);
            gdsmileage = view.findViewById(R.id.gds_mileage);
            gdsName = view.findViewById(R.id.gds_name);
            gdsRemark = view.findViewById(R.id.gds_remark);
            gdsCost = view.findViewById(R.id.gds_cost);
            loadStartTime = view.findViewById(R.id.gds_load_time_start);
            loadEndTime = view.findViewById(R.id.gds_load_time_end);
            auditState = view.findViewById(R.id.ship_sou_audit_state);
        }
    }

    public void setOnWidgetListener(OnWidgetListener onListener) {
        this.onWidgetListener = onListener;
    }

    private OnWidgetListener onWidgetListener;

    public interface OnWidgetListener {
        void OnStarPickClick(int pos, String stNum);
    }
}
