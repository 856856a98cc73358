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
		// Once the cap is reached, further taps only show a tip.
		if (!this.fragment.addTimeEnabled) {
			this.fragment.baseCountdown = 60;
			Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.tip_add_rest_time), 0)
					.show();
			return;
		}
		ExerciseFragment exerciseFragment = this.fragment;
		exerciseFragment.pauseCount++;
		exerciseFragment = this.fragment;
		// Each tap adds 10 seconds to both remaining and total rest, and the view is rescaled to
		// match.
		exerciseFragment.countdownSeconds = exerciseFragment.countdownSeconds + 10;
		exerciseFragment = this.fragment;
		exerciseFragment.baseCountdown = exerciseFragment.baseCountdown + 10;
		this.fragment.countDownView.setSpeed(this.fragment.baseCountdown);
		this.fragment.countDownView.setElapsedSeconds(this.fragment.baseCountdown - this.fragment.countdownSeconds);
		// Total rest is capped at 60 seconds; reaching it disables the button.
		if (this.fragment.baseCountdown >= 60) {
			this.fragment.baseCountdown = 60;
			this.fragment.addTimeEnabled = false;
			ExerciseFragment exerciseFragment2 = this.fragment;
			exerciseFragment2.updateAddTimeButton(exerciseFragment2.addTimeEnabled);
		}
	}
}
