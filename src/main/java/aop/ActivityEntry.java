package aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that starts an activity (no aspect runs here). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ActivityEntry {
}
