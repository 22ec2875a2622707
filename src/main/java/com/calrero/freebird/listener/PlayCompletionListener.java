/*
 * Reacts to a finished MediaPlayer by releasing it and resetting the VoicePlayClickListener that
 * owns it.
 */
package com.calrero.freebird.listener;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener voicePlayListener;

    @Override
    public void onCompletion(MediaPlayer player) {
        this.voicePlayListener.mediaPlayer.release();
        // The player is set to null before stopPlaying runs, so that method skips its own stop and
        // release on the player that was just released.
        this.voicePlayListener.mediaPlayer = null;
        this.voicePlayListener.stopPlaying();
    }

    PlayCompletionListener(VoicePlayClickListener listener) {
        this.voicePlayListener = listener;
    }
}
