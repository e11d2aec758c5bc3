// Stand-in for the kduck framework's ProxyService: marks a service interface that the framework
// can expose to remote callers under the service name. Here every caller is in this program.
package com.belvefen.kduck.remote.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProxyService {

    String serviceName();
}
