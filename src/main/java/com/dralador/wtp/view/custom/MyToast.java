/*
 * Declares a public class with no members of its own.
 */
package com.dralador.wtp.view.custom;

public class MyToast {
}
