package unnamed;

import com.talletix.ui.more.AboutTalletixKidsFragment;

public final class AboutTalletixKidsFragmentFactory implements Observer.Factory {
  @Override
  public final Observer create(Object model) {
    // A model that is not an AboutTalletixKidsFragment throws ClassCastException here.
    AboutTalletixKidsFragment fragment = (AboutTalletixKidsFragment) model;
    return new IndexedObserver(3);
  }
}
