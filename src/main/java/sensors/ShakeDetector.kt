/*
 * Turns three-axis sensor events into shake callbacks by scaling each reading to multiples of
 * Earth gravity and comparing the magnitude with a fixed threshold. Every callback returns early
 * when CrashShield.isObjectCrashing reports this object. Otherwise any Throwable is passed to
 * CrashShield.handleThrowable instead of propagating.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crash.CrashShield
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    private var listener: OnShakeListener? = null


    fun setListener(onShakeListener: OnShakeListener?) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            this.listener = onShakeListener
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            // ignore
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            if (listener != null) {
                // Acceleration per axis in units of g
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // A device at rest reads about 1 g, so only a combined magnitude above 2.3 g
                // fires; for example 2.0, 1.0 and 0.5 g give about 2.29 and do not trigger, while
                // every event above the threshold calls the listener again.
                if (sqrt(x * x + y * y + z * z) > 2.3)
                    listener!!.onShake()
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    interface OnShakeListener {
        fun onShake()
    }

    companion object
}
