/*
 * Holds the freight-source list. Each item has an id, a route from start_land to termini, goods,
 * remarks, total cost and a loading time window. Only distance is numeric; cost and times stay as
 * text, so any arithmetic or date handling must parse them first.
 */
package com.syvofen.cargo.fgt.home.entity;

import java.util.List;

//货源列表
public class FreightSourceInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An unset id reads as 0.
         */
        private int id;
        //距离，单位公里
        private double distance;
        private String start_land;
        private String termini;
        private String goods_name;
        private String remarks;
        private String total_cost;
        private String loading_start_time;
        private String loading_end_time;

        public int getId() {
            return id;
        }

        public double getDistance() {
            return distance;
        }

        public String getStart_land() {
            return start_land;
        }

        public String getTermini() {
            return termini;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTotal_cost() {
            return total_cost;
        }

        public String getLoading_start_time() {
            return loading_start_time;
        }

        public String getLoading_end_time() {
            return loading_end_time;
        }
    }
}
