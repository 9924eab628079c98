// Stand-in for the Baidu Location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    String coorType;
    /**
     * The stub's LocationClient never reads this; the Baidu SDK uses it as the interval between
     * repeated fixes.
     */
    int scanSpan;
    LocationMode locationMode;
    boolean isNeedAddress;
    boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
