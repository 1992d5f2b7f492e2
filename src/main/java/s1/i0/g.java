/*
 * Method annotation kept at runtime that requires a method string and optionally takes a path and
 * a hasBody flag defaulting to false.
 */
package s1.i0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface g {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
