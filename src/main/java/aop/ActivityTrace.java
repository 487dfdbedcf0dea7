package aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method whose calls would be traced (no aspect runs here). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ActivityTrace {
}
