package unnamed;

import cn.zhui.client3767042.view.ActionView;

/**
 * Label-Value Pair
 */
public final class LabelValuePair {
    public String label;
    public String value;

    /**
     * The ActionView argument is not stored; only the label and value are kept.
     */
    public LabelValuePair(ActionView av, String l, String v) {
        label = l;
        value = v;
    }
}
