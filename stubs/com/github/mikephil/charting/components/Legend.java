package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart's Legend (MPAndroidChart is not served); the stand-in draws no legend.
public class Legend extends ComponentBase {
}
