package com.soldetro.gesturelock.model;

import java.util.StringTokenizer;

/**
 * Line format: "code|^|text"; toString() writes it and the String constructor reads it back.
 */
public class PatternRecord {

    private int code;
    private String text;

    public PatternRecord(int code) {
        this(code, "");
    }

    public PatternRecord(int code, String text) {
        this.code = code;
        // Null text is stored as "" so toString() never writes "null".
        this.text = text != null ? text : "";
    }

    // Parses the "code|^|text" form produced by toString()
    public PatternRecord(String str) {
        StringTokenizer tokenizer = new StringTokenizer(str, "|^|");

        // Throws NumberFormatException if the first token is not an integer.
        this.code = Integer.valueOf(tokenizer.nextToken());

        // "7|^|" parses back to code 7 with empty text.
        this.text = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : "";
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
