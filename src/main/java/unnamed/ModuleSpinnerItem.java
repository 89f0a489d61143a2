/*
 * Pairs a module page layout with a select's position so that both travel as one value.
 */
package unnamed;

import cn.zhui.client3767042.component.ModulePageLayout;

/** A select of a module page layout: the layout and the select's position in it. */
final class ModuleSpinnerItem {
	ModulePageLayout layout;
	int position;
}
