/*
 * Plain entry with time, time_a, starttime, end_time and end_time_a strings, name, int id,
 * isAbleShare, back_url and relationUrl.
 */
package com.dralador.wtp.model.bean;

public class Program {

    public String time;
    public String end_time_a;
    public String end_time;
    public String name;
    public int id;
    public String time_a;
    public boolean isAbleShare;
    public String back_url;
    public String starttime;
    public String relationUrl;
}
