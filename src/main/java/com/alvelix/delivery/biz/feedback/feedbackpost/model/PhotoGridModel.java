/*
 * Holds the photo list and the cap that PhotoGridPresenter draws from. The list is never null: it
 * starts empty and the setter swaps null for a new empty list, while any other list is kept as
 * passed.
 */
package com.alvelix.delivery.biz.feedback.feedbackpost.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos shown in the grid and how many it takes at most.
 */
public class PhotoGridModel {
    private List<PhotoItemModel> photoItemModelList = new ArrayList<>();
    /**
     * Defaults to 5; the grid shows its add tile while it holds fewer photos than this.
     */
    private int maxSelectCount = 5;

    public List<PhotoItemModel> getPhotoItemModelList() {
        return photoItemModelList;
    }

    public void setPhotoItemModelList(List<PhotoItemModel> photoItemModelList) {
        this.photoItemModelList = photoItemModelList == null ? new ArrayList<PhotoItemModel>() : photoItemModelList;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }
}
