package com.dralador.tracker;

import com.dralador.tracker.provider.LiveProgress;

import java.util.Date;

/**
 * Short-form (sfpl) time source of the players: the server time is the device's clock; duration
 * is a fixed -1 and position a fixed 0, as in the other sources.
 */
class MediaPlayerLiveProgress implements LiveProgress {

    @Override
    public double getDuration() {
        return -1;
    }

    @Override
    public double getPosition() {
        return 0.0;
    }

    @Override
    public Date getServerTime() {
        // A new Date on each call, so two reads can differ and a changed device clock moves it.
        return new Date();
    }
}
