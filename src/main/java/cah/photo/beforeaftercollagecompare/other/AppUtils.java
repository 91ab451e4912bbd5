/*
 * Static helpers for an Android photo app: fitting, rotating and flipping bitmaps, fixing
 * orientation from a file's EXIF tag, decoding a file at reduced size, capturing a view, resolving
 * a content URI to a file path, asking for runtime permissions, and storing a few flags. The
 * preference methods all share the static prefs and prefsEditor, which only the constructor
 * assigns, so an AppUtils instance must be built before any of them runs. fixOrientation picks
 * rotateBitmap or flipBitmap based on the EXIF value.
 */
package cah.photo.beforeaftercollagecompare.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cah.photo.beforeaftercollagecompare.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AppUtils {

	public static File cacheFile;

	public static boolean rateLater = false;
	public static boolean hintShown=false;

	/**
	 * Stays null until the first AppUtils is constructed; every preference getter depends on it.
	 */
	static SharedPreferences prefs;

	/**
	 * A single editor shared by every setter; each setter commits straight after putting its
	 * value.
	 */
	static SharedPreferences.Editor prefsEditor;
	/**
	 * Each construction replaces both statics, using a private preference file named by the
	 * app_name string.
	 */
	public AppUtils(Context context) {
		prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		prefsEditor=prefs.edit();
	}

	public static float getDensity(Context context){
		return context.getResources().getDisplayMetrics().density;

	}

	/**
	 * Uses the system density rather than a context's, e.g. 10 dp at density 2.75 gives 27.5,
	 * truncated to 27.
	 */
	public static int dpToPx(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static int dpToPxWithContext(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density);
	}


	/**
	 * Returns a new bitmap; at 90 or 270 degrees its width and height swap, and filtering smooths
	 * the resampled pixels.
	 */
	static Bitmap rotateBitmap(Bitmap bmp, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
	}

	/**
	 * Fits the source inside reqWidth by reqHeight while keeping its aspect ratio; the side with
	 * the larger ratio sets the scale. Example: 4000x3000 into 1000x1000 gives ratios 4.0 and 3.0,
	 * so the width stays 1000 and the height becomes 3000 * 0.25 = 750.
	 */
	public static Bitmap scaleBitmap(Bitmap srcBmp, int reqWidth, int reqHeight) {

		if ((((float) srcBmp.getWidth()) / ((float) reqWidth)) >= (((float) srcBmp.getHeight()) / ((float) reqHeight))) {
			reqHeight = (int) (srcBmp.getHeight() * (((float) reqWidth) / ((float) srcBmp.getWidth())));
		} else {
			reqWidth = (int) (srcBmp.getWidth() * (((float) reqHeight) / ((float) srcBmp.getHeight())));
		}

		Bitmap scaledBmp = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);

		float scaleX = (float) reqWidth / srcBmp.getWidth();
		float scaleY = (float) reqHeight / srcBmp.getHeight();
		float pivotX = reqWidth / 2f;
		float pivotY = reqHeight / 2f;

		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, scaleY, pivotX, pivotY);

		Canvas canvas = new Canvas(scaledBmp);
		canvas.setMatrix(matrix);
		// The source is drawn centred on the pivot, so scaling about that pivot stretches it to
		// exactly fill the new bitmap.
		canvas.drawBitmap(srcBmp, pivotX - srcBmp.getWidth() / 2, pivotY - srcBmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

		return scaledBmp;
	}

	/**
	 * Throws IOException when the file's EXIF data can't be read; any orientation value not
	 * matched below returns the bitmap unchanged.
	 */
	public static Bitmap fixOrientation(Bitmap bmp, String filepath) throws IOException {
		ExifInterface exif = new ExifInterface(filepath);
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);
		switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				return bmp;
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				return flipBitmap(bmp, true, false);
			case ExifInterface.ORIENTATION_ROTATE_90:
				return rotateBitmap(bmp, 90);
			case ExifInterface.ORIENTATION_ROTATE_180:
				return rotateBitmap(bmp, 180);
			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				return flipBitmap(bmp, false, true);
			case  ExifInterface.ORIENTATION_ROTATE_270:
				return rotateBitmap(bmp,270);
		}
		return bmp;
	}

	/**
	 * A negative scale mirrors the image, and createBitmap shifts the result back to start at the
	 * origin.
	 */
	static Bitmap flipBitmap(Bitmap bmp, boolean horizontal, boolean vertical) {
		Matrix flipper = new Matrix();
		float sx = 1.0f;
		float sy = 1.0f;
		if (horizontal) {
			sx = -1.0f;
		}
		if (vertical) {
			sy = -1.0f;
		}
		flipper.preScale(sx, sy);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), flipper, true);
	}

	public static Bitmap captureView(View view) {
		view.postInvalidate();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		// The cache is copied before it is destroyed, so the returned bitmap remains usable
		// afterwards.
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.destroyDrawingCache();
		return bitmap;
	}
	
	/**
	 * The names in a folder; none when it can't be listed, as when it is missing, unreadable or a
	 * file.
	 */
	public static String[] listNames(File folder) {
		String[] names = folder.list();
		return names == null ? new String[0] : names;
	}

	/**
	 * Height comes before width in the parameters, and the result is null on IOException. A first
	 * pass reads only the bounds, and the second decodes with a power-of-two sample size.
	 */
	public static Bitmap decodeSampledBitmap(File file, int reqHeight, int reqWidth) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            // Each pass reads its own stream and closes it.
            try (FileInputStream bounds = new FileInputStream(file)) {
                BitmapFactory.decodeStream(bounds, null, opt);
            }
            int inSampleSize = 1;
                // Keeps doubling while halving again would still meet both requested sizes.
                // Example: 4000x3000 with 1000 wide and 750 high goes 1, 2, 4 and stops, because
                // 4000/4/2 = 500 is below 1000; this decodes at 1000x750.
                while (opt.outWidth / inSampleSize / 2 >= reqWidth && opt.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            try (FileInputStream pixels = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(pixels, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
	
	public static String getRealPathFromUri(Context context, Uri contentUri) {
        // A null cursor, an empty one or one without the DATA column falls back to the URI's own
        // path; otherwise the first row's DATA column is read.
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            boolean found = cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) >= 0;
            path = found ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)) : contentUri.getPath();
            cursor.close();
        }
        return path;
    }

	
	public static void setNotification(boolean isEnable){
		prefsEditor.putBoolean("notification",isEnable);
		prefsEditor.commit();

	}
	public static boolean isNotificationEnabled(){
		return prefs.getBoolean("notification",false);
	}


	/**
	 * True below Android M or when every permission is already granted. At the first missing one
	 * it requests the whole array and returns false, and the answer comes to the activity's result
	 * callback. The context must be an Activity for the cast.
	 */
	public static boolean requestPermissionsIfNeeded(Context context, final String[] permissions, final int requestCode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String perm : permissions) {
				if (ContextCompat.checkSelfPermission(context.getApplicationContext(), perm)!=PackageManager.PERMISSION_GRANTED) {
				    ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
				    return false;
				}
			}
			return true;
		} else {
			return true;
		}
	}

	/**
	 * Defaults to 0 when the value has never been set.
	 */
	public static int getShowRate(){
		return prefs.getInt("showRate",0);
	}
	public static void setShowRate(int rate){
		prefsEditor.putInt("showRate",rate);
		prefsEditor.commit();
	}

	/**
	 * OK opens this package's app-details settings screen; tapping outside the dialog cancels it.
	 */
	public static void showPermissionDialog(Context context) {
		new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				.setMessage("You have disabled the permissions,\n" +
						"To enable the permissions please go to Settings -> Permissions and enable the required Permissions,\n" +
						"pressing OK you will be navigated to Settings screen.")
				.setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.fromParts("package", context.getPackageName(), null));
						context.startActivity(intent);

					}
				}).show()
				.setCanceledOnTouchOutside(true);
	}

	public static boolean isAssetsCopied() {
		// Defaults to false until setAssetsCopied is first called.
		return prefs.getBoolean("isAssets", false);
	}

	public static void setAssetsCopied() {
		prefsEditor.putBoolean("isAssets",true);
		prefsEditor.commit();
	}
}
