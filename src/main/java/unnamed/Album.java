/*
 * A plain holder that other code fills. photos and checked are parallel lists, so they must grow
 * and shrink together to keep their indexes matched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the device's photos (a MediaStore bucket). photos holds the media ids, with 0 at
 * index 0 for the camera cell; checked holds, per index, whether that photo is picked.
 */
public final class Album implements java.io.Serializable {
	public String id;
	public String name;
	public List<Integer> photos = new ArrayList<Integer>();
	public List<Boolean> checked = new ArrayList<Boolean>();
}
