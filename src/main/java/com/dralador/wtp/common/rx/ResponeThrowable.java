/*
 * Exception wrapper carrying a numeric error code and a display message, both public and set after
 * construction.
 */
package com.dralador.wtp.common.rx;

public class ResponeThrowable extends  Exception {
    public int code;
    public String message;
    public ResponeThrowable(Throwable throwable, int code){
        super(throwable);
        this.code = code;
    }
}
