/*
 * Pairs one time string with the list of Program entries in bill.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class ProgramDate {


    public String time;
    public List<Program> bill;

}
