package com.belvefen.pd.component.simpleprocess.todo;

import com.belvefen.pd.component.simpleprocess.todo.service.BizToDoItemHandler;

import java.util.Collections;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The to-do handlers are written by the business modules that use simple processes; where none is
 * in the program, BizToDoItemFactory gets this empty list (Spring injects the handler beans
 * instead whenever there are any) and adds no to-do items.
 */
@Configuration
public class BizToDoItemHandlerConfiguration {

    @Bean
    public List<BizToDoItemHandler> bizToDoItemHandlers() {
        return Collections.emptyList();
    }
}
