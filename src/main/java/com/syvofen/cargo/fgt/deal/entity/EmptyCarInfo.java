/*
 * Holds a list of empty-truck listings, each with a head photo, plate, type, length, load capacity
 * and an owner bean with name and phone. Fields are private with getters only, so values can
 * arrive only through reflection-based parsing, and renaming a field can stop it from being
 * filled.
 */
package com.syvofen.cargo.fgt.deal.entity;

import java.util.List;

//空车（车源）列表
public class EmptyCarInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String headstock_photos;
        private String vehicle_number;
        private String vehicle_type;
        private String vehicle_long;
        private String load_bearing;
        //车主信息
        private CategoryBean category;

        public String getHeadstock_photos() {
            return headstock_photos;
        }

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

        /**
         * Returns null when category was never set, so callers must check it before reading the
         * owner's name or phone.
         */
        public CategoryBean getCategory() {
            return category;
        }

        public static class CategoryBean {

            private String username;
            private String phone;

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
