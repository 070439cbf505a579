/*
 * Click listener that closes the VoiceActivity by calling finish, with no confirmation or cleanup
 * of its own.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class VoiceActivityCloseListener implements View.OnClickListener{
    final VoiceActivity activity;

    VoiceActivityCloseListener(VoiceActivity voiceActivity) {
        this.activity = voiceActivity;
    }

    public void onClick(View view) {
       activity.finish();
    }
}
