/*
 * The onboarding outcome used while onboarding has not been completed yet.
 */
package onboarding

public object PendingResult : OnboardingResult()
