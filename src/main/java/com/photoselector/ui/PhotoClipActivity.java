/*
 * Lets the user crop one photo and returns the crop as a saved JPEG path. onCreate either opens
 * the photo picker in single-pick mode or, when the starting intent already carries a "photos"
 * list, feeds that intent straight into onActivityResult. onActivityResult takes the first photo,
 * decodes it downsampled and rotated, and gives the bitmap to the crop layout. Confirm compresses
 * the cropped bitmap to a file and returns its path under "photoPath". The photos field is shared
 * state: it is set while loading and later decides whether confirm reports success.
 */
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.photoselector.R;
import com.photoselector.model.PhotoItem;
import com.photoselector.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 图片剪切页
 */
public class PhotoClipActivity extends Activity implements View.OnClickListener {

	/**
	 * Crop view that receives the decoded bitmap and later supplies the cropped result; it is
	 * looked up in onCreate before any load runs.
	 */
	private ClipImageLayout clipLayout;
	/** 左上角返回按钮 */
	private View backButton;
	/** 右上角确认按钮 */
	private Button confirmButton;
	/** 从相册中选取的图片，只需要取第一张 */
	private ArrayList<PhotoItem> photos;
	/** 保存的地址 */
	private String savePath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the one used to open the picker; any other code or a non-OK result
		// closes the page, while a null or empty list leaves it open with nothing loaded.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				photos = (ArrayList<PhotoItem>) data.getExtras().getSerializable("photos");
				if (photos != null && !photos.isEmpty()) {
					String path = photos.get(0).getPath();
					int degree = ImageUtils.readPictureDegree(path);
					BitmapFactory.Options options = new BitmapFactory.Options();
					// First pass reads only the image size into outWidth and outHeight, without
					// allocating pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, options);
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					// Limit pair compared with the photo size: index 0 gates the downsampling and
					// bounds portrait height, index 1 bounds landscape width; the model checks
					// below replace the 1080 and 720 defaults.
					int[] screen = new int[2];
					screen[0] = 1080;
					screen[1] = 720;
					String device_name = Build.MODEL;// 机型
					if (device_name.equals("SM-N9006")) {
						screen[0] = 2560;
						screen[1] = 1920;
					} else if (device_name.equals("GT-N7100")) {
						screen[0] = 1600;
						screen[1] = 1200;
					} else if (device_name.equals("SCH-I959")) {
						screen[0] = 2560;
						screen[1] = 1920;
					} else if (device_name.equals("SCH-N719")) {
						screen[0] = 2560;
						screen[1] = 1920;
					} else if (device_name.equals("SM-T210")) {
						screen[0] = 1536;
						screen[1] = 864;
					} else if (device_name.equals("MI 2S")) {
						screen[0] = 2592;
						screen[1] = 1936;
					} else if (device_name.equals("MI 3")) {
						screen[0] = 3264;
						screen[1] = 2448;
					} else if (device_name.equals("HUAWEI G525-U00")) {
						screen[0] = 2048;
						screen[1] = 1536;
					} else if (device_name.equals("HUAWEI B199")) {
						screen[0] = 3200;
						screen[1] = 2400;
					} else if (device_name.equals("HUAWEI A199")) {
						screen[0] = 1920;
						screen[1] = 1088;
					} else if (device_name.equals("X9007")) {
						screen[0] = 2592;
						screen[1] = 1944;
					} else if (device_name.equals("ZTE U5")) {
						screen[0] = 2592;
						screen[1] = 1944;
					} else if (device_name.equals("ZTE-T U960s")) {
						screen[0] = 1600;
						screen[1] = 1200;
					} else if (device_name.equals("Lenovo K910")) {
						screen[0] = 3200;
						screen[1] = 2400;
					} else if (device_name.equals("HTC D816w")) {
						screen[0] = 3264;
						screen[1] = 2448;
					} else if (device_name.equals("HUAWEI MediaPad")) {
						screen[0] = 1600;
						screen[1] = 2448;
					} else if (device_name.equals("LT26i")) {
						screen[0] = 1632;
						screen[1] = 1224;
					} else if (device_name.equals("M353")) {
						screen[0] = 1920;
						screen[1] = 1080;
					}
					// Example with the defaults and a 4000x3000 photo: 4000 exceeds 1080, the
					// photo is landscape and wider than 720, so be = ceil(4000/720) = 6. A
					// 3000x4000 photo gives ceil(4000/1080) = 4. A square photo matches neither
					// branch and keeps be at 1.
					if (options.outWidth > screen[0]) {
						int be = 1;
						int thispicwidth = options.outWidth;
						int thispicheight = options.outHeight;
						if (thispicwidth > thispicheight && thispicwidth > screen[1])
							be = (int) Math.ceil(options.outWidth / (float) screen[1]);
						else if (thispicwidth < thispicheight && thispicheight > screen[0])
							be = (int) Math.ceil(options.outHeight / (float) screen[0]);
						// Keeps the sample size at least 1.
						if (be <= 0)
							be = 1;
						options.inSampleSize = be;
					}
					// Second pass decodes the pixels with the chosen sample size and the RGB_565
					// config.
					options.inJustDecodeBounds = false;
					Bitmap bm = BitmapFactory.decodeFile(path, options);
					// A file that cannot be decoded closes the page, as a cancelled pick does.
					if (bm == null) {
						finish();
						return;
					}
					Matrix matrix = new Matrix();
					// Rotates by the angle ImageUtils.readPictureDegree returned for the file; the
					// last argument turns on filtering of the rotated pixels.
					matrix.postRotate(degree);
					bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
					clipLayout.setBitmap(bm);
				}
			}
		} else
			finish();
	}
	@Override
	public void onClick(View v) {
		// Back goes through the standard back handling, which sets no result here.
		if (backButton.equals(v))
			onBackPressed();
		else if (confirmButton.equals(v)) {
			// 返回裁减后的图片
			Bitmap bitmap = clipLayout.getClipBitmap();
			// Without a preset path the crop goes to photo.jpg in the app cache dir, replacing any
			// earlier crop there.
			if (savePath == null)
				savePath = getCacheDir().getAbsolutePath() + File.separator + "photo.jpg";
			File file = new File(savePath);
			try {
				// createNewFile returns false when the file exists, and the stream then overwrites
				// it; quality 100 gives the least JPEG loss.
				file.createNewFile();
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					fileOutputStream.flush();
				} finally {
					// Closes the stream even when compress or flush throws, before the catch below
					// reports cancellation.
					fileOutputStream.close();
				}
			} catch (Exception e) {
				// Nothing usable was written, so the caller gets no path.
				e.printStackTrace();
				setResult(Activity.RESULT_CANCELED);
				finish();
				return;
			}
			// Success also needs a loaded photo list; otherwise the page reports cancellation even
			// though the file was written.
			if (photos != null && !photos.isEmpty()) {
				Intent data = new Intent();
				data.putExtra("photoPath", savePath);
				setResult(Activity.RESULT_OK, data);
			} else
				setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clipimage_layout);
		backButton = findViewById(R.id.bv_back_lh);
		backButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.btn_right_lh);
		confirmButton.setOnClickListener(this);
		clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
		
		// Photos passed in the intent skip the picker and load as a picked photo does.
		photos = (ArrayList<PhotoItem>) getIntent().getSerializableExtra("photos");
		// 未传入图片时，先打开相册单选一张
		if (photos == null) {
			Intent intent = new Intent(PhotoClipActivity.this, PhotoSelectorActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("isSingleCheck", true);
			// Request code 0 is the value onActivityResult checks.
			startActivityForResult(intent, 0);
		} else {
			// Reuses the result handler with the start intent as data, so a passed-in list takes
			// the same load path as a picked one.
			onActivityResult(0, Activity.RESULT_OK, getIntent());
		}
	}
	/**
	 * Adds nothing beyond the superclass behaviour.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

}
