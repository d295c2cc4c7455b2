/*
 * Shows album rows in a list view, each with a name, an image count and a cover thumbnail decoded
 * from the album's stored image path. A cover already in the bitmap cache is shown at once.
 * Otherwise getView starts a worker thread that decodes the file, stores it in the cache and posts
 * it back through the activity's UI thread. The image view's tag carries the path, so a recycled
 * row ignores a result meant for an earlier album.
 */
package com.alvelix.delivery.bridge.library.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.library.model.AlbumInfo;
import com.alvelix.delivery.common.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumAdapter extends BaseAdapter {

    /**
     * Keyed by image path and kept until destroy clears it, so a row scrolled back into view
     * reuses its decoded cover instead of starting another thread.
     */
    private Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    private List<AlbumInfo> list = new ArrayList<>();
    private Activity mActivity;

    public AlbumAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Appends rather than replaces, so passing the same albums twice lists them twice.
     */
    public void addAlbums(List<AlbumInfo> albums) {
        list.addAll(albums);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AlbumInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row inflates the layout once and keeps its child views in a ViewHolder on the
        // row's tag; recycled rows fetch that holder instead of searching the view tree again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.album__item_album_image, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AlbumInfo albumModel = list.get(position);
        viewHolder.nameView.setText(albumModel.getName());
        viewHolder.countView.setText(albumModel.getCount() + "\u5f20");
        final String path = albumModel.getPath();
        // The tag is set and the placeholder replaces whatever a recycled row showed before any
        // decode starts, so the previous album's cover never lingers while the new one loads.
        viewHolder.imageView.setTag(path);
        viewHolder.imageView.setImageResource(R.drawable.album__default_item_image);

        if (bitmapCache.get(path) != null) {
            viewHolder.imageView.setImageBitmap(bitmapCache.get(path));
        } else {
            // One plain thread per uncached bind; a null decode is neither cached nor shown, so
            // the placeholder stays and the next bind of that row tries again.
            new Thread() {
                @Override
                public void run() {
                    final Bitmap bitmap = BitmapUtils.decodeRotatedBitmap(path, 200);
                    if (bitmap != null) {
                        // The map is written from worker threads while the UI thread reads it, so
                        // access goes through a synchronized map.
                        bitmapCache.put(path, bitmap);
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row may have been rebound to another album by now; comparing its
                            // tag with the captured path drops stale covers.
                            if (bitmap != null && path.equals(viewHolder.imageView.getTag().toString())) {
                                viewHolder.imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }.start();
        }
        return convertView;
    }

    public void destroy() {
        // Only empties the map; decodes still in flight put their results into it when they
        // finish.
        bitmapCache.clear();
    }

    private static class ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView countView;
        public CheckBox checkBox;
    }
}
