// Stand-in for the Baidu location SDK's LocationClientOption, which can't be had: the options are
// taken and not used.
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}
}
