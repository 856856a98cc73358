package app.exercise;

import android.view.View;
import android.widget.Toast;

import app.fitness.workout.R;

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
		if (!this.fragment.canAddRestTime) {
			this.fragment.totalRestTime = 60;
			Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.tip_add_rest_time), 0)
					.show();
			return;
		}
		ExerciseFragment exerciseFragment = this.fragment;
		exerciseFragment.addRestCount++;
		exerciseFragment = this.fragment;
		// Each tap adds 10 seconds to both remaining and total rest, and the view is rescaled to
		// match.
		exerciseFragment.restTimeLeft = exerciseFragment.restTimeLeft + 10;
		exerciseFragment = this.fragment;
		exerciseFragment.totalRestTime = exerciseFragment.totalRestTime + 10;
		this.fragment.countDownView.setSpeed(this.fragment.totalRestTime);
		this.fragment.countDownView.setElapsed(this.fragment.totalRestTime - this.fragment.restTimeLeft);
		// Total rest is capped at 60 seconds; reaching it disables the button.
		if (this.fragment.totalRestTime >= 60) {
			this.fragment.totalRestTime = 60;
			this.fragment.canAddRestTime = false;
			ExerciseFragment exerciseFragment2 = this.fragment;
			exerciseFragment2.updateAddRestButton(exerciseFragment2.canAddRestTime);
		}
	}
}
