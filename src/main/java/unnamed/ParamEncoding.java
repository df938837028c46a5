package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies a custom encoding for a parameter.
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ParamEncoding {
    /**
     * The encoding the parameter should be encoded with.
     */
    String encoding() default "binary";

    /**
     * The name of the parameter.
     */
    String value() default "";
}
