package unnamed;

import java.io.Serializable;

/** Handed along with an action to the screen it opens ("InnerItem" extra); carries no fields. */
public class InnerItem implements Serializable {
}
