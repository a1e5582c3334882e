/*
 * Holds an address lookup response: a status string, an integer code and a list of region rows.
 * Each row carries its own and parent identifiers, a name, an integer type and three fields typed
 * as Object. The classes only store values through getters and setters and check nothing, so any
 * range or null rules are left to the code that reads them.
 */
package com.syvofen.cargo.fgt.home.entity;

import java.util.List;

//通过接口获取地址所返回的实体
public class AddreSelectInfo {

    private String status;
    private int code;
    /**
     * Stays null until setData is called, so readers must check for null as well as for an empty
     * list.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One region row. The upper-case names are the server's JSON keys.
     */
    public static class DataBean {

        /**
         * The int fields default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int ID;
        private int PARENT_ID;
        private int REGION_ID;
        private int REGION_PARENT_ID;
        private String REGION_NAME;
        private int REGION_TYPE;
        /**
         * ZIPCODE, QUHAO and Status are typed Object, so a reader gets back whatever was stored
         * and must check its type before casting.
         */
        private Object ZIPCODE;
        private Object QUHAO;
        /**
         * A separate field from the outer String status; this one is per row and untyped.
         */
        private Object Status;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getPARENT_ID() {
            return PARENT_ID;
        }

        public void setPARENT_ID(int PARENT_ID) {
            this.PARENT_ID = PARENT_ID;
        }

        public int getREGION_ID() {
            return REGION_ID;
        }

        public void setREGION_ID(int REGION_ID) {
            this.REGION_ID = REGION_ID;
        }

        public int getREGION_PARENT_ID() {
            return REGION_PARENT_ID;
        }

        public void setREGION_PARENT_ID(int REGION_PARENT_ID) {
            this.REGION_PARENT_ID = REGION_PARENT_ID;
        }

        public String getREGION_NAME() {
            return REGION_NAME;
        }

        public void setREGION_NAME(String REGION_NAME) {
            this.REGION_NAME = REGION_NAME;
        }

        public int getREGION_TYPE() {
            return REGION_TYPE;
        }

        public void setREGION_TYPE(int REGION_TYPE) {
            this.REGION_TYPE = REGION_TYPE;
        }

        public Object getZIPCODE() {
            return ZIPCODE;
        }

        public void setZIPCODE(Object ZIPCODE) {
            this.ZIPCODE = ZIPCODE;
        }

        public Object getQUHAO() {
            return QUHAO;
        }

        public void setQUHAO(Object QUHAO) {
            this.QUHAO = QUHAO;
        }

        public Object getStatus() {
            return Status;
        }

        public void setStatus(Object Status) {
            this.Status = Status;
        }
    }
}
