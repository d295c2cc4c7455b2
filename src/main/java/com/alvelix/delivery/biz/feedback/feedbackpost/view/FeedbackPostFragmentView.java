/*
 * A plain LinearLayout that serves as the screen's root; FeedbackPostPresenter finds the grid and
 * count views under it. The two-argument constructor is the one used when the view is inflated
 * from XML.
 */
package com.alvelix.delivery.biz.feedback.feedbackpost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The photo part of the feedback screen: holds the photo grid (feedback_post_image_layout) and
 * its count (feedback_post_image_count), laid out in the screen's layout.
 */
public class FeedbackPostFragmentView extends LinearLayout {

    public FeedbackPostFragmentView(Context context) {
        super(context);
    }

    public FeedbackPostFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
