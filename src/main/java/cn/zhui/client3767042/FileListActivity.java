/*
 * File picker that overrides showPage to replace the base page choice with a single list. files
 * and adapter are kept parallel, index for index, so the clicked position finds its File. A folder
 * refills both lists with its own entries; a file ends the screen with RESULT_OK and a file URI.
 */
package cn.zhui.client3767042;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks a file of the storage card: a folder opens, a file returns as the result's data URI.
 */
public class FileListActivity extends BaseActivity {
	private final ArrayList<File> files = new ArrayList<File>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void showPage() {
		showTitle(getString(R.string.PleaseSelectFile), null);
		ListView list = new ListView(this);
		list.setId(R.id.file_list);
		adapter = new ArrayAdapter<String>(this, R.layout.weshop_spinner_row);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = files.get(position);
				if (file.isDirectory()) {
					show(file);
				} else {
					setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
					finish();
				}
			}
		});
		addPage(list);
		// The list starts at the external storage root.
		show(Environment.getExternalStorageDirectory());
	}

	private void show(File folder) {
		File[] list = folder.listFiles();
		files.clear();
		adapter.clear();
		// listFiles returns null for a folder that cannot be read, which leaves the list empty.
		if (list == null)
			return;
		// Sorts by File's natural order, which compares paths, so folders and files are not
		// grouped but mixed by name.
		Arrays.sort(list);
		for (File file : list) {
			files.add(file);
			// The trailing slash marks folders only in the shown text; files keeps the File
			// itself.
			adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
		}
	}
}
