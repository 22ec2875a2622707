/*
 * When playback ends, rewinds the media player to the start so the next start plays from the
 * beginning rather than the end.
 */
package com.calrero.freebird.activity;

import android.media.MediaPlayer;

class ChoiceUploadPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChoiceUploadPicturesActivity activity;

    ChoiceUploadPlaybackCompletionListener(ChoiceUploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
