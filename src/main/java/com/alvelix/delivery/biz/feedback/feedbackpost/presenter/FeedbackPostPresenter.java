/*
 * Sets up the feedback screen's photo grid and keeps it in step with the album picker. bind
 * creates the PhotoGridPresenter over the grid container and shows an empty grid. onActivityResult
 * appends the returned paths to the grid's current photos and shows the new list. Each show
 * rebinds the whole grid and rewrites the count text, so bind must run before any result arrives.
 */
package com.alvelix.delivery.biz.feedback.feedbackpost.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.feedback.feedbackpost.model.PhotoGridModel;
import com.alvelix.delivery.biz.feedback.feedbackpost.model.PhotoItemModel;
import com.alvelix.delivery.biz.feedback.feedbackpost.model.PostExtraModel;
import com.alvelix.delivery.biz.feedback.feedbackpost.view.FeedbackPostFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the photo part of the feedback screen: binds the photo grid and adds the photos that
 * come back from the album (result 222, paths under "image_selected").
 */
public class FeedbackPostPresenter {
    private static final int MAX_PHOTOS = 5;

    private final FeedbackPostFragmentView view;
    /**
     * Null until bind runs; onActivityResult ignores results while it is null.
     */
    private PhotoGridPresenter photoGridPresenter;

    public FeedbackPostPresenter(FeedbackPostFragmentView view) {
        this.view = view;
    }

    public void bind(PostExtraModel extra) {
        photoGridPresenter = new PhotoGridPresenter(view.findViewById(R.id.feedback_post_image_layout));
        PhotoGridModel model = new PhotoGridModel();
        model.setPhotoItemModelList(new ArrayList<PhotoItemModel>());
        model.setMaxSelectCount(MAX_PHOTOS);
        show(model);
    }

    public PhotoGridPresenter getPhotoGridPresenter() {
        return photoGridPresenter;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PhotoGridPresenter.REQUEST_SELECT_IMAGE || resultCode != Activity.RESULT_OK
                || data == null || photoGridPresenter == null) {
            return;
        }
        List<String> paths = data.getStringArrayListExtra("image_selected");
        // getSelectedPhotos returns a copy, so the additions below reach the grid only when show
        // binds the new model.
        List<PhotoItemModel> photos = photoGridPresenter.getSelectedPhotos();
        if (paths != null) {
            for (String path : paths) {
                // Paths past the cap are dropped: with 3 photos held and 4 paths returned, only
                // the first 2 are added and the count reads 5/5.
                if (photos.size() >= MAX_PHOTOS) {
                    break;
                }
                PhotoItemModel item = new PhotoItemModel();
                item.setUrl(path);
                photos.add(item);
            }
        }
        PhotoGridModel model = new PhotoGridModel();
        model.setPhotoItemModelList(photos);
        model.setMaxSelectCount(MAX_PHOTOS);
        show(model);
    }

    private void show(PhotoGridModel model) {
        photoGridPresenter.bind(model);
        // Looked up under the screen view; when the layout has no count view, only the grid is
        // updated.
        TextView count = view.findViewById(R.id.feedback_post_image_count);
        if (count != null) {
            count.setText(model.getPhotoItemModelList().size() + "/" + model.getMaxSelectCount());
        }
    }
}
