package com.belvefen.pd.elearning;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;

/**
 * The folders were once separate services, so several classes share a bean name. A class keeps its
 * usual name unless another class already holds it; then it is named by its fully qualified class
 * name, and both beans run.
 */
public class UniqueBeanNameGenerator extends AnnotationBeanNameGenerator {

    @Override
    public String generateBeanName(BeanDefinition definition, BeanDefinitionRegistry registry) {
        String name = super.generateBeanName(definition, registry);
        if (registry.containsBeanDefinition(name)) {
            String holder = registry.getBeanDefinition(name).getBeanClassName();
            if (holder != null && !holder.equals(definition.getBeanClassName())) {
                return definition.getBeanClassName();
            }
        }
        return name;
    }
}
