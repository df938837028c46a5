/*
 * One object serves as either of two callbacks, depending on which interface it is invoked
 * through. The two stored values are untyped and are only cast when a callback runs: construct()
 * treats them as a Gson InstanceCreator and a Type, run() as a FeatureStateCallback and a
 * FeaturesetFeature. Storing a pair that does not match the callback used causes a
 * ClassCastException.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.QueryFeatureStateCallback;
import com.mapbox.maps.interactions.FeatureStateCallback;
import com.mapbox.maps.interactions.FeaturesetFeature;

import java.lang.reflect.Type;

public final class CallbackWrapper implements ObjectConstructor, QueryFeatureStateCallback {
    public final Object first;
    public final Object second;

    public CallbackWrapper(Object instanceCreator, Object type) {
        this.first = instanceCreator;
        this.second = type;
    }


    // Factory Method Implementation:
    @Override  // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Both fields are handed unchanged to ConstructorConstructor.g.
        return ConstructorConstructor.g((InstanceCreator) this.first, (Type) this.second);
    }


    // Query Feature State Callback Implementation:
    @Override  // com.mapbox.maps.QueryFeatureStateCallback
    public void run(Expected expected) {
        // Forwards the stored pair together with the query result to MapboxMap.j.
        MapboxMap.j((FeatureStateCallback) this.first, (FeaturesetFeature) this.second, expected);
    }

}
