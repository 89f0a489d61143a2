/*
 * A region entry that is both Parcelable and Serializable, so it can travel in an intent either
 * way.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A region (province, city or district) of the city picker; its picked path goes back as "preCity". */
public class CityItem implements Parcelable, Serializable {
	public int id;
	/**
	 * name starts as an empty string rather than null.
	 */
	public String name = "";

	/**
	 * CREATOR reads id and then name, the same order in which writeToParcel writes them; changing
	 * one order without the other would mix up the fields.
	 */
	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
		public CityItem createFromParcel(Parcel in) {
			CityItem item = new CityItem();
			item.id = in.readInt();
			item.name = in.readString();
			return item;
		}

		public CityItem[] newArray(int size) {
			return new CityItem[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}
}
