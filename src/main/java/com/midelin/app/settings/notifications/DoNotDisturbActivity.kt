/*
 * Runs the do-not-disturb settings screen, where the user turns the mode on or off and picks its
 * start and end times. Clicks on the back button, the time rows and the switch are turned into
 * presenter calls, and the presenter answers through the DoNotDisturbView methods below.
 * showEnabled, displayStartTime and displayEndTime update the screen, and announceTime opens a
 * time picker. The picker's result goes back through dispatchTimeSelected to the presenter setter
 * that matches the requested time frame. The presenter is attached in onCreate and detached in
 * onDestroy, after the subscriptions are cleared.
 */
package com.midelin.app.settings.notifications

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.donotdisturb.DoNotDisturbEvent
import app.donotdisturb.DoNotDisturbPresenter
import app.donotdisturb.DoNotDisturbView
import app.ui.extensions.addTo
import app.ui.extensions.empty
import appsupport.BaseActivity
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import io.reactivex.Observable
import com.midelin.app.extensions.bindView
import java.util.Calendar

class DoNotDisturbActivity : BaseActivity(), DoNotDisturbView {
    private val presenter: DoNotDisturbPresenter by inject()
    private val backButton by bindView<ImageView>(R.id.back_button)
    private val doNotDisturbSwitch by bindView<SwitchCompat>(R.id.do_not_disturb_switch)
    private val doNotDisturbHeader by bindView<TextView>(R.id.do_not_disturb_header)
    private val startTime by bindView<TextView>(R.id.do_not_disturb_start_time)
    private val startTimeValue by bindView<TextView>(R.id.do_not_disturb_start_time_value)
    private val endTime by bindView<TextView>(R.id.do_not_disturb_end_time)
    private val endTimeValue by bindView<TextView>(R.id.do_not_disturb_end_time_value)
    /**
     * Holds every click subscription made in onCreate; onDestroy clears it so no subscription
     * outlives the activity.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the most recently opened picker so onDestroy can dismiss it; each announceTime call
     * replaces it.
     */
    private var timePickerDialog: TimePickerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_do_not_disturb)
        // Attached only after setContentView, so any view callback the presenter makes finds the
        // bound views already inflated.
        presenter.attach(this)
        backButton.clicks().subscribe { onBackPressed() }.addTo(disposables)
        // The label and its value both open the start-time picker.
        Observable.merge(startTime.clicks(), startTimeValue.clicks()).subscribe { presenter.showStartTime() }.addTo(disposables)
        Observable.merge(endTime.clicks(), endTimeValue.clicks()).subscribe { presenter.showEndTime() }.addTo(disposables)
        // Uses clicks rather than a checked-change listener, so setting isChecked in showEnabled
        // does not feed back into the presenter; isChecked already holds the toggled state when
        // the click arrives.
        doNotDisturbSwitch.clicks().subscribe { presenter.setEnabled(doNotDisturbSwitch.isChecked) }.addTo(disposables)
    }

    /**
     * Sets the switch to match the state and greys out the header and both time rows when the mode
     * is off.
     */
    override fun showEnabled(isEnabled: Boolean) {
        doNotDisturbSwitch.isChecked = isEnabled
        doNotDisturbHeader.isEnabled = isEnabled
        startTime.isEnabled = isEnabled
        startTimeValue.isEnabled = isEnabled
        endTime.isEnabled = isEnabled
        endTimeValue.isEnabled = isEnabled
    }

    override fun displayStartTime(hour: Int, min: Int) {
        startTimeValue.text = formatTime(hour, min)
    }

    override fun displayEndTime(hour: Int, min: Int) {
        endTimeValue.text = formatTime(hour, min)
    }

    /**
     * The picker follows the device's 12/24-hour setting and has an empty title. The chosen time
     * is passed to the presenter along with timeFrame, which decides which setter receives it.
     */
    override fun announceTime(timeFrame: DoNotDisturbEvent, hour: Int, minute: Int) {
        val is24HourMode = DateFormat.is24HourFormat(this)
        timePickerDialog = TimePickerDialog(this, R.style.TimePickerDialogStyle, { _, timePickHour, timePickMinute ->
            timeFrame.dispatchTimeSelected(presenter, timePickHour, timePickMinute)
        }, hour, minute, is24HourMode).also { it.setTitle(String.empty) }
        timePickerDialog?.show()
    }

    /**
     * Dismisses any open picker before the window goes away, then stops the click streams and
     * detaches the presenter before the base class tears down.
     */
    override fun onDestroy() {
        timePickerDialog?.dismiss()
        disposables.clear()
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Builds a Calendar for today at the given hour and minute and formats only its time in the
     * device's locale style. For example, 22 and 30 become "10:30 PM" or "22:30".
     */
    private fun formatTime(hour: Int, minute: Int): String {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        val millis = calendar.timeInMillis
        return DateUtils.formatDateTime(this, millis, DateUtils.FORMAT_SHOW_TIME)
    }
}

/**
 * Sends a picked time to setStartTime or setEndTime based on the event subtype; any other subtype
 * is ignored.
 */
private fun DoNotDisturbEvent.dispatchTimeSelected(presenter: DoNotDisturbPresenter, hour: Int, minute: Int) {
    when (this) {
        is DoNotDisturbEvent.StartTime -> presenter.setStartTime(hour, minute)
        is DoNotDisturbEvent.EndTime -> presenter.setEndTime(hour, minute)
        else -> {
        }
    }
}
