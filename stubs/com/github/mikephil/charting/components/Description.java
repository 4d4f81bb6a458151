package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart's Description (MPAndroidChart is not served); the stand-in draws no
// description text.
public class Description extends ComponentBase {
}
