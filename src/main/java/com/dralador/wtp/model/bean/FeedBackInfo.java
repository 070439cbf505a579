/*
 * Holds only the int result of the feedback reply.
 */
package com.dralador.wtp.model.bean;

/**
 * 投诉反馈
 */
public class FeedBackInfo {

    public int result;
}
