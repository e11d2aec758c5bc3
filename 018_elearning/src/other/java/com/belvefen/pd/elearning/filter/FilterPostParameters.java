/*
 * For POST, PUT and DELETE requests, reads the whole body as text, parses it as a JSON object and
 * puts its top-level fields into a name-to-values map given to a ParameterRequestWrapper, which
 * then replaces the original request in the chain. Requests with any other method pass through
 * untouched. getBodyString does the reading, and the @WebFilter pattern applies the filter to
 * every URL.
 */
package com.belvefen.pd.elearning.filter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;

@WebFilter(filterName = "filterPostParameters", urlPatterns = {"/*"})
public class FilterPostParameters implements Filter {
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        if(!"POST".equalsIgnoreCase(request.getMethod())&&!"PUT".equalsIgnoreCase(request.getMethod())&&!"DELETE".equalsIgnoreCase(request.getMethod())){
            chain.doFilter(servletRequest,servletResponse);
        }else {
            // The map is given to the wrapper while still empty and is filled below in the same
            // object.
            Map<String, String[]> newParams = new HashMap<String, String[]>();
            ParameterRequestWrapper requestWrapper = new ParameterRequestWrapper(request, newParams);
            //获取请求的流信息的字符串
            String param = getBodyString(requestWrapper.getReader());
            // An empty body skips parsing, but the wrapper is still passed on. A body that is not
            // a JSON object makes readValue throw an IOException out of doFilter.
            if(param!=null&&!param.equals("")){
                ObjectMapper objectMapper = new ObjectMapper();
                Map<String, Object> map = objectMapper.readValue(param, new TypeReference<HashMap<String, Object>>(){});
                if(map.size()>0){
                    map.forEach((key,value)->{
                        // Arrays become string arrays element by element, so {"ids":[1,2]} gives
                        // ids -> ["1","2"] and {"name":"x"} gives name -> ["x"]. Numbers, booleans
                        // and nested objects add no entry.
                        if(value instanceof List) {
                            List<String> t =new ArrayList<String>();
                            for (Object o : (List) value) {
                                t.add(o.toString());
                            }
                            newParams.put(key,t.toArray(new String[t.size()]));
                        }
                        if(value instanceof String){
                            newParams.put(key,new String[]{value.toString()});
                        }
                        if(value instanceof String[]){
                            newParams.put(key,(String[])value);
                        }
                    });
                }
            }
            //在chain.doFiler方法中传递新的request对象
            chain.doFilter(requestWrapper, servletResponse);
        }

    }
    // Joins the lines with no separator, so a body split over lines loses its line breaks. On an
    // IOException it prints the trace and returns what was read so far.
    private String getBodyString(BufferedReader br) {
        String inputLine;
        String param = "";
        try {
            while ((inputLine = br.readLine()) != null) {
                param += inputLine;
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return param;
    }
    @Override
    public void destroy() {

    }
}
