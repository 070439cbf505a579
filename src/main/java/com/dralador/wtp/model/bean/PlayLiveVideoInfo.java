/*
 * Serializable wrapper around one PlayLiveVideo whose equality and hash are those of that video;
 * data must be non-null for either, or they throw NullPointerException.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class PlayLiveVideoInfo implements Serializable {

    public PlayLiveVideo data;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PlayLiveVideoInfo that = (PlayLiveVideoInfo) o;

        return data.equals(that.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
