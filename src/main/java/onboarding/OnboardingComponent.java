package onboarding;

/**
 * Injects the fields of a OnBoardingFragment; the component of its scope implements it.
 */
public interface OnboardingComponent {

  void inject(OnBoardingFragment fragment);
}
