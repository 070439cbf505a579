/*
 * Generic contract exposing an underlying device object of type T.
 */
package com.dralador.wtp.model.bean;

public interface IDevice<T> {

    T getDevice();
}
