package com.photoselector.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.photoselector.R;
import com.photoselector.model.PhotoItem;

import java.util.ArrayList;

/**
 * 相册选图页: lists the device's pictures; a tap returns that one at once as "photos", an
 * ArrayList of PhotoItem. Single choice, which the caller asks for with "isSingleCheck", is the
 * only mode.
 */
public class PhotoSelectorActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private View backButton;
	private PhotoAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photoselector_layout);
		backButton = findViewById(R.id.btn_back_ps);
		backButton.setOnClickListener(this);
		GridView gridView = (GridView) findViewById(R.id.gv_photos_ps);
		adapter = new PhotoAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		// From Android 6 the pictures can be read only once the user allows it; 13 has its own
		// permission for them.
		String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
				: Manifest.permission.READ_EXTERNAL_STORAGE;
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			// The answer arrives in onRequestPermissionsResult, which does not check this request
			// code.
			requestPermissions(new String[] { permission }, 0);
		} else {
			loadPhotos();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Refused, the grid stays empty and the user can only go back.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadPhotos();
		}
	}

	/**
	 * Newest first.
	 */
	private void loadPhotos() {
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
		// Only the file path column is fetched, so index 0 in the loop below is that column.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// query may return null; the grid is then given an empty list.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				photos.add(new PhotoItem(cursor.getString(0)));
			}
			cursor.close();
		}
		adapter.setItems(photos);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A new one-item ArrayList, since the extra must be Serializable and callers read a list.
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
		photos.add(adapter.getItem(position));
		Intent data = new Intent();
		data.putExtra("photos", photos);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is wired to this listener, so other views do nothing.
		if (backButton.equals(v)) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
}
