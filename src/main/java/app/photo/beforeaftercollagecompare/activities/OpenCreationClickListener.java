/*
 * Opens MyCreationActivity for one row of the creation list, passing that folder's name as the
 * "name" extra; the position is fixed when the row binds and is read against the activity's
 * creations list at tap time.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.Intent;
import android.view.View;

class OpenCreationClickListener implements View.OnClickListener {
    final MyCreationListActivity.CreationAdapter adapter;
    final int position;

    OpenCreationClickListener(MyCreationListActivity.CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MyCreationActivity.class);
        intent.putExtra("name", adapter.activity.creations.get(position).getName());

        adapter.activity.startActivity(intent);
    }
}
