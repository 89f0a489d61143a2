// Stand-in for the Baidu map SDK's engine listener, which can't be had here: the interface the
// app implements, called with the map engine's network and key-permission state.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
