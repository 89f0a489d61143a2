package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A receiver address of the user ("ReceiverInfo" extra). */
public class ReceiverAddress implements Serializable {
	public int id;
	public int cityId;
	public String receiverName = "";
	public String mobileNumber = "";
	public String phone = "";
	public String address = "";

	public ReceiverAddress() {
	}

	ReceiverAddress(JSONObject json) {
		id = json.optInt("ID");
		cityId = json.optInt("CityID");
		receiverName = json.optString("ReceiverName");
		mobileNumber = json.optString("MobileNumber");
		phone = json.optString("Phone");
		address = json.optString("Address");
	}
}
