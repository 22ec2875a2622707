/*
 * Shows a press-to-talk recording overlay. A touch handler on the caller's button starts a
 * VoiceRecorder on press and switches the hint as the finger moves above or below the button. On
 * release it either discards the clip, or stops it and hands the path and length to a
 * ChatVoiceRecorderCallback. micImageHandler carries work back to the UI thread: the recorder
 * sends it volume levels, and the Timer thread sends it countdown and unpress messages or posts
 * toasts through it. If the finger stays down, a TimeTask starts a 10-second countdown after 50
 * seconds and then sends the clip itself; isSend lets only one of release or countdown deliver it.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrero.freebird.R;
import com.calrero.freebird.listener.VoicePlayClickListener;
import com.calrero.freebird.util.VoiceRecorder;
import com.calrero.swift.util.StorageUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ChatVoiceRecorderView extends RelativeLayout {
	protected Context context;
	protected LayoutInflater inflater;
	protected Drawable[] micImages;
	protected VoiceRecorder voiceRecorder;
	protected ImageView micImage;
	protected TextView recordingHint;
	protected PowerManager.WakeLock wakeLock;
	/**
	 * Holds the countdown. A cancelled Timer cannot schedule again, so every cancel here is
	 * followed by a fresh Timer.
	 */
	Timer mTimer;
	View mView;
	String mHintString;
	/**
	 * Set once a press has been sent, discarded or cancelled, so the release handler and the timer
	 * task don't both stop the recorder.
	 */
	boolean isSend;
	ChatVoiceRecorderCallback mRecorderCallback;
	/**
	 * Runs on the Timer thread once a second. With time at 10 it posts hints 10, 9, ... 1 over ten
	 * runs, and the run that finds time at 0 stops and sends the clip. With the 50-second first
	 * delay, the send lands about 60 seconds after the press.
	 */
	class TimeTask extends TimerTask{

		@Override
		public void run() {
			if(time>=1){
				Message message = new Message();
				message.what = 1;
				// Posts the current value and then decrements, so the last hint shown is 1.
				message.arg1 = time--;
				micImageHandler.sendMessage(message);
				// Chains the next tick on the same Timer instead of using a repeating schedule.
				mTimer.schedule(new TimeTask(), 1000);
			}else{
				mTimer.cancel();
				mTimer = new Timer();
				mHintString = "手指上滑，取消发送";
				// Asks the UI thread to unpress the button, since views must not be touched from
				// the Timer thread.
				micImageHandler.sendEmptyMessage(2);
				if (!isSend) {
					isSend = true;
					try {
						int length = stopRecoding();
						if (length > 0) {
							// Copied into finals so the posted Runnable delivers on the UI thread
							// with the values read now.
							final ChatVoiceRecorderCallback callback = mRecorderCallback;
							final String voiceFilePath = getVoiceFilePath();
							final int voiceLength = length;
							if (callback != null)
								micImageHandler.post(new Runnable() {
									
									@Override
									public void run() {
										callback.onVoiceRecordComplete(voiceFilePath, voiceLength);
									}
								});
						}else if(length == -1011){
							micImageHandler.post(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(context, "无录音权限", Toast.LENGTH_SHORT).show();
								}
							});
						} else{
							micImageHandler.post(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(context, "录音时间太短", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}catch(Exception e){
						e.printStackTrace();
						micImageHandler.post(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(context, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}
		
	}
	/**
	 * Seconds left in the countdown; reset to 10 on every press.
	 */
	int time = 10;
	public ChatVoiceRecorderView(Context context) {
		super(context);
		init(context);
	}

	public ChatVoiceRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChatVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.chat_widget_voice_recorder, this);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		// The recorder is given this handler so it can post volume levels (what 0) back to the
		// view.
		voiceRecorder = new VoiceRecorder(micImageHandler);
		
		micImages = new Drawable[]{
			getResources().getDrawable(R.drawable.ease_record_animate_01),
			getResources().getDrawable(R.drawable.ease_record_animate_02),
			getResources().getDrawable(R.drawable.ease_record_animate_03),
			getResources().getDrawable(R.drawable.ease_record_animate_04),
			getResources().getDrawable(R.drawable.ease_record_animate_05)};
		mHintString = "手指上滑，取消发送";
		// Dim-screen wake lock held while recording. startRecording acquires it, and stopRecoding,
		// discardRecording or a failed start releases it.
		wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		mTimer = new Timer();
	}

	protected Handler micImageHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0://更换麦克音量级别
				// arg1 indexes the five animation frames, so it must be 0 to 4.
				micImage.setImageDrawable(micImages[msg.arg1]);
				break;
			case 1:
				// Also stored in mHintString, so showMoveUpToCancelHint keeps showing the
				// countdown when the finger slides back down.
				mHintString = "还可以说" + msg.arg1 + "秒";
				recordingHint.setText(mHintString);
				break;
			case 2://倒计时结束
				mView.setPressed(false);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returns true to keep receiving the gesture. Any action other than down, up and move (such as
	 * a cancel) discards the clip and returns false.
	 */
	public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, ChatVoiceRecorderCallback cb) {
		boolean pressEvt = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isSend = false;
			mView = v;
			mRecorderCallback = cb;
            time = 10;
            //如果正在播放语音，立即停止播放
			try {
				// Any voice playing through VoicePlayClickListener is stopped before recording
				// starts.
				if(VoicePlayClickListener.isPlaying)VoicePlayClickListener.currentListener.stopPlaying();
				v.setPressed(true);
				/*50秒后开始倒计时，若用户手未从屏幕抬起，则倒计时结束后自动发送*/
				mTimer.schedule(new TimeTask(), 50000);
				startRecording();
			} catch (Exception e) {
				v.setPressed(false);//出错则恢复未按下的状态
			}
			break;
		case MotionEvent.ACTION_UP:
			//用户抬起手，取消计时
			mTimer.cancel();
			mTimer = new Timer();
			mHintString = "手指上滑，取消发送";
			v.setPressed(false);
			if (!isSend) {
				isSend = true;
				// A negative y means the finger was released above the top of the button, which
				// discards instead of sending.
				if (event.getY() < 0)
					discardRecording();
				else {
					try {
						int length = stopRecoding();
						if (length > 0) {
							if(cb != null)cb.onVoiceRecordComplete(getVoiceFilePath(), length);
						} else if(length == -1011){
							Toast.makeText(context, "无录音权限", Toast.LENGTH_SHORT).show();
						} else{
							Toast.makeText(context, "说话时间太短", Toast.LENGTH_SHORT).show();
						}
					}catch(Exception e){
						e.printStackTrace();
						Toast.makeText(context, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
					}
				}				
			}

			break;
		case MotionEvent.ACTION_MOVE: {
			if (event.getY() < 0)
				showReleaseToCancelHint();
			else
				showMoveUpToCancelHint();
			break;
		}
		default:
			mTimer.cancel();
			mTimer = new Timer();
			mHintString = "手指上滑，取消发送";
			// Marks the press as handled so a pending countdown cannot send it.
			isSend = true;
			discardRecording();
			pressEvt = false;
			break;
		}
		return pressEvt;
	}
	
	public void startRecording() {
		// Without mounted external storage nothing is started, so no wake lock is held and the
		// overlay is not shown.
		if (!StorageUtil.isSdCardMounted()) {
			Toast.makeText(context, "发送语音需要sdcard支持", Toast.LENGTH_SHORT).show();
		} else {
			try {
				wakeLock.acquire();
				setVisibility(View.VISIBLE);
				recordingHint.setText("手指上滑，取消发送");
				recordingHint.setBackgroundColor(Color.TRANSPARENT);
				voiceRecorder.startRecording(context);
			} catch (Exception e) {
				e.printStackTrace();
				// A failed start undoes each step: it releases the lock, cancels the recorder and
				// hides the overlay.
				if (wakeLock.isHeld())
					wakeLock.release();
				if (voiceRecorder != null)
					voiceRecorder.cancel();
				setVisibility(View.INVISIBLE);
				Toast.makeText(context, "手指上滑，取消发送", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void showReleaseToCancelHint() {
		recordingHint.setText("松开手指，取消发送");
		recordingHint.setBackgroundResource(R.drawable.chat_recording_text_hint_bg);
	}

	public void showMoveUpToCancelHint() {
		// Restores mHintString, which holds either the default hint or the latest countdown text.
		recordingHint.setText(mHintString);
		recordingHint.setBackgroundColor(Color.TRANSPARENT);
	}

	public void discardRecording() {
		if (wakeLock.isHeld())
			wakeLock.release();
		try {
			if(voiceRecorder.isRecording()){
				// cancel recording
				voiceRecorder.cancel();
				setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

	public int stopRecoding() {
		// Posted rather than set directly because the TimeTask calls this from the Timer thread.
		micImageHandler.post(new Runnable() {
			
			@Override
			public void run() {
				setVisibility(View.INVISIBLE);		
			}
		});
		if (wakeLock.isHeld())
			wakeLock.release();
		// The recorder's result is the clip length; callers treat only values above 0 as success.
		return voiceRecorder.stopRecording();
	}

	public String getVoiceFilePath() {
		return voiceRecorder.getVoiceFilePath();
	}

	public String getVoiceFileName() {
		return voiceRecorder.getVoiceFileName();
	}

	public boolean isRecording() {
		return voiceRecorder.isRecording();
	}	
	
	public interface ChatVoiceRecorderCallback {
		void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
	}
}
