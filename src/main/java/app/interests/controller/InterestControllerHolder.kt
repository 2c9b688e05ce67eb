/*
 * Holds one InterestController set after construction; reading it before assignment throws.
 */
package app.interests.controller

import app.interests.ui.InterestController

class InterestControllerHolder {
    lateinit var interestController: InterestController
}
