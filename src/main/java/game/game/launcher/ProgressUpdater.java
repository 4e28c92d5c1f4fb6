package game.game.launcher;

import launcher.core.launch.LaunchLogic;

/**
 * Sets a view's progress, which Android requires on the UI thread.
 */
public class ProgressUpdater implements Runnable {
        public final LaunchLogic target;
        public final int value;
        public ProgressUpdater(LaunchLogic target, int value) {
            this.target = target;
            this.value = value;
        }

        @Override
        public void run() {
            int progress;
            // When value is at least downloadSize, including a total of 0, the result is 100, so
            // there is no division by zero. The 100L keeps the product in long: 50,000,000 of
            // 80,000,000 gives 5,000,000,000 / 80,000,000 = 62, where int would overflow.
            if (target.downloadSize > value) {
                progress = (int)(100L * value/target.downloadSize);
            }
            else {
                progress = 100;
            }
            target.progressBar.setProgress(progress);
        }
    }
