/*
 * Reply wrapper whose only field is one ProgramList in data.
 */
package com.dralador.wtp.model.bean;

public class ProgramData {

    public ProgramList data;
}
