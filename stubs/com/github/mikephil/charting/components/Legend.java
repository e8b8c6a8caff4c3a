// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members the app calls.
package com.github.mikephil.charting.components;

/** The legend: each data set's colour and label. */
public class Legend extends ComponentBase {
}
