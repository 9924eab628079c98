/*
 * Reports a location fix back to CityFrag, clearing its locating flag on both success and failure;
 * only success calls showLocation.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import lbs.baidu.location.LocationCallback;
import lbs.baidu.location.LocationInfo;

final class CityLocateCallback implements LocationCallback
{
	final CityFrag frag;

	CityLocateCallback(CityFrag f)
	{
		this.frag = f;
	}
	
	@Override
	public void onStart()
	{
	}

	@Override
	public void onSuccess(LocationInfo location)
	{
		frag.locating = false;
		frag.showLocation(location);
	}

	@Override
	public void onFailure()
	{
		frag.locating = false;
	}
}
