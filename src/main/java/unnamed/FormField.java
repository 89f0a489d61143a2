/*
 * Pairs an input view with its server field. options starts as a new list copied from
 * source.options, so changes to it leave the source's list alone; source and its options must not
 * be null.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A form field as shown: its input view, the server's field and its current choices. */
public class FormField {
	public View view;
	public SourceItem source;
	public ArrayList<OptionItem> options;

	public FormField(View view, SourceItem source) {
		this.view = view;
		this.source = source;
		this.options = new ArrayList<OptionItem>(source.options);
	}
}
