/*
 * A Runnable posted by TransportStateCallback that refreshes the remote control activity's play
 * state through the callback's activity reference.
 */
package com.dralador.wtp.view.activity;

class TransportUiUpdater implements Runnable {
    final TransportStateCallback callback;

    TransportUiUpdater(TransportStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.refreshPlayState();
    }
}
