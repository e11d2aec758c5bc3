/*
 * Servlet filter on every URL that turns the JSON body of POST, PUT and DELETE requests into
 * request parameters. Requests with other methods, and any URI containing postRequestBody, pass
 * through untouched. For the rest, the body is read through a ParameterRequestWrapper and parsed
 * by Jackson into a map. Each supported value is stored as a String array in the map the wrapper
 * was built with, and the wrapper then goes down the chain in place of the original request.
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

@WebFilter(filterName = "filterPostParameters", urlPatterns = "/*")
public class FilterPostParameters implements Filter {
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        // The method test and the URI test are joined by OR, so a POST to a URI containing
        // postRequestBody also skips parsing.
        if (!("POST".equalsIgnoreCase(request.getMethod()) || "PUT".equalsIgnoreCase(request.getMethod()) || "DELETE".equalsIgnoreCase(request.getMethod())) || request.getRequestURI().contains("postRequestBody")) {
            chain.doFilter(servletRequest, servletResponse);
        }else {
            final Map<String,String[]> newParams = new HashMap<>();
            final ParameterRequestWrapper requestWrapper = new ParameterRequestWrapper(request,newParams);
            String param = getBodyString(requestWrapper.getReader());
            // An empty body skips parsing, but the wrapper is still passed on with no added
            // parameters.
            if (param != null && !param.equals("")) {
                ObjectMapper objectMapper = new ObjectMapper();
                // Invalid JSON, or a top-level array, makes readValue throw an IOException outside
                // the try, so the exception leaves doFilter.
                Map<String, Object> map = objectMapper.readValue(param,new TypeReference<HashMap<String, Object>>() {});
                try {
                    if (map.size() > 0) {
                        // Example: {"ids":[1,2],"name":"x","n":5,"o":{"k":1}} gives ids={"1","2"},
                        // name={"x"} and o={"{k=1}"}. The value of n is a number, matches no
                        // branch and is dropped.
                        map.forEach((key, value) -> {
                            if (value instanceof List) {
                                List<String> v = new ArrayList<>();
                                for (Object o : (List) value) {
                                    v.add(o.toString());
                                }
                                newParams.put(key, v.toArray(new String[v.size()]));
                            }
                            if(value instanceof String){
                                newParams.put(key,new String[]{value.toString()});
                            }
                            if(value instanceof String[]){
                                newParams.put(key, (String[]) value);
                            }
                            if(value instanceof Map){
                                newParams.put(key,new String[]{value.toString()});
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            chain.doFilter(requestWrapper, servletResponse);
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Joins the lines without separators, so line breaks vanish. An empty body gives an empty
     * string, and a read error gives whatever was read before it.
     */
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
}
