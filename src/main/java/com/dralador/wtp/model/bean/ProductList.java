/*
 * Holds the parsed product-list reply: a result code and the products, each with an id, a number
 * of months and a price. No setters exist and no constructor sets the fields, so code here only
 * reads them.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

/**
 * Membership products on sale.
 */
public class ProductList {
    private int code;
    private List<Product> data;

    public int getCode() {
        return code;
    }

    public List<Product> getData() {
        return data;
    }

    public static class Product {
        private int id;
        private int monthNumber;
        /** Price in fen. */
        private int feeCode;

        public int getId() {
            return id;
        }

        public int getMonthNumber() {
            return monthNumber;
        }

        public int getFeeCode() {
            return feeCode;
        }
    }
}
