/*
 * Factory interface that creates a ViewModelBase from the given CreationParameters.
 */
package unnamed;

public interface ViewModelFactory {

  ViewModelBase create(CreationParameters parameters);
}
