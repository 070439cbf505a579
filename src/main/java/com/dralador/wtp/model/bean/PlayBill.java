package com.dralador.wtp.model.bean;

import java.io.Serializable;

/**
 * Play bill reply; Bill is Serializable too, so the whole reply can be put in a Bundle.
 */
public class PlayBill implements Serializable {


    public int result;
    public Bill data;

    public static class Bill implements Serializable {
        public String title;
    }

}
