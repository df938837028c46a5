/*
 * Injects a FindEDUFragment with a view model factory fetched from the component's provider on
 * each call; any other instance throws ClassCastException.
 */
package unnamed;

import com.talletix.ui.onboarding.edu.FindEDUFragment;

public final class FindEDUFragmentInjector implements Observer {
  public final AppComponent component;

  public FindEDUFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void injectMembers(Object instance) {
    ((FindEDUFragment) instance).viewModelFactory = component.viewModelFactoryProvider.get();
  }
}
