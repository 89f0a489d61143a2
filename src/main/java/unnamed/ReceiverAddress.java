/*
 * Serializable holder of one receiver address, so it can travel as an intent extra. The JSON
 * constructor fills the ids, names, phones, address lines and default flag, and optInt, optString
 * and optBoolean give 0, empty or false for missing keys. It never sets the landline parts, which
 * keep their empty defaults.
 */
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
	public int provinceId;
	public int districtId;
	public String postCode = "";
	/** province, city and district names and the street, separated by spaces */
	public String fullAddress = "";
	public boolean isDefault;
	/** the landline: area code, number, extension */
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";

	/**
	 * Leaves every string empty, every id 0 and isDefault false.
	 */
	public ReceiverAddress() {
	}

	ReceiverAddress(JSONObject json) {
		id = json.optInt("ID");
		cityId = json.optInt("CityID");
		receiverName = json.optString("ReceiverName");
		mobileNumber = json.optString("MobileNumber");
		phone = json.optString("Phone");
		address = json.optString("Address");
		provinceId = json.optInt("ProvinceID");
		districtId = json.optInt("DistrictID");
		postCode = json.optString("PostCode");
		fullAddress = json.optString("FullAddress");
		isDefault = json.optBoolean("IsDefault");
	}
}
