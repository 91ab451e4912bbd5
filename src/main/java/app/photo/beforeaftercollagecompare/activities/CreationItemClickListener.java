/*
 * Opens one photo of the album grid in PreviewActivity, passing its path and marking it as not
 * coming from the editor, then shows the interstitial only if it has finished loading.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class CreationItemClickListener implements View.OnClickListener {
    final MyCreationActivity.CreationAdapter adapter;
    final int position;

    CreationItemClickListener(MyCreationActivity.CreationAdapter myCreationAdapter, int position) {
        adapter = myCreationAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PreviewActivity.class);
        // The position is fixed when the row is bound, so it indexes photoPaths as it stood at
        // bind time.
        intent.putExtra("path", adapter.activity.photoPaths.get(position));
        intent.putExtra("isFromEditor", false);
        adapter.activity.startActivity(intent);
        if (adapter.activity.interstitialAd.isLoaded()) {
            adapter.activity.interstitialAd.show();
            return;
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            return;
        }
    }
}
