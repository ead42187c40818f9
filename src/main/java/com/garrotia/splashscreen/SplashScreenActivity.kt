/*
 * Plays the splash logo animation and hands the launching intent to SplashScreenViewModel, which
 * decides where the app goes next. Routing starts on a background coroutine before the layout is
 * set, so it runs alongside the animation. The animation's end is reported to the view model as a
 * separate event.
 */
package com.garrotia.splashscreen

import com.garrotia.core.android.baseactivity.BaseActivity
import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivitySplashScreenBinding
import unnamed.R

@AndroidEntryPoint
class SplashScreenActivity : BaseActivity() {

    /**
     * Built only on first access from onCreate on the main thread, so no locking is used.
     */
    private val binding: ActivitySplashScreenBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySplashScreenBinding.inflate(layoutInflater)
    }
    private val viewModel: SplashScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every onCreate; the view model's firstLaunch flag keeps a recreated activity
        // from routing the intent again.
        viewModel.onCreate(intent)
        setContentView(binding.root)
        val animator = AnimatorInflater.loadAnimator(this, R.animator.splash_logo)
        animator.setTarget(binding.splashLogo)
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                viewModel.onAnimationEnded()
            }

            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) = Unit
            // A cancelled animation does nothing here, so only a normal end reaches the view
            // model.
            override fun onAnimationCancel(animation: Animator) {
            }
        })
    }
}
