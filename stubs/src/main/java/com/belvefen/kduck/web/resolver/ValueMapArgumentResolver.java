// Stand-in for the kduck framework's binding of request parameters to ValueMap beans: a controller
// parameter whose type extends ValueMap (and that is not a @RequestBody) gets a new instance of its
// type holding the request's parameters (one value as a String, several, or a name ending in "[]",
// as a String[]). Registered ahead of Spring's own resolvers, which would hand a Map parameter the
// model.
package com.belvefen.kduck.web.resolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.belvefen.kduck.service.ValueMap;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.MethodParameter;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

@Component
public class ValueMapArgumentResolver implements HandlerMethodArgumentResolver, BeanPostProcessor {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return ValueMap.class.isAssignableFrom(parameter.getParameterType())
                && !parameter.hasParameterAnnotation(RequestBody.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        ValueMap values = (ValueMap) parameter.getParameterType().newInstance();
        for (Map.Entry<String, String[]> entry : webRequest.getParameterMap().entrySet()) {
            String name = entry.getKey();
            String[] value = entry.getValue();
            if (name.endsWith("[]")) {
                values.put(name.substring(0, name.length() - 2), value);
            } else {
                values.put(name, value.length == 1 ? value[0] : value);
            }
        }
        return values;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        return bean;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        if (bean instanceof RequestMappingHandlerAdapter) {
            RequestMappingHandlerAdapter adapter = (RequestMappingHandlerAdapter) bean;
            List<HandlerMethodArgumentResolver> resolvers = new ArrayList<>();
            resolvers.add(this);
            resolvers.addAll(adapter.getArgumentResolvers());
            adapter.setArgumentResolvers(resolvers);
        }
        return bean;
    }
}
