// Stand-in for the bridge service of the ZKEM attendance machine (a fingerprint terminal), which
// the attendance service reads punch records from (ZKEMFeignClient, client.ms-zkem). No machine
// is attached here, so every day has no punch records.
package com.belvefen.ms.adapter.zkem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ZKEMBridgeController {

    @GetMapping("/zkem/listAttendance")
    public Map<String, Object> listAttendance(@RequestParam("date") String date,
                                              @RequestParam(value = "enrollNumber", required = false) String enrollNumber) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("success", "0");
        reply.put("code", "2000");
        reply.put("data", Collections.emptyList());
        return reply;
    }
}
