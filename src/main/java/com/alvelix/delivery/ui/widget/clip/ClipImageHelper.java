/*
 * Drives a pick-then-clip image flow and a camera capture through startActivityForResult, pairing
 * each launch method with a result method that checks the same request code (1988 pick, 1989 clip,
 * 1990 camera). A picked file can be passed to startClip, and the clipped file is read back from
 * the path of the result URI. Temporary PNG and JPEG files are created in the app storage
 * directory, named after the current time in milliseconds. Camera capture keeps its output file in
 * static state so that the result method can return it later.
 */
package com.alvelix.delivery.ui.widget.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvelix.delivery.bridge.library.activity.SelectImageActivity;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.utils.CollectionUtil2;
import com.alvelix.delivery.common.utils.StorageUtils;
import com.alvelix.delivery.ui.widget.dialog.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ClipImageHelper {

	/**
	 * Set by startCameraCapture and returned by getCameraImageFromResult; because it is static,
	 * only the most recent capture is remembered.
	 */
	private static File cameraOutputFile;
	
	public static void launchImagePicker(Activity activity) {
		Intent intent = new Intent(activity, SelectImageActivity.class);
		intent.putExtra("image_select_count", 1);
		activity.startActivityForResult(intent, 1988);
	}

	public static void startClip(Activity activity, File imageFile, String title) {
		Intent intent = new Intent(activity, ClipActivity.class);
		intent.setData(Uri.fromFile(imageFile));
		intent.putExtra("__extra_left_photo_text__", title);
		activity.startActivityForResult(intent, 1989);
	}
	
	public static File getSelectedImageFromResult(int requestCode, int resultCode, Intent data) {
		File imageFile = null;
		if (requestCode == 1988 && resultCode == Activity.RESULT_OK && data != null) {
			ArrayList<String> files = data.getStringArrayListExtra("image_selected");
			if (!CollectionUtil2.isEmpty(files)) {
				// Only the first selected path is used, matching the count of 1 requested at
				// launch.
				imageFile = new File(files.get(0));
			}
		}
		return imageFile;
	}
	
	public static File getClippedImageFromResult(int requestCode, int resultCode, Intent data) {
		File imageFile = null;
		if (1989 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				imageFile = new File(uri.getPath());
			}
		}
		return imageFile;
	}
	
	public static File getCameraImageFromResult(int requestCode, int resultCode, Intent data) {
		File imageFile = null;
		// The result intent is not read, because the camera writes to the file passed as
		// EXTRA_OUTPUT at launch.
		if (1990 == requestCode && resultCode == Activity.RESULT_OK) {
			imageFile = cameraOutputFile;
		}
		return imageFile;
	}
	
	
	
	/**
	 * 保存图片到临时文件
	 * @return 如果保存成功返回保存路径，否则返回null
	 */
	public static File saveBitmapToFile(Bitmap bm) {
		if (bm == null) {
			return null;
		}
		
		// A zero-sized bitmap returns null before any file is created.
		if (bm.getWidth() == 0) {
			return null;
		}

		if (bm.getHeight() == 0) {
			return null;
		}

		FileOutputStream fos = null;
		try {
			File f = createTempImageFile("png");
			fos = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			// A missing or empty file after compressing counts as failure and yields null.
			if (f.exists() && f.length() > 0) {
				return f;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}
	
	private static File createTempImageFile(String ext) {
		String filename = System.currentTimeMillis() + "." + ext;
		File dir = StorageUtils.getStorageDir(DecorConfig.getContext());
		dir.mkdirs();
		File f = new File(dir, filename);
		return f;
	}

	public static File startCameraCapture(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File f = createTempImageFile("jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		activity.startActivityForResult(intent, 1990);
		cameraOutputFile = f;
		return cameraOutputFile;
	}
	
	// Files up to 300 KB are read as-is; larger ones are scaled to 512x512 and re-encoded as JPEG
	public static byte[] getCompressedImageBytes(File file) {
		byte[] datas;
		// 300 * 1024 = 307200 bytes, so a file of exactly that size is still read unchanged.
		if (file.length() <= 300 * 1024) {
			datas = FileUtils.readFileBytes(file);
		} else {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap == null) {
				// A large file that cannot be decoded as an image throws instead of returning
				// null.
				throw new RuntimeException();
			}

			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			datas = baos.toByteArray();
		}
		return datas;
	}
}
