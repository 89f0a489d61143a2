/*
 * The shake page. An accelerometer listener detects a strong shake, stops listening and tells
 * ShakeController. startShake asks the server for a result on an AsyncTask and keeps shaking true
 * until the answer arrives. A good answer becomes a new Result: its type picks one of four text
 * views, which shows the first action's title, and the result layout appears. A failed answer
 * posts the error dialog task. The detector listens only while the view is attached and is paused
 * again after each shake.
 */
package cn.zhui.client3767042.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3767042.R;

import org.json.JSONObject;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.ServerConfig;
import unnamed.ShakeController;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeHolder;
import unnamed.ShakeSound;
import unnamed.ShakeViewHelper;

import java.util.ArrayList;

/**
 * The shake page: a shake of the phone asks the server for a result (an action of type 11, 12,
 * 18 or 19, each shown in its own colour); a tap on the result opens it. A failed request shows
 * the retry dialog. After each shake the detector rests until the result or the dialog is done.
 */
public class CShakeView extends FrameLayout {
	/** what a shake gave: its type and its actions */
	public static final class Result {
		public int type;
		/**
		 * An empty list by default, so a fresh Result never has null items.
		 */
		public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	}

	private final Activity activity;
	private final View promptView;
	private final View resultLayout;
	private final TextView[] resultViews = new TextView[4];
	/**
	 * Slides sideways from −20 to 20 pixels. At 80 ms a pass, with 5 repeats reversing, that makes
	 * 6 passes, about 480 ms back and forth.
	 */
	private final Animation resultAnimation = new TranslateAnimation(-20, 20, 0, 0);
	private final ShakeSound soundPlayer;
	private final ShakeDetector shakeDetector = new ShakeDetector();
	private final ShakeController controller = new ShakeController(this);
	/**
	 * An empty result (type 0, no actions) until the first answer.
	 */
	private Result result = new Result();
	private boolean shaking;

	public CShakeView(Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.shake_page, this);
		promptView = findViewById(R.id.shake_prompt);
		resultLayout = findViewById(R.id.shake_result);
		resultViews[0] = (TextView) findViewById(R.id.shake_result_first);
		resultViews[1] = (TextView) findViewById(R.id.shake_result_second);
		resultViews[2] = (TextView) findViewById(R.id.shake_result_third);
		resultViews[3] = (TextView) findViewById(R.id.shake_result_fourth);
		new ShakeHolder(this, resultLayout);
		resultAnimation.setDuration(80);
		// The repeat count is the number of passes after the first.
		resultAnimation.setRepeatCount(5);
		resultAnimation.setRepeatMode(Animation.REVERSE);
		soundPlayer = new ShakeSound(activity);
	}

	/** Asks the server for this shake's result. */
	public void startShake() {
		// Stays true until onPostExecute, whether the request succeeds or fails.
		shaking = true;
		final String url = ServerConfig.getServerUrl(activity, "") + "/weshop/shake/WsShake." + ServerConfig.scriptExtension
				+ "?" + ServerConfig.getCommonParams(activity);
		new AsyncTask<Object, Object, JSONObject>() {
			protected JSONObject doInBackground(Object... params) {
				try {
					// Any failure, network or JSON, becomes null, which onPostExecute treats like
					// a failed status.
					return new JSONObject(HttpClient.request(activity, url, 0, false, false));
				} catch (Exception e) {
					return null;
				}
			}

			protected void onPostExecute(JSONObject json) {
				// Runs on the UI thread, so views can be changed here.
				shaking = false;
				if (json == null || !new ActionData(json.optJSONObject("StatusInfo")).success) {
					post(new ShakeErrorDialogTask(CShakeView.this));
					return;
				}
				// A new object, so anything that fetched the old result keeps the old one.
				result = new Result();
				result.type = json.optInt("Type");
				result.items = ActionItem.listFrom(json.optJSONArray("Items"));
				// Picks the view index: 12 gives 1, 18 gives 2, 19 gives 3, and every other type,
				// 11 included, gives 0. For example, type 18 shows resultViews[2], the third view.
				int shown = result.type == 12 ? 1 : result.type == 18 ? 2 : result.type == 19 ? 3 : 0;
				for (int i = 0; i < 4; i++)
					resultViews[i].setVisibility(i == shown ? View.VISIBLE : View.GONE);
				// Only the first action's title is shown.
				resultViews[shown].setText(result.items.get(0).title);
				resultLayout.setVisibility(View.VISIBLE);
				new ShakeViewHelper(CShakeView.this).refresh();
			}
		}.execute();
	}

	/** A shake while a result shows: the shown result stays until the new one replaces it. */
	public void restartShake() {
		// Hides nothing, so the old result stays on screen until the new answer replaces it.
		startShake();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Listens only while attached; onDetachedFromWindow unregisters, so the sensor is not left
		// running for a removed view.
		shakeDetector.resume();
	}

	@Override
	protected void onDetachedFromWindow() {
		shakeDetector.pause();
		super.onDetachedFromWindow();
	}

	/** Tells a shake (the phone's acceleration above twice gravity) to the controller, then rests. */
	public final class ShakeDetector implements SensorEventListener {
		/**
		 * Field initialisers of the inner object run after the outer view's super(activity), so
		 * getContext already has the activity.
		 */
		private final SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

		public void resume() {
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}

		void pause() {
			sensorManager.unregisterListener(this);
		}

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			// The reading includes gravity, about 9.81 m/s² at rest, so the threshold is about
			// 19.6. For example, x = 12, y = 12, z = 10 gives √388 ≈ 19.7, which counts as a
			// shake.
			if (Math.sqrt(x * x + y * y + z * z) > 2 * SensorManager.GRAVITY_EARTH) {
				// Unregisters first, so one shake reports once. Listening starts again only when
				// resume is called.
				pause();
				controller.playShakeEffect();
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}

	public static Activity getActivity(CShakeView view) {
		return view.activity;
	}

	public static Result getResult(CShakeView view) {
		return view.result;
	}

	public static boolean isShaking(CShakeView view) {
		return view.shaking;
	}

	public static View getResultLayout(CShakeView view) {
		return view.resultLayout;
	}

	public static int getResultType(CShakeView view) {
		return view.result.type;
	}

	public static View getFirstResultView(CShakeView view) {
		return view.resultViews[0];
	}

	public static View getSecondResultView(CShakeView view) {
		return view.resultViews[1];
	}

	public static View getThirdResultView(CShakeView view) {
		return view.resultViews[2];
	}

	public static View getFourthResultView(CShakeView view) {
		return view.resultViews[3];
	}

	public static Animation getResultAnimation(CShakeView view) {
		return view.resultAnimation;
	}

	public static View getPromptView(CShakeView view) {
		return view.promptView;
	}

	public static ShakeSound getSoundPlayer(CShakeView view) {
		return view.soundPlayer;
	}

	public static ShakeDetector getShakeDetector(CShakeView view) {
		return view.shakeDetector;
	}
}
