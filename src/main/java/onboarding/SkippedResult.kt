/*
 * Onboarding outcome the loader returns when the interests update is unauthorized.
 */
package onboarding

public object SkippedResult : OnboardingResult()
