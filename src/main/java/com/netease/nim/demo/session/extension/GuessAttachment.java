/*
 * Stores a Guess constant, mapped to and from the int under the "value" key of the data object; a
 * new instance starts as Shitou.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * The rock-paper-scissors message: its value is one of the three gestures.
 */
public class GuessAttachment extends CustomAttachment {
    public static final int TYPE = 1;

    public enum Guess {
        /**
         * These numbers are what travels in the JSON; renumbering them changes how existing
         * messages parse.
         */
        Shitou(1, "石头"),
        Jiandao(2, "剪刀"),
        Bu(3, "布");

        private final int value;
        private final String desc;

        Guess(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public int getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Linear search over the three constants; any other number falls back to Shitou, e.g. 7,
         * or 0 from a missing "value" key.
         */
        static Guess enumOfValue(int value) {
            for (Guess guess : values()) {
                if (guess.value == value) {
                    return guess;
                }
            }
            return Shitou;
        }
    }

    private Guess value;

    public GuessAttachment() {
        super(TYPE);
        value = Guess.Shitou;
    }

    public Guess getValue() {
        return value;
    }

    @Override
    protected void parseData(JSONObject data) {
        value = Guess.enumOfValue(data.getIntValue("value"));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Jiandao packs as {"value":2}, so toJson gives {"type":1,"data":{"value":2}}.
        data.put("value", value.getValue());
        return data;
    }
}
