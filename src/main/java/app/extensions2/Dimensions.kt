package app.extensions2

import android.content.res.Resources

// Converts a dp value to pixels, rounding up.
val Int.px get() = Math.ceil((Resources.getSystem().displayMetrics.density * this).toDouble()).toInt()
