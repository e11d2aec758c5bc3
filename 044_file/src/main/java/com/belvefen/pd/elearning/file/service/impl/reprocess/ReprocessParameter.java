/*
 * Holds reprocessing options per thread, accepting only the names declared by the
 * ReprocessParameterName beans. The first write on a thread builds a map seeded with every
 * declared name set to null; later writes overwrite only those keys. Reads never create the map.
 * clear drops the thread's map so that values do not carry over when a pooled thread runs its next
 * task.
 */
package com.belvefen.pd.elearning.file.service.impl.reprocess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ReprocessParameter {

    @Autowired
    private List<ReprocessParameterName> parameterNameList;

    private ThreadLocal<Map<String, Object>> paramMapThreadLocal = new ThreadLocal<>();

    public void setParameters(Map<String, Object> paramMap){

        Iterator<String> keyIterator = paramMap.keySet().iterator();

        while(keyIterator.hasNext()) {
            String name = keyIterator.next();
            setParameter(name, paramMap.get(name));
        }
    }

    public void setParameter(String name, Object value){
        Map<String, Object> paramMap = getParamMap();

        // Declared names are pre-seeded with null, so containsKey is true for them even when
        // unset. Undeclared names are dropped silently.
        if(paramMap.containsKey(name)) {
            paramMap.put(name, value);
        }
    }

    public Object getParameterValue(String name){
        Map<String, Object> paramMap = paramMapThreadLocal.get();
        // An unknown name, an unset name and a thread with no map all yield null.
        return paramMap == null ? null : paramMap.get(name);
    }

    private Map<String, Object> getParamMap(){
        Map<String, Object> paramMap = paramMapThreadLocal.get();

        if(paramMap == null) {
            paramMap = new HashMap<>();
            // Names declared by more than one bean collapse into a single key.
            for(ReprocessParameterName reprocessParameterName : parameterNameList) {
                for(String parameterName : reprocessParameterName.parameterNames()) {
                    paramMap.put(parameterName, null);
                }
            }

            // The map is built once per thread, using parameterNameList as it stands at that
            // moment.
            paramMapThreadLocal.set(paramMap);
        }

        return paramMap;
    }

    public void clear() {
        paramMapThreadLocal.remove();
    }
}
