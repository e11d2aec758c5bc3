/*
 * Starts the whole program and fetches every non-abstract bean definition, so any bean that cannot
 * be built fails the test under its own name.
 */
package com.belvefen.pd.elearning;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ConfigurableApplicationContext;

public class ElearningApplicationTest extends ProgramTest {

    @Autowired
    private ConfigurableApplicationContext context;

    @Test
    public void everyBeanOfTheBuildIsCreated() {
        for (String name : context.getBeanDefinitionNames()) {
            // Abstract definitions are templates that getBean cannot instantiate, so they are
            // skipped.
            if (!context.getBeanFactory().getBeanDefinition(name).isAbstract()) {
                assertNotNull(name, context.getBean(name));
            }
        }
    }
}
