/*
 * One movie entry with ids, name, int duration and a liveUrl string.
 */
package com.dralador.wtp.model.bean;

public class Movies {
    public int id;
    public int programId;
    public String name;
    public int duration;
    public String liveUrl;
}
