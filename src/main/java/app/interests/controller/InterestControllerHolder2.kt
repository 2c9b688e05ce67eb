package app.interests.controller

import app.interests.ui.InterestsSearchSource

// Shares the controller with the grid fragment's scoped presenter.
class InterestControllerHolder2 {
   /**
    * Set before InterestListPresenter is resolved; it is read once then.
    */
   lateinit var interestController: InterestsSearchSource
}
