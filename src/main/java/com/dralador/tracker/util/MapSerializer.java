/*
 * Joins a map with String keys into one delimited string, and parses that form back into a map of
 * String to Integer.
 */
package com.dralador.tracker.util;

import java.util.HashMap;

public class MapSerializer {
    public static String encode(HashMap map) {
        String result = null;
        // Null or empty input gives null, while a map holding only a null key gives an empty
        // string.
        if (map == null || map.isEmpty()) {
            return result;
        }

        String firstDelimiter = "#%#";
        String secondDelimiter = "#@#";
        String key;
        result = "";
        for (Object object : map.keySet()) {
            key = (String) object;
            if (key == null) {
                continue;
            }
            // Escapes '#' in keys so that a key cannot form a delimiter; for example, key "a#b"
            // with value 3 ends up as "a&a1t2b#%#3".
            String escapedKey = key.replaceAll("#", "&a1t2");
            result += escapedKey + firstDelimiter;
            result += map.get(key) + secondDelimiter;
        }

        if (result.length() >= 3) {
            // Removes the trailing three-character entry delimiter left by the loop.
            result = result.substring(0, result.length() - 3);
        }

        return result;
    }

    public static HashMap decode(String string) {
        HashMap result = new HashMap();
        if (string == null || string.length() == 0) {
            return result;
        }

        String firstDelimiter = "#%#";
        String secondDelimiter = "#@#";
        String[] secondElements = string.split(secondDelimiter);
        for (String secondElement : secondElements) {
            String[] firstElements = secondElement.split(firstDelimiter);
            if (firstElements.length == 2) {
                // A piece that does not split into exactly one key and one value is skipped; a
                // value that is not an integer throws NumberFormatException.
                result.put(firstElements[0].replaceAll("&a1t2", "#"), Integer.parseInt(firstElements[1]));
            }
        }

        return result;
    }
}
