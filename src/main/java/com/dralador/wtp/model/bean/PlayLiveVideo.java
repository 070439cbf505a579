/*
 * Serializable playback entry with value equality over id, backUrl, endTime, sartTime and title.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class PlayLiveVideo implements Serializable {

    public String backUrl;
    public String endTime;
    public int id;
    public String sartTime;
    public String title;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PlayLiveVideo that = (PlayLiveVideo) o;

        if (id != that.id)
            return false;
        // The strings are called with no null check, so equals throws NullPointerException when
        // this object's backUrl, endTime, sartTime or title is null; all four must be set before
        // comparing or hashing.
        if (!backUrl.equals(that.backUrl))
            return false;
        if (!endTime.equals(that.endTime))
            return false;
        if (!sartTime.equals(that.sartTime))
            return false;
        return title.equals(that.title);
    }

    @Override
    public int hashCode() {
        // id enters unhashed and is then multiplied by 31 twice, so id 7 adds 7 × 961 = 6727 to
        // the result, wrapping silently on int overflow.
        int result = backUrl.hashCode();
        result = 31 * result + endTime.hashCode();
        result = 31 * result + id;
        result = 31 * result + sartTime.hashCode();
        result = 31 * result + title.hashCode();
        return result;
    }
}
