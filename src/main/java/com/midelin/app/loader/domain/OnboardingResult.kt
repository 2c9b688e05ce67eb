/*
 * Loader outcome for showing onboarding.
 */
package com.midelin.app.loader.domain

object OnboardingResult : LoaderResult()
