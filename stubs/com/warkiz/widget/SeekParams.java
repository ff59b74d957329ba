// Stand-in for IndicatorSeekBar's SeekParams: the progress the app reads.
package com.warkiz.widget;

public class SeekParams {
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
