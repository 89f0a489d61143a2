/*
 * Carries one picked photo between screens as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order (id, type, progress, removable), or the values shift when they
 * are read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked photo as the picker hands it back ("SelectedPics"): id is the media id for type 1
 * (a photo of the device); progress is the upload progress in percent.
 */
public class AlbumPhoto implements Parcelable {
	public String id = "";
	public int type;
	public int progress;
	public int removable;

	/**
	 * The system uses this to rebuild photos from an intent's parcelable list, one by one or as an
	 * array.
	 */
	public static final Parcelable.Creator<AlbumPhoto> CREATOR = new Parcelable.Creator<AlbumPhoto>() {
		public AlbumPhoto createFromParcel(Parcel in) {
			AlbumPhoto photo = new AlbumPhoto();
			photo.id = in.readString();
			photo.type = in.readInt();
			photo.progress = in.readInt();
			photo.removable = in.readInt();
			return photo;
		}

		public AlbumPhoto[] newArray(int size) {
			return new AlbumPhoto[size];
		}
	};

	/**
	 * No file descriptors are written, so the contents flags are 0.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeInt(type);
		out.writeInt(progress);
		out.writeInt(removable);
	}
}
