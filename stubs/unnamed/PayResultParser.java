// Stand-in for the Alipay SDK's result checker (ResultChecker): the signature of a reply here is the MD5 of
// its signed part and the key, where the real one is RSA.
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Checks the signature of a pay service reply "...result={<content>&sign="<sign>"}". */
public class PayResultParser {
	private String result;

	public PayResultParser(String result) {
		this.result = result;
	}

	/** 0: nothing signed (no result content), 1: the signature is wrong, 2: it is right. */
	public int verifySign(String key) throws Exception {
		int start = result.indexOf("result={");
		int sign = result.indexOf("&sign=\"");
		if (start < 0 || sign < start)
			return 0;
		String given = result.substring(sign + 7, result.indexOf('"', sign + 7));
		byte[] digest = MessageDigest.getInstance("MD5").digest((result.substring(start + 8, sign) + key).getBytes("UTF-8"));
		return given.equals(String.format("%032x", new BigInteger(1, digest))) ? 2 : 1;
	}
}
