/*
 * Supplies a new FragmentSubcomponentFactory on every get, built from the module's app component
 * and activity subcomponent.
 */
package unnamed;

public final class ServiceProvider implements Provider3<Object> {
  public final ActivitySubcomponent module;

  public ServiceProvider(ActivitySubcomponent module) {
    this.module = module;
  }

  @Override
  public final Object get() {
      return new FragmentSubcomponentFactory(this.module.appComponent, this.module.activitySubcomponent);
  }
}
