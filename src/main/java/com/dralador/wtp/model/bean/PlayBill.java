package com.dralador.wtp.model.bean;

import java.io.Serializable;

/**
 * Play bill reply; Bill is not Serializable.
 */
public class PlayBill implements Serializable {


    public int result;
    public Bill data;

    public static class Bill {
        public String title;
    }

}
