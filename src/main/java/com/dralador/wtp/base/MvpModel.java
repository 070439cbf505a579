package com.dralador.wtp.base;

/**
 * Marker for the models a {@link Presenter} drives.
 */
public interface MvpModel {
}
