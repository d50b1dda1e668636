/*
 * Relay activity that shows no content of its own. On first creation it launches the system picker
 * for any image. When the result returns, it decodes the chosen image, scales it with
 * BitmapUtils.bmpFromFile, and finishes. A cancel, missing data, or decode failure finishes
 * without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.telnozo.view.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.telnozo.zero.third.utils.BitmapUtils;

import java.io.InputStream;

/**
 * 选择图片：打开系统图库，把选中的图片缩到 640 像素以内，放在 "data" 里以 RESULT_OK 返回
 */
public class ActivityImageSelect extends Activity {
	private static final int REQUEST_PICK = 1;
	private static final int MAX_SIZE = 640;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipping this when state is restored prevents a second picker from opening after
		// rotation or process recreation.
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				if (bitmap != null) {
					setResult(RESULT_OK, new Intent().putExtra("data", BitmapUtils.bmpFromFile(bitmap, MAX_SIZE, MAX_SIZE)));
				}
			} catch (Exception e) {
				Log.w("ActivityImageSelect", "decode " + data.getData(), e);
			}
		}
		// finish runs on every path, including results from any other request code.
		finish();
	}
}
