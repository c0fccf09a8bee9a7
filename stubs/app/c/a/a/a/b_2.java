/*
 * Stand-in for the small SQLite model library the app was built with (no registry serves it):
 * the column a model field is stored in.
 */
package c.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {
    /** The column name. */
    String a();
}
