package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ActionView;

import java.util.ArrayList;

/**
 * 表单的选择框监听器
 *
 */
public final class CatalogItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	/**
	 * 控件
	 */
	final ActionView view;
	
	/**
	 * 父对象
	 */
	private FormField parentItem;
	
	/**
	 * 子对象
	 */
	private FormField childItem;
	

	/**
	 * 构造函数
	 *
	 * @param view ActionView
	 * @param parent 父对象
	 * @param child 子对象
	 */
	public CatalogItemSelectedListener(ActionView view, FormField parent, FormField child) {
		this.view = view;
		parentItem = parent;
		childItem = child;		
	}
	
	/**
	 * 有选项被选择
	 *
	 * @param parent 父对象
	 * @param view 子对象
	 * @param position 子对象位置
	 * @param id ID
	 */
	@Override
	public final void onItemSelected(AdapterView parent, View view, final int position, long id) {
        
		// The request runs on its own thread; the toasts and the refilled options go through the
		// view's handler. Any exception is posted as a toast instead of propagating. This
		// includes a position outside the child options or a failed request.
		new Thread(new Runnable() { public void run() {
		final CatalogItemSelectedListener self = CatalogItemSelectedListener.this;
		try{	
			
			// 执行动作
			BaseActivity act = ActionView.getActivity(self.view);
			int zid = ActionView.getActionItem(self.view).zid;			
			int actionID = ActionView.getActionItem(self.view).actionId;
			String catalogID = parentItem.source.catalogId;
			// The selected position indexes the child field's options to choose the catalog value
			// sent to the server.
			String value = childItem.options.get(position).value;
			String sourceID = ActionView.getActionItem(self.view).sourceId;
			String param = ActionView.getActionItem(self.view).actionParam;
			ActionItem action = ActionView.getActionItem(self.view);
			
			// 生成一条URL
			String url = ServerConfig.getServerUrl(act, action.serverType) + "/action/Catalog." +
			             ServerConfig.scriptExtension + "?ActionID=" + actionID + "&ZID=" + zid + 
				         "&CataLogID=" + catalogID + ServerConfig.getCommonParams(act);			
			
			// Optional parts are added only when not null. param is added as is, with no
			// separator.
			if(sourceID != null) url += "&SourceID=" + sourceID;
			if(value != null) url += "&CataValue=" + value;
			if(param != null) url += param;
			
			// 执行动作url
			final ResponseWrapper result = new ResponseWrapper(HttpClient.request(act, url, action.cacheTime, action.cacheTime >= 0, false));
			
			// 判断返回结果
			if(!result.status.success){
				String excetpion = result.status.message;
				// Posted through the handler, so the toast runs on that handler's thread.
				self.view.handler.post(new ToastMessageRunnable(self, excetpion));
			}else{		
			
				self.view.handler.post(new Runnable() { public void run() {
				if(parentItem.view instanceof Spinner){
					Spinner categoryBox = (Spinner) parentItem.view;
					int mSize = result.options.size();
					// The server list replaces the parent's options completely. The new adapter
					// lists the labels in the same order, so spinner positions match option
					// indexes.
					parentItem.options.clear();
					ArrayList<String> list = new ArrayList<String>();
					for(int i=0; i<mSize; i++){
						parentItem.options.add(result.options.get(i));
						list.add(result.options.get(i).label);
					}
	
					// 显示属性
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActionView.getActivity(self.view), R.layout.weshop_spinner_row, list.toArray(new String[]{}));
					adapter.setDropDownViewResource(R.layout.weshop_spinner_row);
					categoryBox.setAdapter(adapter);					
					categoryBox.setSelection(ActionView.takeSavedPosition(self.view, parentItem));
				}
				}});
			}
		}catch(Exception e){
			self.view.handler.post(new ErrorToastRunnable(self, e));
		}
		}}).start();
	}

	/**
	 * 没有选择
	 *
	 * @param parent 父对象
	 */
	@Override
	public final void onNothingSelected(AdapterView parent) {
	    // Do nothing.
	}


}
