/*
 * Picks a countdown ratio from where the skip button's bottom edge lands on screen: past the
 * threshold gives 2.5, otherwise 3.5. A top of 1500, height of 120 and threshold of 1600 give 2.5.
 */
package app.exercise;

class ViewPositionRunnable implements Runnable {
	final ExerciseFragment fragment;
	final int threshold;

	ViewPositionRunnable(ExerciseFragment exerciseFragment, int limit) {
		this.fragment = exerciseFragment;
		this.threshold = limit;
	}

    public void run() {
	    int[] iArr = new int[2];
		this.fragment.readySkipButton.getLocationOnScreen(iArr);
		float ratio;
        if (iArr[1] + this.fragment.readySkipButton.getHeight() > this.threshold) {
            ratio = 2.5f;
		} else {
            ratio = 3.5f;
		}

		this.fragment.setupCountdown(ratio);
	}
}
