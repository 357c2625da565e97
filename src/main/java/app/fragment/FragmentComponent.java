/*
 * Member-injection entry point that BaseHiltFragment.inject calls with a ModifierDialog.
 */
package app.fragment;

public interface FragmentComponent {
  void inject(ModifierDialog modifierDialog);
}
