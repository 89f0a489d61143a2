/*
 * Static helpers for images, text formatting, screen density conversion, login gating and resource
 * lookup by name. The methods share no state; md5 feeds cache file names for downloaded images,
 * and bitmapToPngBytes turns a bitmap into PNG bytes, recycling it on request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.MyApplication;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

public final class ImageUtils {
	public static String md5(String s) {
		String hash;
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(s.getBytes("US-ASCII"));
			byte digest[] = messagedigest.digest();
			StringBuffer stringbuffer = new StringBuffer();
			// Each byte becomes two lower-case hex digits, high nibble first, so leading zeros are
			// kept and the result is 32 characters; byte 0x0a gives "0a".
			for (int i = 0; i < digest.length; i++) {
				stringbuffer.append(Character.forDigit(
						(digest[i] & 0xf0) >> 4, 16));
				stringbuffer.append(Character.forDigit(digest[i] & 0xf, 16));
			}
			hash = stringbuffer.toString();
		} catch (Exception exception) {
			exception.printStackTrace();
			// On any failure the hash is the empty string rather than an exception.
			hash = "";
		}
		return hash;
	}

	public static String formatWithCommas(String s) {
		int i = s.length();
		int j = s.length() - 3;
		String result = "";
		// Example "1234567": j=4 adds ",567", j=1 adds ",234", then the prefix "1" gives
		// "1,234,567"; strings of three or fewer characters come back unchanged.
		while (j > 0) {
			i = j;
			result = (new StringBuilder(",")).append(
					s.substring(j, j + 3)).append(result).toString();
			j -= 3;
		}
		if (i > 0)
			result = (new StringBuilder(String.valueOf(s.substring(0, i))))
					.append(result).toString();
		return result;
	}

	public static Bitmap toGrayscale(Bitmap bitmap) {
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		Bitmap grayscale;
		try {
			// If the allocation runs out of memory it is tried once more with the same size and
			// config; a second failure propagates to the caller.
			grayscale = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError outofmemoryerror) {
			grayscale = Bitmap.createBitmap(width, height,
					android.graphics.Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(grayscale);
		Paint paint = new Paint();
		ColorMatrix colormatrix = new ColorMatrix();
		// Zero saturation draws the bitmap in grey, and alpha 120 out of 255 makes the drawn copy
		// partly transparent.
		colormatrix.setSaturation(0.0F);
		ColorMatrixColorFilter colormatrixcolorfilter = new ColorMatrixColorFilter(
				colormatrix);
		paint.setColorFilter(colormatrixcolorfilter);
		paint.setAlpha(120);
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
		return grayscale;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap.Config config;
		Bitmap bitmap = null;
		try {
			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();
			// An OPAQUE drawable needs no alpha, so RGB_565 is enough. Every other
			// opacity keeps ARGB_8888.
			if (drawable.getOpacity() != PixelFormat.OPAQUE)
				config = android.graphics.Bitmap.Config.ARGB_8888;
			else
				config = android.graphics.Bitmap.Config.RGB_565;
			bitmap = Bitmap.createBitmap(width, height, config);
			Canvas canvas = new Canvas(bitmap);
			// Bounds must be set before draw(), or the drawable paints into its current bounds
			// instead of filling the bitmap.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		} catch (OutOfMemoryError outofmemoryerror) {
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}

		return bitmap;
	}

	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	public static int screenWidthDp(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Width in density-independent pixels, truncated: 1080 px at density 3.0 gives 360.
		return (int) (displayMetrics.widthPixels / displayMetrics.density);
	}

	public static int dipToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at 1.5 gives 15,
		// and 3 dp at 1.5 gives 4.5 + 0.5 = 5.
		return (int) ((float) dp * density + 0.5F);
	}

	public static int dipToPx(Context context, float f) {
		// Same rounding as the int overload, for fractional dp values.
		f = context.getResources().getDisplayMetrics().density * f + 0.5F;
		return (int) f;
	}

	public static int scaleForDisplay(int i, int j, boolean stretch) {
		int k = 320;
		// k is min(j, 320), so i is scaled by j/320 but never enlarged: i=100, j=240 gives 75;
		// j=480 gives 100.
		if (j <= k)
			k = j;
		return i * k / 320;
	}

	/**
	 * When recycle is true the source is recycled after compressing, so the caller must not draw it
	 * afterwards.
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 has no effect on the output.
		bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100,
				bytearrayoutputstream);
		if (recycle)
			bitmap.recycle();
		byte bytes[] = bytearrayoutputstream.toByteArray();
		try {
			bytearrayoutputstream.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return bytes;
	}

	public static boolean checkLogin(Context context) {
		boolean loginSuccesss;
		// When not logged in, BaseActivity is started for result with request code 60234 and an
		// ActionItem of type 200001; the context must be an Activity or the cast throws. The false
		// return tells the caller to stop, and the outcome arrives later as an activity result.
		if (!MyApplication.loggedIn) {
			Intent intent = new Intent(context, BaseActivity.class);
			{
				ActionItem actionItem = new ActionItem();
				actionItem.actionType = 200001;
				intent.putExtra("ActionItem", actionItem);
			}
			((Activity) context).startActivityForResult(intent, 60234);
			loginSuccesss = false;
		} else {
			loginSuccesss = true;
		}
		return loginSuccesss;
	}

	public static int getLayoutId(Context context, String resoureId) {
		// getIdentifier returns 0 when no resource of that name and type exists in the app's
		// package.
		return context.getResources().getIdentifier(resoureId, "layout",
				context.getPackageName());
	}

	public static int getDrawableId(Context context, String resoureId) {
		return context.getResources().getIdentifier(resoureId, "drawable",
				context.getPackageName());
	}

	public static int getViewId(Context context, String resoureId) {
		return context.getResources().getIdentifier(resoureId, "id",
				context.getPackageName());
	}

	public static String formatTwoDecimals(double d) {
		// Uses the default locale, so the decimal separator may be a comma: 3.14159 gives "3.14"
		// in an English locale.
		return String.format("%.2f", d);
	}
}
