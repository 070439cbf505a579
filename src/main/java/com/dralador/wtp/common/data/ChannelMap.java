package com.dralador.wtp.common.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Channel names by the stream channel id that audio recognition reports. The first commit ships
 * no entries, so a recognised stream finds no name until some are added.
 */
public class ChannelMap {
    /**
     * A lookup of an id that has no entry returns null, since HashMap.get does.
     */
    public static final Map<String, String> channels = new HashMap<>();
}
