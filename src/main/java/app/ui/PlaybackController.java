/*
 * Plays one raw resource in an endless loop and shows how many repetitions have played. The
 * constructor starts a first MediaPlayer, and prepareNextPlayer queues a second one for the same
 * resource. On each completion the finished player is released, the queued one becomes current,
 * and a new one is queued. Meanwhile progressTask runs every 100 ms and formats the position.
 * updateCounter raises count at checkpoints chosen by mode, and the task stops everything once
 * count passes limit.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.pellania.mahamrityunjay.Player;
import com.pellania.mahamrityunjay.R;

public class PlaybackController {

	public Context context = null;
	public int resId = 0, count = 0;
	/**
	 * limit is parsed as an int unless it equals "∞". lastCheckpoint holds the last position
	 * string that counted or re-armed, and it starts empty so the first "00:00" counts.
	 */
	public String limit = "108",lastCheckpoint="";
	public MediaPlayer player = null;
	public MediaPlayer nextPlayer = null;
	public Handler handler = new Handler();
	public TimeFormatter formatter = new TimeFormatter();
	/**
	 * Modes 0 and 1 share one checkpoint table and mode 2 uses another; any other value never
	 * changes count.
	 */
	public int mode;

	public PlaybackController(Context context, int resId, String limit,int mode) {
		this.context = context;
		this.resId = resId;
		this.limit = limit;
		this.mode = mode;
		// The no-argument Handler posts to the constructing thread's looper, so the first run
		// happens only after the constructor has assigned player.
		handler.postDelayed(progressTask, 100);
		player = MediaPlayer.create(context, this.resId);
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				player.start();
			}

		});
		// create returns the player already prepared, so the listener above does not fire: start it here.
		player.start();
		prepareNextPlayer();
	}

	/**
	 * Each call builds a fresh MediaPlayer and links it with setNextMediaPlayer so it starts as
	 * soon as the current one completes. The completion listener is attached to the current player
	 * each time because every player is a new object.
	 */
	public final void prepareNextPlayer() {
		nextPlayer = MediaPlayer.create(context, resId);
		player.setNextMediaPlayer(nextPlayer);
		player.setOnCompletionListener(completionListener);
	}

	public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// The linked player is already playing when this fires, so the finished one is
			// released and the chain is extended by one.
			mp.release();
			player = nextPlayer;
			prepareNextPlayer();
		}
	};

	public Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			try {
				long current = player.getCurrentPosition();

				String position = formatter.formatMillis(current);
				updateCounter(position);
				// Reposting before the stop check lets removeCallbacks below cancel this same
				// repost.
				handler.postDelayed(this, 100);
				// The infinity limit skips the stop check.
				if(!limit.equals("∞")){
					// With limit "108", playback stops on the tick where count reaches 109. A
					// limit that is neither numeric nor "∞" throws NumberFormatException into the
					// catch, which ends polling.
					if(count>Integer.parseInt(limit)){
						player.stop();
						player.release();
						nextPlayer.release();
						player = null;
						Player.playImage.setImageResource(R.drawable.ic_play);
						handler.removeCallbacks(progressTask);
						// Resetting lastCheckpoint and count returns this instance to its starting
						// state, with the label showing the limit.
						lastCheckpoint = "";
						count = 0;
						Player.counterText.setText(limit);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.removeCallbacks(progressTask);
			}
		}
	};
	private void updateCounter(String position){
		// Polling every 100 ms sees each formatted second about ten times, and comparing against
		// lastCheckpoint counts it only once. In modes 0 and 1, "00:11" only re-arms: a loop
		// counts at "00:00" only if playback reached "00:11" since the last count.
		switch(mode){
			case 0:
				if(position.equals("00:00")){
					if(!lastCheckpoint.equals("00:00")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="00:00";
					}
				}else if(position.equals("00:11")){
					lastCheckpoint ="00:11";
				}
				break;
			case 1:
				if(position.equals("00:00")){
					if(!lastCheckpoint.equals("00:00")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="00:00";
					}
				}else if(position.equals("00:11")){
					lastCheckpoint ="00:11";
				}
				break;
			// Mode 2 counts at every 20-second mark from "00:00" to "03:20", which is eleven marks
			// per pass. Consecutive marks always differ, so playing from 00:00 through 01:00 adds
			// 4.
			case 2:
				if(position.equals("00:00")){
					if(!lastCheckpoint.equals("00:00")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="00:00";
					}
				}else if(position.equals("00:20")){
					if(!lastCheckpoint.equals("00:20")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="00:20";
					}
				}else if(position.equals("00:40")){
					if(!lastCheckpoint.equals("00:40")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="00:40";
					}
				}else if(position.equals("01:00")){
					if(!lastCheckpoint.equals("01:00")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="01:00";
					}
				}else if(position.equals("01:20")){
					if(!lastCheckpoint.equals("01:20")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="01:20";
					}
				}else if(position.equals("01:40")){
					if(!lastCheckpoint.equals("01:40")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="01:40";
					}
				}else if(position.equals("02:00")){
					if(!lastCheckpoint.equals("02:00")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="02:00";
					}
				}else if(position.equals("02:20")){
					if(!lastCheckpoint.equals("02:20")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="02:20";
					}
				}else if(position.equals("02:40")){
					if(!lastCheckpoint.equals("02:40")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="02:40";
					}
				}else if(position.equals("03:00")){
					if(!lastCheckpoint.equals("03:00")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="03:00";
					}
				}else if(position.equals("03:20")){
					if(!lastCheckpoint.equals("03:20")){
						count++;
						String counters = String.valueOf(count);
						Player.counterText.setText(counters);
						lastCheckpoint ="03:20";
					}
				}
		}
	}

}
