// Stand-in for the Baidu Navi SDK's route node (com.baidu.navisdk.adapter.BNRoutePlanNode).
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {

    private final double latitude;
    private final double longitude;
    private final String name;

    private BNRoutePlanNode(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        name = b.name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private double latitude = Double.NaN;
        private double longitude = Double.NaN;
        private String name;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The node's description and coordinate type draw nothing here. */
        public Builder description(String description) {
            return this;
        }

        public Builder coordinateType(int coordinateType) {
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(this);
        }
    }
}
