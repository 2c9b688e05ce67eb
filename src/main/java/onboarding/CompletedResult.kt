/*
 * The onboarding outcome used once onboarding counts as done.
 */
package onboarding

public object CompletedResult : OnboardingResult()
