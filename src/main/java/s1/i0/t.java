/*
 * Runtime-retained parameter annotation whose single element is an encoded flag, false by default.
 */
package s1.i0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface t {
    boolean encoded() default false;
}
