// Plain stand-in for MPAndroidChart's Description (the library can't be had here), written from
// this app's calls: a chart's description text, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
