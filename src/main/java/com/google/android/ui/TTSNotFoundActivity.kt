/*
 * Walks the user through a two-stage setup flow, shown in a sheet that slides up over a dimmed
 * background. Each stage has an idle, a waiting and a completed fragment. The step moves forward
 * through the next button, the public action methods or the StepController callbacks, and every
 * change goes through showStep. showStep swaps the fragment and, on STEP1_WAITING or STEP2, asks
 * the controller to start a step. Entry and exit are animated, and exitAnimState makes a back
 * press run the exit animation first and finish only once it ends. The controller is set up in
 * initViews, resumed in onResume and released in onDestroy.
 */
package com.google.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ma.BaseActivity
import uc.AppLogger
import uc.FragmentAnim
import uc.Prefs
import uc.R
import uc.TtsUtils
import wc.FifthStepFragment
import wc.FirstStepFragment
import wc.FourthStepFragment
import wc.SecondStepFragment
import wc.SixthStepFragment
import wc.StepFragment
import wc.ThirdStepFragment
import xc.ActivityHelper
import xc.StepController
import xc.StepInfo
import xc.WindowHelper

class TTSNotFoundActivity : BaseActivity(), StepController.Listener {
    /**
     * Six phases in order; showStep maps each to its own fragment, from firstStep for STEP1 to
     * sixthStep for STEP2_COMPLETE.
     */
    internal enum class Step {
        STEP1, STEP1_WAITING, STEP1_COMPLETE,
        STEP2, STEP2_WAITING, STEP2_COMPLETE
    }

    /**
     * Guards back presses: NONE starts the exit animation, DOING drops the press, and DONE lets
     * the next press finish the activity.
     */
    enum class ExitAnimState {
        EXIT_ANIM_NONE,
        EXIT_ANIM_DOING,
        EXIT_ANIM_DONE
    }

    /**
     * Lazy, so the controller is first built by controller.setup() in initViews.
     */
    private val controller by lazy { StepController(this, this) }
    override fun getLayoutId(): Int = R.layout.activity_tts_not_found
    private var exitAnimState: ExitAnimState = ExitAnimState.EXIT_ANIM_NONE

    private val firstStep by lazy { FirstStepFragment.newInstance() }
    private val secondStep by lazy { SecondStepFragment.newInstance() }
    private val thirdStep by lazy { ThirdStepFragment.newInstance() }
    private val fourthStep by lazy { FourthStepFragment.newInstance() }
    private val fifthStep by lazy { FifthStepFragment.newInstance() }
    private val sixthStep by lazy { SixthStepFragment.newInstance() }

    private var currentStep: Step = Step.STEP1
    /**
     * Starts equal to firstStep; showStep's same-fragment check exempts FirstStepFragment, so the
     * first showStep call still commits it.
     */
    private var currentFragment: StepFragment = firstStep

    override fun initViews() {
        ActivityHelper.applyFlags(this, true)
        ActivityHelper.applyTheme(this)
        WindowHelper.setup(this)

        controller.setup()

        // default step is step1
        showStep()
        startEntryAnimation()
        bindClickListeners()

        // Counts launches: on the first launch the stored count goes from 0 to 1, and from the
        // second launch on (count 1 or more) only the done flag is set.
        val launchCount = Prefs.launchCount()
        if (launchCount >= 1) {
            Prefs.setDone(true)
        } else Prefs.setLaunchCount(launchCount + 1)

        // The manual next button is shown only while logging is enabled.
        findViewById<Button>(R.id.next_button).visibility = if (AppLogger.instance().enabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        AppLogger.instance().log(TAG, "show")
    }

    private fun advanceStep() {
        // Moves one phase forward; STEP2_COMPLETE maps to itself, so extra clicks at the end leave
        // the step as it is and showStep returns early.
        currentStep = when (currentStep) {
            Step.STEP1 -> Step.STEP1_WAITING
            Step.STEP1_WAITING -> Step.STEP1_COMPLETE
            Step.STEP1_COMPLETE -> Step.STEP2
            Step.STEP2 -> Step.STEP2_WAITING
            Step.STEP2_WAITING -> Step.STEP2_COMPLETE
            Step.STEP2_COMPLETE -> Step.STEP2_COMPLETE
        }
    }

    private fun bindClickListeners() {
        findViewById<Button>(R.id.next_button).setOnClickListener {
            advanceStep()
            showStep()
        }

        findViewById<ImageView>(R.id.close_button).setOnClickListener {
            AppLogger.instance().log(TAG, "click close")
            onBackPressed()
        }
    }

    private fun startEntryAnimation() {
        // Fades the backdrop from alpha 0 to 127 of black over 300 ms, while the sheet slides in
        // over the same 300 ms.
        val animator = ValueAnimator.ofInt(0, 127).apply {
            duration = 300
            addUpdateListener {
                try {
                    val color = it.animatedValue as Int
                    val colorPercent = Color.argb(color, 0, 0, 0)
                    findViewById<ConstraintLayout>(R.id.root_background).setBackgroundColor(colorPercent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        animator.start()

        findViewById<ConstraintLayout>(R.id.step_container).apply {
            // Places the container one screen height down, so translationY(0f) brings it up from
            // below.
            y = resources.displayMetrics.heightPixels.toFloat()
            visibility = View.VISIBLE
            animate().translationY(0f).setDuration(300).start()
        }
    }

    private fun startExitAnimation() {
        // Set first, so back presses during the 300 ms exit animation are ignored.
        exitAnimState = ExitAnimState.EXIT_ANIM_DOING

        val animator = ValueAnimator.ofInt(127, 0).apply {
            duration = 300
            addUpdateListener {
                try {
                    val color = it.animatedValue as Int
                    val colorPercent = Color.argb(color, 0, 0, 0)
                    findViewById<ConstraintLayout>(R.id.root_background).setBackgroundColor(colorPercent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        animator.start()

        findViewById<ConstraintLayout>(R.id.step_container).apply {
            animate().translationY(resources.displayMetrics.heightPixels.toFloat())
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    // Marks DONE before calling onBackPressed, so that call finishes the activity
                    // instead of starting the exit animation again.
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            exitAnimState = ExitAnimState.EXIT_ANIM_DONE
                            onBackPressed()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }).start()
        }
    }

    private fun commitFragment() {
        try {
            (if (currentStep == Step.STEP1) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, currentFragment)
            } else {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(FragmentAnim.enter, FragmentAnim.exit, FragmentAnim.popEnter, FragmentAnim.popExit)
                    .replace(R.id.fragment_container, currentFragment)
            }).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showStep() {
        val fragment = when (currentStep) {
            Step.STEP1 -> firstStep
            Step.STEP1_WAITING -> secondStep
            Step.STEP1_COMPLETE -> thirdStep
            Step.STEP2 -> fourthStep
            Step.STEP2_WAITING -> fifthStep
            Step.STEP2_COMPLETE -> sixthStep
        }
        // Skips recommitting when the step maps to the fragment already shown, e.g. a further next
        // click at STEP2_COMPLETE; the first fragment is recommitted every time.
        if (currentFragment !is FirstStepFragment && currentFragment == fragment) {
            return
        }
        currentFragment = fragment
        commitFragment()

        // Only STEP1_WAITING and STEP2 start the controller: STEP1_WAITING at once, and STEP2
        // after a 500 ms delay on the main looper.
        when (currentStep) {
            Step.STEP1 -> Unit
            Step.STEP1_WAITING -> {
                controller.startStep()
            }

            Step.STEP1_COMPLETE -> Unit
            Step.STEP2 -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        controller.startStep()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 500)
            }

            Step.STEP2_WAITING -> Unit
            Step.STEP2_COMPLETE -> Unit
        }
    }

    override fun onBackPressed() {
        // Never calls super, so back does not close the screen directly, and a press while the
        // exit animation runs does nothing.
        if (exitAnimState == ExitAnimState.EXIT_ANIM_DONE) {
            finish()
        } else if (exitAnimState == ExitAnimState.EXIT_ANIM_NONE) {
            startExitAnimation()
        }
    }

    override fun onDestroy() {
        controller.release()
        super.onDestroy()
    }

    override fun onResume() {
        // The controller is resumed before the superclass onResume.
        controller.resume()
        super.onResume()
    }

    /**
     * Jumps straight to STEP2, so showStep schedules the delayed controller start.
     */
    fun goToStep2() {
        currentStep = Step.STEP2
        showStep()
    }

    fun openPlayStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                `package` = "com.android.vending"
            })

            // Reached only if startActivity did not throw; when no activity handles the intent,
            // the step stays where it was.
            currentStep = Step.STEP1_WAITING
            showStep()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike openPlayStore, the step moves to STEP2_WAITING whatever openSettings does.
     */
    fun openTtsSettings() {
        TtsUtils.openSettings(this)
        currentStep = Step.STEP2_WAITING
        showStep()
    }

    fun showMessage() {
        TtsUtils.dialog(this).show(getString(R.string.tts_not_found_message), false)
    }

    override fun onStepChanged(currStep: StepInfo) {}
    /**
     * Controller callback; a false isOpened leaves the step unchanged, so the current fragment
     * stays shown.
     */
    override fun onStep1Completed(isOpened: Boolean) {
        if (isOpened) {
            currentStep = Step.STEP1_COMPLETE
            showStep()
        }
    }

    /**
     * Same rule as step 1: only an opened result moves on, here to STEP2_COMPLETE and the sixth
     * fragment.
     */
    override fun onStep2Completed(isOpened: Boolean) {
        if (isOpened) {
            currentStep = Step.STEP2_COMPLETE
            showStep()
        }
    }

    override fun finish() {
        // ActivityHelper.clear runs after the superclass finish.
        super.finish()
        ActivityHelper.clear(this)
    }

    companion object {
        private const val TAG = "TTSNotFoundActivity"
    }
}
