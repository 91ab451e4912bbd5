package cah.photo.beforeaftercollagecompare.other;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a zip from assets into the files directory, extracts it there, and calls the listener on
 * the main thread when done.
 */
public class AssetUnzipTask extends AsyncTask<Void, Void, Void> {

	Context context;
	private ProgressDialog progressDialog;
	private String assetName, password;
	private OnFinishListener listener;
	private boolean extracted;

	public AssetUnzipTask(Context context, String assetName, String password, OnFinishListener listener) {
		this.context = context;
		this.assetName = assetName;
		this.password = password;
		this.listener = listener;
	}

	private File copyStreamToFile(InputStream inputStream, String fileName) {
		try {
			// Create a file in the files directory.
			File outFile = new File(context.getFilesDir() + "/" + fileName);
			// Create a FileOutputStream for the file in the files directory; both streams are
			// closed on every path.
			try (InputStream input = inputStream; FileOutputStream fileOutputStream = new FileOutputStream(outFile)) {
				// Buffer size can be changed as per requirement.
				byte[] buff = new byte[1024];
				int length = 0;
				// Copy the bytes from the input stream to the files directory file.
				while ((length = input.read(buff)) > 0) {
					fileOutputStream.write(buff, 0, length);
				}
			}
			return outFile;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null return means the copy failed; extractAssetZip passes it on without checking.
		return null;
	}

	private boolean extractAssetZip(String assetFileName, String password, String zipName) {
		AssetManager assets = context.getAssets();

		try {
			InputStream inputStream = assets.open(assetFileName);

			// The archive is copied out first because extraction works on a File, and asset
			// streams are not files.
			File zipFile = copyStreamToFile(inputStream, zipName);

			try {
				net.lingala.zip4j.core.ZipFile zip = new net.lingala.zip4j.core.ZipFile(zipFile);


				// Set the password only when the archive is encrypted
				if (zip.isEncrypted()) {
					zip.setPassword(password);
				}

				// Extract everything into the files directory
				zip.extractAll(context.getFilesDir() + "/");

				return true;
			} catch (net.lingala.zip4j.exception.ZipException e) {
				e.printStackTrace();
				return false;
			}

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The copied zip keeps the asset's name; the listener runs only when extraction succeeded.
		extracted = extractAssetZip(assetName,password,assetName);
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		// Needs onPreExecute to have run first, or progressDialog is null.
		progressDialog.dismiss();
		if (extracted) {
			listener.onFinished();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Please wait preparing page");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public interface OnFinishListener {
		void onFinished();
	}
}
