package app.photo.beforeaftercollagecompare.activities;

/**
 * Calls the activity's refresh for a background-loading task; meant to be posted after a delay.
 */
class DelayedRefreshRunnable implements Runnable {
    final LoadBackgroundTask task;

    DelayedRefreshRunnable(LoadBackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.loadEditorImages();
    }
}
