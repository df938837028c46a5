/*
 * Each load call fetches the stored request key through the repository's client and returns that
 * result, and nothing is cached in this class.
 */
package unnamed;

public final class LazyResultLoader implements LazyLoader.Loader {
   public final Repository repository;
   public final RequestKey key;

   public LazyResultLoader(Repository repository, RequestKey key) {
      super();
      this.repository = repository;
      this.key = key;
   }

   @Override
   public final Object load() {
      RequestKey key = this.key;
      return this.repository.client.fetch(key);
   }
}
