/*
 * A BaseLoader with an added started flag that begins as false.
 */
package unnamed;

public class ConfigurableSource extends BaseLoader {

    public boolean started = false;

    public ConfigurableSource(Params args) {
        super(args);
    }
}
