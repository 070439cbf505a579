/*
 * Holds one resource provider entry as an id, a title and a title picture address.
 */
package com.dralador.wtp.model.bean;

public class RecourcesProvider {
    public String id;
    public String titlepic;
    public String title;

}
