package app.photo.beforeaftercollagecompare.activities;

/**
 * Places the picked photos for a background-loading task; meant to be posted after a delay.
 */
class DelayedImageLoadRunnable implements Runnable {
    final LoadFreeFormBackgroundsTask task;

    DelayedImageLoadRunnable(LoadFreeFormBackgroundsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the UI thread, because the Handler that posts it was created in onPostExecute.
        task.activity.loadEditorImages();
    }
}
