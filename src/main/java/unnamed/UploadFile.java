/*
 * Holder of an upload's fields. The references are final, but the byte array passed in is stored
 * as is, not copied.
 */
package unnamed;

/** A file to upload: its name, bytes, the id it is known by and its MIME type. */
public class UploadFile {
	public final String name;
	public final byte[] data;
	public final String id;
	public final String mimeType;

	public UploadFile(String name, byte[] data, String id, String mimeType) {
		this.name = name;
		this.data = data;
		this.id = id;
		this.mimeType = mimeType;
	}
}
