/*
 * Injector factory for LinkDeviceFragment. create casts its argument to that fragment and returns
 * a new LinkDeviceSubcomponent built from the stored AppComponentImpl.
 */
package unnamed;

import com.talletix.ui.more.LinkDeviceFragment;

public final class LinkDevicePresenterFactory implements Injector.Factory {

  public final AppComponentImpl dependency;

  public LinkDevicePresenterFactory(AppComponentImpl dependency, SubcomponentImpl dependencies) {
    this.dependency = dependency;
  }

  @Override
  public final Injector create(Object o) {
    LinkDeviceFragment view = (LinkDeviceFragment) o;
    return new LinkDeviceSubcomponent(dependency);
  }
}
