/*
 * Stand-in for the small SQLite model library the app was built with (no registry serves it):
 * marks the column that identifies a row; save() updates by it and delete() removes by it.
 */
package c.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface d_2 {
}
