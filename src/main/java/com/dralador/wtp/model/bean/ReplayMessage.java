/*
 * Holds a Serializable reply with a code, a message and a list of ReMessage entries, each pairing
 * an info text with its answer. Both classes override toString for readable logging.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ReplayMessage implements Serializable {

    public int code;
    public String msg;
    public List<ReMessage> data;

    /**
     * The data list prints through List.toString, so each element shows in the ReMessage form
     * below.
     */
    @Override
    public String toString() {
        return "ReplayMessage{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Holds one message: its id, the info text, the answer, a name and a long createTime value.
     */
    public static class ReMessage implements Serializable {

        public int id;
        public String info;
        public String answer;
        public String name;
        public long createTime;

        /**
         * Prints id, info, answer and name; createTime is left out of the text.
         */
        @Override
        public String toString() {
            return "ReMessage{" +
                    "id=" + id +
                    ", info='" + info + '\'' +
                    ", answer='" + answer + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
