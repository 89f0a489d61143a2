/*
 * Sets up one MediaPlayer for the item's source, starts preparing it in the background and
 * connects the play, seek and close controls to listeners that get this activity.
 * PlaybackPreparedListener runs once preparation ends. It and the other listeners reach the
 * player, the views, the single-thread scheduler and the main-thread handler through the static
 * getters. onDestroy shuts the scheduler down before releasing the player, so queued scheduled
 * tasks are dropped before the player goes away.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.MediaCloseClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlaybackPreparedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Plays the media of the "ActionItem" extra's SourceID (a path on the server, or a full URL):
 * play/pause, seek, time and progress, close.
 */
public class MediaPlayerActivity extends Activity {
	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private final Handler uiHandler = new Handler();
	private ImageButton playButton;
	private View loadingView;
	private TextView timeView;
	private TextView titleView;
	private SeekBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		playButton = (ImageButton) findViewById(R.id.media_play);
		loadingView = findViewById(R.id.media_loading);
		timeView = (TextView) findViewById(R.id.media_time);
		titleView = (TextView) findViewById(R.id.media_title);
		progressBar = (SeekBar) findViewById(R.id.media_seek);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
		try {
			// prepareAsync returns at once, and the player can start only after the prepared
			// listener has fired. Starting it earlier puts a MediaPlayer into its error state. A
			// source the player rejects is only logged here, and the prepared listener then never
			// runs.
			mediaPlayer.setDataSource(ApiClient.resolveImageUrl(this, item.sourceId, null));
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			ApiClient.logError("MediaPlayer", item.sourceId, e);
		}
	}

	@Override
	protected void onDestroy() {
		scheduler.shutdownNow();
		mediaPlayer.release();
		super.onDestroy();
	}

	/** m:ss of a time in milliseconds. */
	public static String formatTime(int ms) {
		// Integer division drops the milliseconds: 125999 ms gives 125 s, shown as 2:05 with the
		// seconds padded to two digits. Minutes are not capped, so an hour and a half shows as
		// 90:00.
		int seconds = ms / 1000;
		return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
		return activity.mediaPlayer;
	}

	public static ImageButton getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeView(MediaPlayerActivity activity) {
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity) {
		return activity.titleView;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getUiHandler(MediaPlayerActivity activity) {
		return activity.uiHandler;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}
}
