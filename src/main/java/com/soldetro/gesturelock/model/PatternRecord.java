/*
 * Pairs an int code with text and converts to and from the string "code|^|text".
 */
package com.soldetro.gesturelock.model;

public class PatternRecord {

    private int code;
    private String text;

    public PatternRecord(int code) {
        this(code, "");
    }

    public PatternRecord(int code, String text) {
        this.code = code;
        // Null text is stored as an empty string, so getText never returns null.
        this.text = text != null ? text : "";
    }

    // Parses the "code|^|text" form produced by toString()
    public PatternRecord(String str) {
        // Limit 2 keeps later separators in the text: "3|^|a|^|b" gives code 3, text "a|^|b".
        String[] tokens = str.split("\\|\\^\\|", 2);

        this.code = Integer.valueOf(tokens[0]);

        this.text = tokens.length > 1 ? tokens[1] : "";
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return code + "|^|" + text;
    }
}
