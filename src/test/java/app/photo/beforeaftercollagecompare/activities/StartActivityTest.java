package app.photo.beforeaftercollagecompare.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cah.photo.beforeaftercollagecompare.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void launcherShowsItsThreeButtons() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int id : new int[]{R.id.imgStart, R.id.imgMyCreation, R.id.imgMore}) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
        }
    }
}
