/*
 * Logs both map SDK callbacks with their codes. Every network-state callback shows a long network
 * error toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralErrorListener
  implements MKGeneralListener
{
  @Override
  public final void onGetNetworkState(int i)
  {
    ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + i);
    Toast.makeText(MyApplication.instance.getApplicationContext(),
      MyApplication.instance.getString(R.string.map_network_error), Toast.LENGTH_LONG).show();
  }
  
  @Override
  public final void onGetPermissionState(int i)
  {
    ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + i);
    // Only code 0 shows the toast and clears the application's permissionGranted flag; any other
    // code is only logged.
    if (i == 0)
    {
      Toast.makeText(MyApplication.instance.getApplicationContext(),
        MyApplication.instance.getString(R.string.map_network_error), Toast.LENGTH_LONG).show();
      MyApplication.instance.permissionGranted = false;
    }
  }
}
