/*
 * Stand-in for the small SQLite model library the app was built with (no registry serves it):
 * the table a model class is stored in.
 */
package c.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface e {
    /** The table name. */
    String a();
}
