package onboarding

/**
 * Outcome when the interests update fails; message is the text shown above the retry button.
 */
public class OnboardingFailure(public val message: String) : OnboardingResult()
