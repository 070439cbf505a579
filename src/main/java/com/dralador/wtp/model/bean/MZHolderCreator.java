/*
 * Factory contract whose createViewHolder returns an MZViewHolder.
 */
package com.dralador.wtp.model.bean;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
