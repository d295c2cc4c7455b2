// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): the progress indicator style ids the app names.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
