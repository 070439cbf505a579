/*
 * Serializable reply base carrying a public message and result string.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public String msg;
    public String result;
}
