/*
 * Serializable holder for one fix: -1 coordinates and empty strings mark unfilled fields, and
 * changed is set only by the listener for a first or different address.
 */
package lbs.baidu.location;

import java.io.Serializable;

/**
 * 定位数据
 * 
 */
public final class LocationInfo implements Serializable {

	/**
	 * 纬度,默认是-1
	 */
	public double latitude = -1;
	/**
	 * 经度，默认是-1
	 */
	public double longitude = -1;
	/**
	 * 省份
	 */
	public String province = "";
	/**
	 * 城市
	 */
	public String city = "";
	/**
	 * 地址描述
	 */
	public String address = "";
	/**
	 * 地址改变或者第一次定位到数据或或者地址改变都会触发这个事件
	 */
	public boolean changed;
	@Override
	public String toString() {
		return "ExampleLocation [latitude=" + latitude + ", longtitude="
				+ longitude + ", city=" + city + ", address=" + address
				+ ",isChanged=" + changed + "]";
	}
}
