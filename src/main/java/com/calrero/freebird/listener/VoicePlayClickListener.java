/*
 * Plays a chat voice message when its bubble is clicked and shares playback state across all
 * instances through static fields, so any click can stop whichever bubble is playing. onClick
 * first stops any playback. A sent message then plays from its local file. A received message
 * plays if it has downloaded, shows a toast while it is still downloading, or starts a
 * FetchMessageTask after a failure. playVoice prepares a MediaPlayer, starts the icon animation
 * and marks a received message acked and listened. stopPlaying is called directly or through
 * PlayCompletionListener and undoes all of this, then refreshes the adapter.
 */
package com.calrero.freebird.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;
import com.calrero.freebird.R;

import java.io.File;

/**
 * 语音播放监听
 */
public class VoicePlayClickListener implements View.OnClickListener {

    EMMessage message;
    VoiceMessageBody voiceBody;
    ImageView voiceIcon;
    /**
     * May be null. playVoice hides it only when it is currently VISIBLE.
     */
    ImageView unreadIndicator;

    /**
     * Static and shared by every instance. It is set only after prepare succeeds and is cleared in
     * stopPlaying.
     */
    public static boolean isPlaying = false;
    /**
     * The instance that last started playback. onClick calls stopPlaying on it rather than on
     * this, so the playing bubble resets its own icon.
     */
    public static VoicePlayClickListener currentListener = null;
    private EMMessage.ChatType chatType;

    /**
     * Set by startAnimation. stopPlaying stops it, so a play must have reached startAnimation
     * first.
     */
    private AnimationDrawable animation = null;

    /**
     * Package-visible so PlayCompletionListener can release it and set it to null.
     */
    MediaPlayer mediaPlayer = null;
    BaseAdapter adapter;
    Activity activity;


    /**
     * Id of the message now playing, or null. onClick compares it with this message's id to tell a
     * second tap on the same bubble from a tap on another bubble.
     */
    public static String currentMsgId;

    /**
     * The message body must be a VoiceMessageBody, because the constructor casts it. v is the
     * voice icon and iv_read_status is the unread marker.
     */
    public VoicePlayClickListener(EMMessage message, ImageView v, ImageView iv_read_status,
                                  BaseAdapter adapter, Activity activity) {
        this.message = message;
        voiceBody = (VoiceMessageBody) message.getBody();
        this.unreadIndicator = iv_read_status;
        this.adapter = adapter;
        voiceIcon = v;
        this.activity = activity;
        chatType = message.getChatType();
    }

    /**
     * 停止播放
     */
    public void stopPlaying() {
        animation.stop();
        if (message.direct == EMMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        } else {
            voiceIcon.setImageResource(R.drawable.ease_chatto_voice_playing);
        }
        // The player is null here after PlayCompletionListener has released it; then only the UI
        // and static state are reset.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Clearing both static fields means the next click treats no bubble as playing.
        isPlaying = false;
        currentMsgId = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * 播放语音
     */
    public void playVoice(String filePath) {
        // Returns without a sound or any state change when the file is absent.
        if (!(new File(filePath).exists())) {
            return;
        }
        currentMsgId = message.getMsgId();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            // 设置要播放的文件
            mediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so start can follow directly. If it throws, isPlaying stays
            // false.
            mediaPlayer.prepare();
            // 监听播放是否完成
            mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));
            isPlaying = true;
            currentListener = this;
            // 开始播放
            mediaPlayer.start();
            startAnimation();
            if (message.direct == EMMessage.Direct.RECEIVE) {
                try {
                    // isAcked stops a second read receipt from being sent when the same message is
                    // replayed.
                    if (!message.isAcked) {
                        // Set before the ack call and rolled back in the catch, so a failed
                        // receipt is tried again on the next play.
                        message.isAcked = true;
                        // 群聊时，不发已读回执
                        if (chatType != EMMessage.ChatType.GroupChat && chatType != EMMessage.ChatType.ChatRoom)
                            EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                    }
                } catch (Exception e) {
                    message.isAcked = false;
                }
                // Marks the message listened only when the marker exists and is visible, so a null
                // marker also skips the listened update.
                if (!message.isListened() && unreadIndicator != null && unreadIndicator.getVisibility() == View.VISIBLE) {
                    // 隐藏自己未播放这条语音消息的标志
                    unreadIndicator.setVisibility(View.INVISIBLE);
                    EMChatManager.getInstance().setMessageListened(message);
                }
            }
        } catch (Exception e) {
            System.out.println();
        }
    }

    // show the voice playing animation
    private void startAnimation() {
        if (message.direct == EMMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIcon.setImageResource(R.drawable.voice_to_icon);
        }
        // The cast requires the icon drawable to be an AnimationDrawable, otherwise it throws.
        animation = (AnimationDrawable) voiceIcon.getDrawable();
        animation.start();
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // A tap on the bubble that is already playing only stops it. For example, tapping A
            // plays A, tapping A again stops it, and tapping B while A plays stops A and plays B.
            if (currentMsgId != null && currentMsgId.equals(message.getMsgId())) {
                currentListener.stopPlaying();
                return;
            }
            currentListener.stopPlaying();
        }
        if (message.direct == EMMessage.Direct.SEND) {
            playVoice(voiceBody.getLocalUrl());
        } else {
            // Received messages branch on download status. Any other status does nothing.
            if (message.status == EMMessage.Status.SUCCESS) {
                File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile())
                    playVoice(voiceBody.getLocalUrl());
                else
                    EMLog.e("VoicePlayClickListener", "file not exist");

            } else if (message.status == EMMessage.Status.INPROGRESS) {
                Toast.makeText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
            } else if (message.status == EMMessage.Status.FAIL) {
                Toast.makeText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
                // Retries the download in the background. The refresh afterwards only redraws the
                // row, so the user must tap again to play.
                new FetchMessageTask(this).execute(new Void[0]);
            }

        }
    }


}
