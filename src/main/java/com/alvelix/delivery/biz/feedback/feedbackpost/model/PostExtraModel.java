package com.alvelix.delivery.biz.feedback.feedbackpost.model;

/**
 * Extra settings of a feedback post; the feedback screen sets none.
 */
public class PostExtraModel {
}
