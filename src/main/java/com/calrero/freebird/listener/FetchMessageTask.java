/*
 * Runs a background fetch of the voice message held by a VoicePlayClickListener, then refreshes
 * that listener's adapter on the UI thread. doInBackground delegates to fetchMessage, which asks
 * EMChatManager to fetch the message asynchronously. onPostExecute then delegates to
 * notifyAdapter, which calls notifyDataSetChanged.
 */
package com.calrero.freebird.listener;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask {
    final VoicePlayClickListener voicePlayListener;

    protected Void fetchMessage(Void[] params) {
        com.easemob.chat.EMMessage message = this.voicePlayListener.message;
        EMChatManager.getInstance().asyncFetchMessage(message);
        return null;
    }

    protected void notifyAdapter(Void result) {
        super.onPostExecute(result);
        VoicePlayClickListener listener = this.voicePlayListener;
        listener.adapter.notifyDataSetChanged();
    }

    FetchMessageTask(VoicePlayClickListener listener) {
        this.voicePlayListener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchMessage((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        notifyAdapter((Void) object);
    }
}
