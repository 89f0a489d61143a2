package unnamed;

import java.io.Serializable;

/** A district or city: its id (the server's CityID) and name. */
public class CityItem implements Serializable {
	public int id;
	public String name = "";
}
