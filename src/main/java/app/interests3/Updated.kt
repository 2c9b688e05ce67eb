package app.interests3

import com.midelin.app.interests.data.Interest

/** The interests were fetched and stored; holds what was stored. */
class Updated(val interests: List<Interest>) : UpdateResult()
