/*
 * Lengthens the current rest by ten seconds per tap, caps the rest length at 60 and then disables
 * the button.
 */
package app.exercise;

import android.view.View;
import android.widget.Toast;

import taldemex.slimlegs.fatburning.stronglegs.R;

class AddRestTimeClickListener implements View.OnClickListener {
	final ExerciseFragment fragment;

	AddRestTimeClickListener(ExerciseFragment exerciseFragment) {
		this.fragment = exerciseFragment;
	}

	public void onClick(View view) {
		if (!this.fragment.isAdded()) {
			return;
		}
		// Once the button is disabled, a tap only pins baseCountdown at 60 and shows a tip.
		if (!this.fragment.addTimeEnabled) {
			this.fragment.baseCountdown = 60;
			Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.tip_add_rest_time), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		this.fragment.pauseCount++;
		// Both counters grow by 10, so the elapsed part stays the same; base 30 with 20 left
		// becomes 40 with 30 left, and elapsed is still 10.
		this.fragment.countdownSeconds = this.fragment.countdownSeconds + 10;
		this.fragment.baseCountdown = this.fragment.baseCountdown + 10;
		this.fragment.countDownView.setSpeed(this.fragment.baseCountdown);
		this.fragment.countDownView.setElapsedSeconds(this.fragment.baseCountdown - this.fragment.countdownSeconds);
		if (this.fragment.baseCountdown >= 60) {
			this.fragment.baseCountdown = 60;
			this.fragment.addTimeEnabled = false;
			this.fragment.updateAddTimeButton(this.fragment.addTimeEnabled);
		}
	}
}
