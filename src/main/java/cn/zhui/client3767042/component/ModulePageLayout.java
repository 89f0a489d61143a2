/*
 * Rebuilds its single child on each render: a list or a grid filled with the titles of the page's
 * action items, where a tap launches the matching item. The adapter and page.items share one
 * order, so a tapped position is also the index into page.items. The BitSet is only held here and
 * handed out through getSelectionFlags.
 */
package cn.zhui.client3767042.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ModuleGridLayout;
import unnamed.ModuleListLayout;
import unnamed.ModulePage;

import java.util.ArrayList;
import java.util.BitSet;

/** The native content of a module page: its actions as a grid, or as a list when its style is "list". */
public class ModulePageLayout extends LinearLayout {
	private final BitSet selectionFlags = new BitSet();

	public ModulePageLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public static BitSet getSelectionFlags(ModulePageLayout layout) {
		// Returns the layout's own BitSet, not a copy, so changes the caller makes are seen by
		// everyone else who holds it.
		return layout.selectionFlags;
	}

	public void render(final ModulePage page, final Activity activity) {
		// Clearing first means a second render replaces the earlier list or grid instead of
		// stacking a new one under it.
		removeAllViews();
		ArrayList<String> titles = new ArrayList<String>();
		for (ActionItem item : page.items)
			titles.add(item.title);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles);
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ActionLauncher.launch(activity, page.items.get(position), null);
			}
		};
		if ("list".equals(page.style)) {
			ModuleListLayout list = new ModuleListLayout(this, activity);
			list.listView.setAdapter(adapter);
			list.listView.setOnItemClickListener(listener);
			addView(list);
		} else {
			ModuleGridLayout grid = new ModuleGridLayout(this, activity);
			grid.gridView.setAdapter(adapter);
			grid.gridView.setOnItemClickListener(listener);
			addView(grid);
		}
	}
}
