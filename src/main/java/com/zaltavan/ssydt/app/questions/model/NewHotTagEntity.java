/*
 * Holds a single search word as text, with a getter and setter and no other state.
 */
package com.zaltavan.ssydt.app.questions.model;

/**
 * One hot search word.
 */
public class NewHotTagEntity {

    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
