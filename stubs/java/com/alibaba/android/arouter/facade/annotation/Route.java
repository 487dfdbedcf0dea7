// Replacement for ARouter's @Route annotation (the real library finds routes by scanning dex
// files, which can't work here): kept at run time so ARouter.init can read it from the classes.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /**
     * Only path and extras are declared here. ARouter's Route also has group, name and priority.
     */
    String path();

    int extras() default 0;
}
