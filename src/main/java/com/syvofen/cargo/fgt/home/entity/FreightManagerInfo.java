/*
 * Holds the vehicle-management list. Each vehicle has a plate, type code, length, load, creation
 * time and status code. vehicle_type is a String code while vehicle_status is an int, so compare
 * them against "1" and 1 respectively.
 */
package com.syvofen.cargo.fgt.home.entity;

import java.util.List;

//车辆管理列表
public class FreightManagerInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String vehicle_number;
        //1 普通货车，2 半挂车
        private String vehicle_type;
        private String vehicle_long;
        private String load_bearing;
        private String created_at;
        //1 空车，2 非空车
        private int vehicle_status;

        public String getVehicle_number() {
            return vehicle_number;
        }

        public String getVehicle_type() {
            return vehicle_type;
        }

        public String getVehicle_long() {
            return vehicle_long;
        }

        public String getLoad_bearing() {
            return load_bearing;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getVehicle_status() {
            return vehicle_status;
        }
    }
}
