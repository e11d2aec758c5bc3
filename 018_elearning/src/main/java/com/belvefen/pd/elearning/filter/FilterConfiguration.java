package com.belvefen.pd.elearning.filter;

import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the @WebFilter FilterPostParameters of this package.
 */
@Configuration
@ServletComponentScan(basePackageClasses = FilterConfiguration.class)
public class FilterConfiguration {
}
