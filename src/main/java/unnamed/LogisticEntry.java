/*
 * Plain Serializable record. dayLabel starts empty and is not filled by LogisticResponse, which
 * sets only timestamp and content.
 */
package unnamed;

import java.io.Serializable;

/** One step of a parcel: "yyyy-MM-dd HH:mm:ss", what happened, and the day label shown over it. */
public class LogisticEntry implements Serializable {
	public String timestamp;
	public String dayLabel = "";
	public String content;
}
