// Stand-in for the school's data platform that 022's synchronisation reads (an outside server that
// cannot be had here; user-connection.url points at this program). It answers the platform's
// paged views from the records entered into it (PUT of a view's records as a JSON list, or put() in a
// test), and nothing else.
package com.belvefen.pd.elearning.basic.sync.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SchoolDataPlatformStandIn {

    private static final Map<String, List<Map<String, Object>>> VIEWS = new ConcurrentHashMap<>();

    /** Replaces the records of a view (such as "view_alpha", the staff on the payroll). */
    public static void put(String view, List<Map<String, Object>> records) {
        VIEWS.put(view, new ArrayList<>(records));
    }

    @PutMapping("/open_api/customization/{view}/full")
    public void enter(@PathVariable("view") String view, @RequestBody List<Map<String, Object>> records) {
        put(view, records);
    }

    /** One page of the view: {"result": {"data": [...], "max_page": n}}. */
    @GetMapping("/open_api/customization/{view}/full")
    public Map<String, Object> view(@PathVariable("view") String view,
            @RequestParam(name = "page", defaultValue = "1") int page,
            @RequestParam(name = "per_page", defaultValue = "1000") int perPage) {
        List<Map<String, Object>> records = VIEWS.getOrDefault(view, new ArrayList<>());
        int from = Math.min((page - 1) * perPage, records.size());
        Map<String, Object> result = new HashMap<>();
        result.put("data", records.subList(from, Math.min(from + perPage, records.size())));
        result.put("max_page", Math.max(1, (records.size() + perPage - 1) / perPage));
        Map<String, Object> reply = new HashMap<>();
        reply.put("result", result);
        return reply;
    }
}
