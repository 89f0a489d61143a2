package unnamed;

import cn.zhui.client3767042.view.ActionView;

/**
 * Label-Value Pair
 */
public final class LabelValuePair {
    public String id;
    public String values;

    /**
     * The ActionView argument is not stored; only the id and values are kept.
     */
    public LabelValuePair(ActionView av, String l, String v) {
        id = l;
        values = v;
    }
}
