/*
 * Binds the Spring Boot properties under the "check" prefix into a configuration bean, so each
 * entry under check.defaultTarget becomes one map key holding its list of strings.
 */
package com.belvefen.pd.elearning.check.checktarget.service;

import java.util.List;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix="check")
public class DefaultCheckTarget {

    private Map<String,List<String>> defaultTarget;

    public Map<String, List<String>> getDefaultTarget() {
        return defaultTarget;
    }

    public void setDefaultTarget(Map<String, List<String>> defaultTarget) {
        this.defaultTarget = defaultTarget;
    }
}
