/*
 * Renders a PhotoGridModel into a container view and launches the album picker. Each call to bind
 * rebuilds every tile from scratch and keeps the model it was given, which pick and
 * getSelectedPhotos then read. Nothing here changes that model, so new photos appear only through
 * another bind.
 */
package com.alvelix.delivery.biz.feedback.feedbackpost.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.delivery.biz.feedback.feedbackpost.model.PhotoGridModel;
import com.alvelix.delivery.biz.feedback.feedbackpost.model.PhotoItemModel;
import com.alvelix.delivery.bridge.library.activity.SelectImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the model's photos as tiles in a container, with an "add" tile while fewer than the
 * maximum are chosen. The add tile opens SelectImageActivity for result 222, asking for the
 * remaining count; the screen hands the result back through bind.
 */
public class PhotoGridPresenter {
    public static final int REQUEST_SELECT_IMAGE = 222;

    private final ViewGroup container;
    /**
     * Starts as an empty model with the default cap, so reads before the first bind see no photos.
     */
    private PhotoGridModel model = new PhotoGridModel();

    public PhotoGridPresenter(View container) {
        this.container = (ViewGroup) container;
    }

    public void bind(PhotoGridModel model) {
        this.model = model;
        // Clearing first lets bind run repeatedly without duplicating tiles.
        container.removeAllViews();
        Context context = container.getContext();
        // 64 dp in pixels: at a density of 2.0, tiles are 128 px square with a 16 px margin to the
        // right and below.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        for (PhotoItemModel item : model.getPhotoItemModelList()) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A path BitmapFactory cannot decode gives null, leaving the tile blank.
            image.setImageBitmap(BitmapFactory.decodeFile(item.getUrl()));
            image.setContentDescription(item.getUrl());
            container.addView(image, tileParams(size));
        }
        // The add tile exists only below the cap, so pick always asks for at least one image.
        if (model.getPhotoItemModelList().size() < model.getMaxSelectCount()) {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(28);
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.parseColor("#FF999999"));
            add.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick();
                }
            });
            container.addView(add, tileParams(size));
        }
    }

    private static LinearLayout.LayoutParams tileParams(int size) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, size / 8, size / 8);
        return params;
    }

    private void pick() {
        // The result has to come back to an Activity, so a tap does nothing when no Activity lies
        // behind the container's context.
        Activity activity = activity(container.getContext());
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SelectImageActivity.class);
        // Asks only for the free slots: with a cap of 5 and 2 photos held, it requests 3.
        intent.putExtra("image_select_count", model.getMaxSelectCount() - model.getPhotoItemModelList().size());
        activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    private static Activity activity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper around the Activity, until it
        // reaches an Activity; a chain that ends in a non-wrapper context gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public List<PhotoItemModel> getSelectedPhotos() {
        // A copy, so callers may add to it without touching the bound model.
        return new ArrayList<>(model.getPhotoItemModelList());
    }

    public PhotoGridModel getModel() {
        // The model last passed to bind, not a copy.
        return model;
    }
}
