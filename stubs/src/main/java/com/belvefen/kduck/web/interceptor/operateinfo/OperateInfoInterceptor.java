// Stand-in for the kduck framework's operation interceptor: after each call of a controller method
// marked @ModelOperate, hands the operation (module from @ModelResource, name, group, code, method,
// URL, caller) and its request parameters to every OperateInfoHandler bean.
package com.belvefen.kduck.web.interceptor.operateinfo;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Configuration
public class OperateInfoInterceptor extends WebMvcConfigurerAdapter {

    private final ApplicationContext context;

    public OperateInfoInterceptor(ApplicationContext context) {
        this.context = context;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new HandlerInterceptorAdapter() {
            @Override
            public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler,
                                        Exception ex) {
                if (handler instanceof HandlerMethod) {
                    handle((HandlerMethod) handler, request, ex == null && response.getStatus() < 400);
                }
            }
        });
    }

    private void handle(HandlerMethod handler, HttpServletRequest request, boolean success) {
        ModelOperate operate = handler.getMethodAnnotation(ModelOperate.class);
        if (operate == null) {
            return;
        }
        ModelResource resource = handler.getBeanType().getAnnotation(ModelResource.class);
        String moduleCode = handler.getBeanType().getSimpleName();
        String moduleName = resource == null || resource.value().isEmpty() ? moduleCode : resource.value();
        String operateName = operate.name().isEmpty() ? handler.getMethod().getName() : operate.name();
        OperateInfo info = new OperateInfo(moduleName, operateName, operate.group().isEmpty() ? "default" : operate.group(),
                operate.code().isEmpty() ? null : moduleCode + "#" + operate.code(), request.getMethod(),
                request.getRequestURI(), request.getRemoteHost());
        OperateObject object = new OperateObject(handler.getMethod().getName(), RequestUtils.getParameterMap(request));
        for (OperateInfoHandler infoHandler : context.getBeansOfType(OperateInfoHandler.class).values()) {
            infoHandler.doHandle(success, info, Collections.singletonList(object));
        }
    }
}
