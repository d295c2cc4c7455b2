/*
 * Holds one photo's path, which PhotoGridPresenter decodes into a tile and also uses as that
 * tile's content description.
 */
package com.alvelix.delivery.biz.feedback.feedbackpost.model;

/**
 * One photo of the grid: the local file path of the picked image.
 */
public class PhotoItemModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
