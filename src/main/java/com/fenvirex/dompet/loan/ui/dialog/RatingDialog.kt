/*
 * Asks the user for a star rating in a dialog that back and outside taps cannot dismiss, so only
 * the close and submit buttons end it. Submit stays disabled until the user moves the rating bar
 * themselves. On submit, a rating of at least 4 opens the app's store page, and each outcome logs
 * its own analytics event. Every show() writes a flag to a preference store, and hasShownRating
 * reads that flag so callers can avoid asking again.
 */
package com.fenvirex.dompet.loan.ui.dialog

import app.R
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import databinding.RatingBinding
import com.geecloud.vn.commonres.AppConfig
import com.geecloud.vn.commonres.utils.AppLogger
import com.geecloud.vn.commonres.utils.PreferenceHelper
import dialog.tracking.TrackingDialog

class RatingDialog(context: Context) : TrackingDialog(context, R.style.dialog_common_style),
    View.OnClickListener {

    lateinit var binding: RatingBinding

    /**
     * Holds the last rating the user chose, and stays 0 until the user touches the bar.
     */
    private var rating: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageName = "Rating_page"
        setCancelable(false)
        binding.closeButton.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        binding.submitButton.isEnabled = false

        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(
                ratingBar,
                rating,
                fromUser
            )
        }
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        AppLogger.log("rating ${rating}  fromUser ${fromUser}")
        // Programmatic changes, where fromUser is false, are only logged. They neither replace the
        // stored rating nor enable submit.
        if (fromUser) {
            this.rating = rating
            binding.submitButton.isEnabled = true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.closeButton.id -> {
                Analytics.logEvent("Rating__close")
                dismiss()
            }

            binding.submitButton.id -> {
                // For example, 4.0 or 4.5 opens the store and logs a well click, while 3.5 only
                // logs a bad click. The dialog is dismissed in both cases.
                if (rating >= 4) {
                    openPlayStore()
                    Analytics.logEvent("Rating__well_click")
                } else {
                    Analytics.logEvent("Rating__bad_click")
                }
                dismiss()
            }
        }
    }

    /**
     * If no app can handle the view intent, startActivity throws. The exception is printed and not
     * rethrown, so submit still dismisses the dialog.
     */
    fun openPlayStore() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${AppConfig.PACKAGE_NAME}")
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The flag is written after super.show() returns, so each time the dialog is shown it gets
     * marked as shown.
     */
    override fun show() {
        super.show()
        markRatingShown()
    }

    /**
     * Writes to the same store name and key that hasShownRating reads, and the two must stay in
     * sync.
     */
    fun markRatingShown(){
        val pref: PreferenceHelper = PreferenceHelper("Preference_not_clear")
        pref.putBoolean("KEY_RATING_DIALOG", true)
    }

    companion object{
        // True once the rating dialog has been shown
        fun hasShownRating(): Boolean{
            val pref: PreferenceHelper = PreferenceHelper("Preference_not_clear")
            return pref.getBoolean("KEY_RATING_DIALOG", false)
        }
    }
}
