/*
 * Holds the cars offered for selection, each an int id and a plate number. An id left unset reads
 * as 0.
 */
package com.syvofen.cargo.fgt.home.entity;

import java.util.List;

//申请接单时可选的车辆
public class ApyCarsListInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String vehicle_number;

        public int getId() {
            return id;
        }

        public String getVehicle_number() {
            return vehicle_number;
        }
    }
}
