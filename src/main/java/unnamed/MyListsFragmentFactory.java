/*
 * Builds a MyListsFragmentInjector that shares the app component; the activity subcomponent is not
 * kept, and a non-MyListsFragment model throws ClassCastException.
 */
package unnamed;

import com.talletix.ui.mylist.MyListsFragment;

public final class MyListsFragmentFactory implements Observer.Factory {
  public final AppComponent component;

  public MyListsFragmentFactory(AppComponent component, ActivitySubcomponent module) {
    this.component = component;
  }

  @Override
  public final Observer create(Object model) {
    MyListsFragment fragment = (MyListsFragment) model;
    return new MyListsFragmentInjector(component);
  }
}
