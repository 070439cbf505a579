/*
 * Declares an empty package-private class with no members.
 */
package com.dralador.wtp.common.util;

class EmptyPlaceholder {

}
