/*
 * The base type of every result that the onboarding loader and observer return.
 */
package onboarding

public sealed class OnboardingResult
