/*
 * Parameter annotation kept at runtime with an optional string value and an encoding string that
 * is binary unless set.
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
public @interface o {
    String value() default "";

    String encoding() default "binary";
}
