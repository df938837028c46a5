package unnamed

/**
 * Factory which creates view models based on the initializers passed into the class.
 *
 * @property initializers the initializers, each bound to the class it creates.
 */
class ViewModelInitializers(vararg val initializers: InitializerEntry<*>) : androidx.lifecycle.y.b {

  override fun a(modelClass: Class<*>, extras: CreationData): ViewModelBase? {
    val kClass = modelClass.kotlin
    var viewModel: ViewModelBase? = null

    val spreadOperator: Array<out InitializerEntry<*>> = initializers.copyOf()
    // The first entry whose class matches wins; later duplicates for that class are ignored.
    for (it in spreadOperator) {
      if (it.clazz == kClass) {
        viewModel = it.initializer.invoke(extras) as ViewModelBase?
        break
      }
    }
    // A missing entry, or an initializer returning null, fails with the class name.
    if (viewModel != null) {
      return viewModel
    }
    Failures.illegalArgument("No initializer set for given class " + kClass.qualifiedName)
    return null
  }
}
