/*
 * Lets the user pick up to a set number of images from the device's media store, browsed by album,
 * with an optional camera cell for taking a new photo. onCreate reads the limit, the preselected
 * paths and the camera flag from the intent, wires the grid and album list adapters and popups,
 * and asks for storage permission. Granting it loads albums and images on a background thread and
 * hands them to the adapters on the UI thread. A capture stores its file path in shared
 * preferences, so a recreated activity can recover it in onActivityResult, scan the file and
 * reload. The chosen paths go back under "image_selected" with RESULT_OK (-1).
 */
package com.alvelix.delivery.bridge.library.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.library.adapter.AlbumAdapter;
import com.alvelix.delivery.bridge.library.adapter.ImageAdapter;
import com.alvelix.delivery.bridge.library.helper.MediaQuery;
import com.alvelix.delivery.bridge.library.helper.SelectionHolder;
import com.alvelix.delivery.bridge.library.model.AlbumInfo;
import com.alvelix.delivery.bridge.library.model.ImageData;
import com.alvelix.delivery.common.ui.base.BaseActivity;
import com.alvelix.delivery.common.utils.PermissionHelper;
import com.alvelix.delivery.common.utils.PermissionUtils;
import com.alvelix.delivery.common.utils.SharedPrefsUtil;
import com.alvelix.delivery.common.utils.StringUtils;
import com.alvelix.delivery.common.utils.permission.callback.PermissionStateListener;
import com.alvelix.delivery.ui.widget.ui.ConfirmDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectImageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ImageAdapter.SelectionListener {
    private Button albumButton;
    private FrameLayout albumContentView;
    private PopupWindow albumPopup;
    private AlbumAdapter albumAdapter;
    private TextView backButton, countText;
    /**
     * Target file of the capture in progress; it is null after the activity is recreated, and
     * onActivityResult rebuilds it from the saved path.
     */
    private File cameraFile;
    private Button determineButton;
    private GridView gridView;
    private ImageAdapter imageAdapter;
    private ListView listView;
    /**
     * Selection limit, default 1, replaced by the "image_select_count" extra.
     */
    private int selectCount = 1;
    private PopupWindow tipPopup;
    /**
     * Counts pending dismiss timers so the tip closes only when the last one fires. Taps at 0 s
     * and 1 s raise it to 2; the timer at 3 s drops it to 1 and leaves the tip up, and the one at
     * 4 s reaches 0 and dismisses it.
     */
    private int tipShowCount = 0;
    private boolean showCameraItem = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album__activity_select_image);
        initTitleBar();
        this.gridView = (GridView) findViewById(R.id.gridview);
        // Inflated with no parent because it becomes the album popup's content; a tap on this root
        // view dismisses the popup in onClick.
        this.albumContentView = (FrameLayout) View.inflate(this, R.layout.album__view_photo_album, null);
        this.albumContentView.setOnClickListener(this);
        this.listView = (ListView) this.albumContentView.findViewById(R.id.list_view);
        this.albumButton = (Button) findViewById(R.id.btn_photo_album);
        this.albumButton.setOnClickListener(this);
        this.backButton = (TextView) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(this);

        this.determineButton = (Button) findViewById(R.id.btn_determine);
        this.determineButton.setOnClickListener(this);
        this.countText = (TextView) findViewById(R.id.tv_title_count);
        this.selectCount = getIntent().getIntExtra("image_select_count", this.selectCount);
        // Preselected paths are wrapped as ImageData so the adapter can mark them before any
        // images load.
        List<String> currentSelected = getIntent().getStringArrayListExtra("image_selected");
        this.imageAdapter = new ImageAdapter(this);
        this.imageAdapter.setMaxSelect(this.selectCount);
        if (currentSelected != null) {
            this.imageAdapter.setSelectedList(toImageDataList(currentSelected));
        }

        this.imageAdapter.setSelectionListener(this);
        this.albumAdapter = new AlbumAdapter(this);
        this.gridView.setAdapter(this.imageAdapter);
        this.listView.setAdapter(this.albumAdapter);
        this.gridView.setOnItemClickListener(this);
        this.listView.setOnItemClickListener(this);
        initAlbumPopup();
        initTipPopup(this.selectCount);
        // Shows "selected/limit", for example "2/9" for two preselected paths and a limit of 9.
        this.countText.setText((currentSelected == null ? 0 : currentSelected.size()) + "/" + this.selectCount);
        this.gridView.setOnScrollListener(new GridScrollListener());
        this.showCameraItem = getIntent().getBooleanExtra("show_camera", true);
        // A fresh start has no pending capture, so any saved camera path is stale.
        if (savedInstanceState == null) {
            clearCameraFilePath();
        }
        requestStoragePermission();
    }

    /**
     * When a capture path is still stored, loading is left to onActivityResult, which reloads
     * after the scan or directly if there is nothing to scan.
     */
    private void loadImagesIfNoCameraPath() {
        if (StringUtils.isBlank(getCameraFilePath())) {
            loadImages(false);
        }
    }

    private void requestStoragePermission() {
        PermissionHelper.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new StoragePermissionCallback());
    }

    @Override
    public void onSelectionChanged(int selected) {
        this.countText.setText(selected + "/" + this.selectCount);
    }

    @Override
    public void onMaxReached() {
        this.tipShowCount++;
        this.tipPopup.showAsDropDown(this.backButton);
        new Handler().postDelayed(new TipDismissTask(), 3000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent == this.gridView) {
            // Only the camera cell is handled here; taps on other cells do nothing in this method.
            if (this.imageAdapter.getItem(position).isCamera()) {
                // A null selection counts as room. With a limit of 1 and one image already chosen,
                // the tip appears instead of the camera.
                if (this.imageAdapter.getSelectedList() == null || this.imageAdapter.getSelectedList().size() < this.selectCount) {
                    checkCameraPermission();
                } else {
                    onMaxReached();
                }
            }
        } else if (parent == this.listView) {
            AlbumInfo album = (AlbumInfo) parent.getItemAtPosition(position);

            // Id -1 is the synthetic all-images album that loadImages prepends; any other album is
            // queried by its bucket id.
            List<ImageData> images = album.getId() == -1 ? MediaQuery.queryAllImages(this) : MediaQuery.queryImagesInBucket(this, album.getBucketId());
            this.imageAdapter.setImages(images, this.showCameraItem, false);
            this.albumPopup.dismiss();
        }
    }

    private void openCamera() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            // Names the file after the current time in milliseconds inside the public DCIM folder,
            // giving DCIM/<millis>.jpg.
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + System.currentTimeMillis() + ".jpg";
            this.cameraFile = new File(filePath);
            // The path is saved before the camera starts, so it survives if the activity is
            // recreated while the camera is in front.
            saveCameraFilePath(filePath);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the key the capture intent reads for where to write the photo; 6969 is
            // matched again in onActivityResult.
            intent.putExtra("output", Uri.fromFile(this.cameraFile));
            startActivityForResult(intent, 6969);
            return;
        }
        Toast.makeText(this, "未检测到存储卡!", Toast.LENGTH_LONG).show();
    }

    private void checkCameraPermission() {
        PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, new CameraPermissionCallback());
    }

    private void saveCameraFilePath(String path) {
        SharedPrefsUtil.putString("album", "camera_file_path", path);
    }

    private String getCameraFilePath() {
        // Returns null when nothing was ever saved and "" after a clear; callers treat both as no
        // pending capture.
        return SharedPrefsUtil.getString2("album", "camera_file_path", null);
    }

    private void clearCameraFilePath() {
        // Writes an empty string rather than removing the key.
        SharedPrefsUtil.putString("album", "camera_file_path", "");
    }

    /**
     * resultCode is tested before requestCode, so 200 and 201 take their branches whatever request
     * produced them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList selected;

        if (resultCode == 200) {
            // 200 replaces the selection with the returned list and refreshes the grid and
            // counter, staying on this screen.
            selected = data.getParcelableArrayListExtra("image_selected");
            this.imageAdapter.setSelectedList(selected);
            this.imageAdapter.notifyDataSetChanged();
            this.countText.setText(selected.size() + "/" + this.selectCount);
        } else if (resultCode == 201) {
            // 201 converts the returned list to paths and finishes at once with RESULT_OK.
            selected = data.getParcelableArrayListExtra("image_selected");
            Intent intent = new Intent();
            intent.putStringArrayListExtra("image_selected", toPathList(selected));
            setResult(-1, intent);
            finish();
        } else if (requestCode == 6969) {
            // A null field means the activity was recreated while the camera was running.
            boolean restored = this.cameraFile == null;
            boolean scanning = false;
            if (resultCode == Activity.RESULT_OK) {

                if (this.cameraFile == null) {
                    String filePath = getCameraFilePath();
                    if (StringUtils.isNotBlank(filePath)) {
                        this.cameraFile = new File(filePath);
                    }

                }
                // Files of 10 bytes or fewer are treated as no photo and are not scanned.
                if (this.cameraFile != null && this.cameraFile.exists() && this.cameraFile.length() > 10) {
                    // The scan adds the new file to the media store; its completion reloads with
                    // refresh set to true.
                    MediaScannerConnection.scanFile(this, new String[]{this.cameraFile.getPath()}, new String[]{"image/*"}, new MediaScanCompleteListener());
                    scanning = true;
                }
            }
            // A recreated activity skipped loading while the capture was pending.
            if (!scanning && restored) {
                loadImages(false);
            }
            // The stored path is cleared for every camera result, whether or not a photo was
            // taken.
            clearCameraFilePath();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.albumButton) {
            // The popup height is the screen height minus the button height, and it is shifted up
            // by the full screen height. For a 1920 px screen and a 120 px button that gives a
            // height of 1800 and a y offset of -1920.
            int heightPix = getResources().getDisplayMetrics().heightPixels;
            this.albumPopup.setHeight(heightPix - v.getHeight());
            this.albumPopup.showAsDropDown(v, 0, -heightPix);
        } else if (v == this.backButton) {
            finish();
        } else if (v == this.determineButton) {
            Log.e("UI", "SelectImageActivity setResult " + this.imageAdapter.getSelectedList().size());
            Intent intent = new Intent();
            // Returns the selection's paths in adapter order with RESULT_OK (-1).
            intent.putStringArrayListExtra("image_selected", toPathList(this.imageAdapter.getSelectedList()));
            setResult(-1, intent);
            finish();
        } else if (v == this.albumContentView) {
            this.albumPopup.dismiss();
        }

    }

    /**
     * Media queries run on a new thread, and the adapters and counter are updated on the UI
     * thread.
     */
    private void loadImages(final boolean refresh) {
        new Thread() {
            @Override
            public void run() {
                final List<AlbumInfo> albums = MediaQuery.queryAlbums(SelectImageActivity.this);
                final List<ImageData> images = MediaQuery.queryAllImages(SelectImageActivity.this);
                // The synthetic album takes id -1 and the first image as its cover, or the text
                // "All" when there are no images; its count is the total image count.
                AlbumInfo allAlbum = new AlbumInfo(-1, "全部", 0, images.size() > 0 ? images.get(0).getPath() : "All");
                allAlbum.setCount(images.size());
                albums.add(0, allAlbum);
                SelectImageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SelectImageActivity.this.albumAdapter.addAlbums(albums);
                        SelectImageActivity.this.imageAdapter.setImages(images, SelectImageActivity.this.showCameraItem, refresh);
                        // The counter is read back from the adapter after setImages instead of
                        // being carried over.
                        SelectImageActivity.this.countText.setText(SelectImageActivity.this.imageAdapter.getSelectedList().size() + "/" + SelectImageActivity.this.selectCount);
                    }
                });
            }
        }.start();
    }

    private void initAlbumPopup() {
        this.albumPopup = new PopupWindow(this);
        this.albumPopup.setContentView(this.albumContentView);
        // -1 is MATCH_PARENT; being focusable and touchable outside lets a back press or an
        // outside tap close the popup.
        this.albumPopup.setWidth(-1);
        this.albumPopup.setHeight(-1);
        this.albumPopup.setTouchable(true);
        this.albumPopup.setOutsideTouchable(true);
        this.albumPopup.setFocusable(true);
        // #80000000 is half-transparent black, which dims the grid behind the album list.
        this.albumPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
    }

    /**
     * The tip text embeds maxSelect, so it must be built after the limit is read from the intent.
     */
    private void initTipPopup(int maxSelect) {
        this.tipPopup = new PopupWindow(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(Color.parseColor("#FFF0CF"));
        TextView tipView = new TextView(this);
        tipView.setText("目前支持最多" + maxSelect + "张图片");
        tipView.setTextColor(Color.parseColor("#AD9155"));
        tipView.setGravity(Gravity.CENTER);
        Drawable tipDrawable = getResources().getDrawable(R.drawable.album__select_window_tip);
        tipView.setCompoundDrawablesWithIntrinsicBounds(tipDrawable, null, null, null);
        tipView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.album__tip_padind));
        linearLayout.addView(tipView, new LinearLayout.LayoutParams(-2, (int) getResources().getDimension(R.dimen.album__tip_height)));
        this.tipPopup.setContentView(linearLayout);
        this.tipPopup.setWidth(-1);
        // -2 is WRAP_CONTENT, and ColorDrawable(0) is a transparent background.
        this.tipPopup.setHeight(-2);
        this.tipPopup.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initTitleBar() {

    }

    public String getStatName() {
        return "相册 查看相册图片";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.imageAdapter.destroy();
        this.albumAdapter.destroy();
        // Both popups are dismissed so neither window outlives the activity.
        this.tipPopup.dismiss();
        this.albumPopup.dismiss();
        SelectionHolder.getInstance().clearIfEmpty();
    }

    private ArrayList<ImageData> toImageDataList(List<String> pathList) {
        ArrayList<ImageData> imageDataList = new ArrayList();
        for (String path : pathList) {
            // Only the path carries meaning; the other fields are zero.
            imageDataList.add(new ImageData(0, path, 0, 0, 0, 0));
        }
        return imageDataList;
    }

    /**
     * Keeps list order; an empty list yields an empty list.
     */
    private ArrayList<String> toPathList(ArrayList<ImageData> imageList) {
        ArrayList<String> pathList = new ArrayList();
        Iterator iterator = imageList.iterator();
        while (iterator.hasNext()) {
            pathList.add(((ImageData) iterator.next()).getPath());
        }
        return pathList;
    }

    class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String str, Uri uri) {
            SelectImageActivity.this.loadImages(true);
        }
    }

    class StorageExitClickListener implements DialogInterface.OnClickListener {
        StorageExitClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            SelectImageActivity.this.finish();
        }
    }

    /**
     * Opens the app settings and finishes, so the user must reopen this screen after granting
     * storage access.
     */
    class StorageSettingsClickListener implements DialogInterface.OnClickListener {
        StorageSettingsClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            PermissionUtils.openAppSettings(SelectImageActivity.this);
            SelectImageActivity.this.finish();
        }
    }

    /**
     * Opens the app settings but keeps this screen open.
     */
    class CameraSettingsClickListener implements DialogInterface.OnClickListener {
        CameraSettingsClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            PermissionUtils.openAppSettings(SelectImageActivity.this);
        }
    }

    class TipDismissTask implements Runnable {
        TipDismissTask() {
        }

        @Override
        public void run() {
            SelectImageActivity selectImageActivity = SelectImageActivity.this;
            selectImageActivity.tipShowCount = selectImageActivity.tipShowCount - 1;
            // Only the timer that brings the count to zero closes the tip.
            if (SelectImageActivity.this.tipShowCount == 0 && SelectImageActivity.this.tipPopup.isShowing()) {
                SelectImageActivity.this.tipPopup.dismiss();
            }
        }
    }

    class CameraPermissionCallback implements PermissionStateListener {

        @Override
        public void onPermissionFailure(String str) {
            ConfirmDialogUtil.showMessage("无法使用相机，请确认开启相机权限");
        }

        @Override
        public void onPermissionRationale(String str) {
            ConfirmDialogUtil.showConfirmDialog(SelectImageActivity.this, "请开启相机权限", new CameraSettingsClickListener(), null);
        }

        @Override
        public void onPermissionSuccess(String str) {
            SelectImageActivity.this.openCamera();
        }
    }

    class StoragePermissionCallback implements PermissionStateListener {

        /**
         * Without storage access the screen cannot list images, so it closes after the message.
         */
        @Override
        public void onPermissionFailure(String str) {
            ConfirmDialogUtil.showMessage("无法使用相册，请确认开启存储权限");
            SelectImageActivity.this.finish();
        }

        @Override
        public void onPermissionRationale(String str) {
            // The rationale dialog's two buttons open the settings or leave; both finish this
            // screen.
            ConfirmDialogUtil.showConfirmDialog(SelectImageActivity.this, "请开启存储权限", new StorageSettingsClickListener(), new StorageExitClickListener());
        }

        @Override
        public void onPermissionSuccess(String str) {
            SelectImageActivity.this.loadImagesIfNoCameraPath();
        }
    }

    class GridScrollListener implements AbsListView.OnScrollListener {
        GridScrollListener() {
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // 0 is SCROLL_STATE_IDLE and 2 is SCROLL_STATE_FLING. Idle clears the scrolling flag
            // and redraws the grid; a touch scroll (1) leaves the flag as it was.
            switch (i) {
                case 0:
                    SelectImageActivity.this.imageAdapter.setScrolling(false);
                    SelectImageActivity.this.imageAdapter.notifyDataSetChanged();
                    return;
                case 2:
                    SelectImageActivity.this.imageAdapter.setScrolling(true);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        }
    }
}
