/*
 * Builds a new SourceLoader from the source's first and second values on every get call.
 */
package unnamed;

public final class LoaderProvider implements Provider3<Object> {
  public final LoaderSource source;

  public LoaderProvider(LoaderSource source){
    this.source = source;
  }

  @Override
  public final Object get(){
    return new SourceLoader(this.source.first, this.source.second);
  }
}
