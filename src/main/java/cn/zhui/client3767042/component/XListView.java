/*
 * Attaches a footer and its click listener in each constructor. loadMore sets the footer's state
 * and calls the load callback. Once the rows have arrived, the caller sets isLastPage and then
 * calls stopLoadMore.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.ListFooterView;
import unnamed.LoadCallback;
import unnamed.XListViewClickListener;

/**
 * A list whose footer loads the next page: a tap on it shows the loading state and asks the
 * LoadCallback for more rows; stopLoadMore puts the footer back, or hides it once the last page
 * (isLastPage) is shown.
 */
public class XListView extends ListView {
	public boolean isLastPage;
	private ListFooterView footer;
	private LoadCallback loadCallback;

	public XListView(Context context) {
		super(context);
		addFooter(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addFooter(context);
	}

	private void addFooter(Context context) {
		footer = new ListFooterView(this, context);
		footer.setOnClickListener(new XListViewClickListener(this));
		// The footer is added in the constructor, before any adapter is set, which older ListView
		// versions need for footers.
		addFooterView(footer);
	}

	public void setLoadCallback(LoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	public void loadMore() {
		// Once the last page is reached, loadMore leaves the footer as it is and runs no callback.
		if (isLastPage)
			return;
		footer.setState(2);
		if (loadCallback != null)
			loadCallback.onLoad();
	}

	public void stopLoadMore() {
		footer.setState(isLastPage ? 0 : -1);
	}
}
