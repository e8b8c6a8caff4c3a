// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members the app calls.
package com.github.mikephil.charting.components;

/** The chart's description text (drawn bottom right while enabled). */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
