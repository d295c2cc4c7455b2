/*
 * Backs a photo grid where each cell shows a thumbnail and a check box, and keeps the chosen
 * images in a list beside the shown ones. setImages rebuilds the grid, optionally led by a camera
 * cell whose path is "Camera" and followed by selected remote images. getView binds each cell,
 * marks it by matching paths against selectedList, and wires the check box to add or remove
 * entries within maxSelect. Thumbnails come from an ImageViewLoader that starts no new decodes
 * while setScrolling(true) is in effect. The SelectionListener hears of limit hits and count
 * changes.
 */
package com.alvelix.delivery.bridge.library.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.library.model.ImageData;
import com.alvelix.delivery.bridge.library.helper.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    /**
     * Defaults to 0, so until setMaxSelect runs every attempt to check a box hits the limit and is
     * undone.
     */
    private int maxSelect;
    /**
     * Passed to the loader on every bind: while true, cells whose thumbnails are not cached keep
     * the placeholder.
     */
    private boolean scrolling;
    private Activity mActivity;
    private SelectionListener selectionListener;
    private ArrayList<ImageData> selectedList = new ArrayList<>();
    private ImageViewLoader imageLoader = new ImageViewLoader();
    private ArrayList<ImageData> imageList = new ArrayList<>();

    public ImageAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public synchronized void setImages(List<ImageData> images, boolean shouldShowCamera, boolean addFirst) {
        imageList.clear();
        if (shouldShowCamera) {
            imageList.add(ImageData.createCamera());
        }
        if (images.size() > 0 && addFirst) {
            selectedList.add(images.get(0));
        }
        for (ImageData data : selectedList) {
            if (TextUtils.isEmpty(data.getPath())) {
                continue;
            }
            if (data.getPath().startsWith("http://") || data.getPath().startsWith("https://")) {
                if (shouldShowCamera) {
                    imageList.add(1, data);
                } else {
                    imageList.add(0, data);
                }
            }
        }
        imageList.addAll(images);
        notifyDataSetChanged();
    }

    public void setMaxSelect(int max) {
        this.maxSelect = max;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public ArrayList<ImageData> getImageList() {
        return imageList;
    }

    public ArrayList<ImageData> getSelectedList() {
        return selectedList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public ImageData getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.album__item_image, parent, false);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
            // reset detaches the old listener first, so the setChecked call below cannot fire the
            // previous item's listener and change selectedList for the wrong image.
            holder.reset();
        }

        final ImageData imageData = imageList.get(position);
        // The camera cell is matched by its path value and gets no check box and no loader call.
        if ("Camera".equals(imageData.getPath())) {
            holder.imageView.setImageResource(R.drawable.album__camera_item_image);
            holder.checkLayout.setVisibility(View.GONE);
        } else {
            holder.checkLayout.setVisibility(View.VISIBLE);
            // Matching is by path, not identity, so an ImageData rebuilt from a parcel still shows
            // as checked.
            boolean selected = isSelected(imageData);
            holder.setChecked(selected);
            if (selected) {
                holder.bgView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.album__transparent_50_white));
            } else {
                holder.bgView.setBackgroundColor(Color.TRANSPARENT);
            }

            // A tap anywhere on the check area toggles the box, which then goes through the
            // listener below.
            holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.checkBox.toggle();
                }
            });

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // At the limit the box is unchecked again, which re-enters this listener with
                    // false: removeSelected finds nothing, the unchanged count is reported, and
                    // only then does onMaxReached fire. Example: with maxSelect 3 and three
                    // chosen, a fourth tap leaves the size at 3.
                    if (isChecked && selectedList.size() >= maxSelect) {
                        buttonView.setChecked(false);
                        if (selectionListener != null) {
                            selectionListener.onMaxReached();
                        }
                    } else {
                        if (isChecked) {
                            selectedList.add(imageData);
                            holder.bgView.setBackgroundColor(mActivity.getResources().getColor(R.color.album__transparent_50_white));
                        } else {
                            removeSelected(imageData);
                            holder.bgView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(selectedList.size());
                        }
                    }

                }
            });

            imageLoader.display(scrolling, imageData, holder.imageView);
        }
        return convertView;
    }

    /**
     * Copies the entries in, so later changes to the passed list do not alter the selection.
     */
    public void setSelectedList(List<ImageData> list) {
        selectedList.clear();
        selectedList.addAll(list);
    }

    /**
     * Removes the first entry with the same path and returns at once, so the for-each never
     * continues over the modified list; returns false when no entry matches.
     */
    public boolean removeSelected(ImageData imageData) {
        for (ImageData data : selectedList) {
            if (data.getPath().equals(imageData.getPath())) {
                selectedList.remove(data);
                return true;
            }
        }
        return false;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private boolean isSelected(ImageData imageData) {
        for (ImageData data : selectedList) {
            if (data.getPath().equals(imageData.getPath())) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        imageLoader.destroy();
    }

    private class ItemHolder {
        public CheckBox checkBox;
        public View bgView;
        public View checkLayout;
        public ImageView imageView;

        private ItemHolder(View convertView) {
            checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            bgView = convertView.findViewById(R.id.view_bg);
            checkLayout = convertView.findViewById(R.id.layout_check_box);
            imageView = (ImageView) convertView.findViewById(R.id.imageview);
        }

        /**
         * Restores the unchecked look and the placeholder before a recycled cell is rebound.
         */
        public void reset() {
            checkBox.setOnCheckedChangeListener(null);
            bgView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setImageResource(R.drawable.album__default_item_image);
        }

        public void setChecked(boolean checked) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * onMaxReached follows a refused check; onSelectionChanged receives the selected count after
     * each add or remove.
     */
    public interface SelectionListener {
        void onMaxReached();
        void onSelectionChanged(int count);
    }
}
