// Stand-in for the kduck framework's binding of request parameters into ValueMap beans: a controller
// parameter whose type is a ValueMap (or a bean extending it) without a binding annotation receives the
// request's parameters, a single value as a String, several values (or a name ending in []) as a String[].
// It comes before Spring's own Map argument handling, which would hand in the model instead.
package com.belvefen.kduck.web.resolver;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import com.belvefen.kduck.service.ValueMap;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

@Component
public class ValueMapArgumentResolver implements HandlerMethodArgumentResolver {

    @Autowired
    private RequestMappingHandlerAdapter adapter;

    @PostConstruct
    public void register() {
        List<HandlerMethodArgumentResolver> resolvers = new ArrayList<>();
        resolvers.add(this);
        resolvers.addAll(adapter.getArgumentResolvers());
        adapter.setArgumentResolvers(resolvers);
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        if (!ValueMap.class.isAssignableFrom(parameter.getParameterType())) {
            return false;
        }
        for (Class<? extends Annotation> binding : new Class[]{RequestBody.class, RequestParam.class,
                PathVariable.class, ModelAttribute.class}) {
            if (parameter.hasParameterAnnotation(binding)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        ValueMap valueMap = (ValueMap) BeanUtils.instantiateClass(parameter.getParameterType());
        for (Map.Entry<String, String[]> entry : webRequest.getParameterMap().entrySet()) {
            String name = entry.getKey();
            String[] values = entry.getValue();
            if (name.endsWith("[]")) {
                valueMap.put(name.substring(0, name.length() - 2), values);
            } else {
                valueMap.put(name, values.length == 1 ? values[0] : values);
            }
        }
        return valueMap;
    }
}
