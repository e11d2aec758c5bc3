/*
 * Web endpoint for the leaves of one day. The request's date text is parsed to a Date, passed
 * through LeaveService to LeaveDao, and the list is wrapped in a success JSON object.
 */
package com.belvefen.pd.elearning.attendance.leave.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.leave.service.Leave;
import com.belvefen.pd.elearning.attendance.leave.service.LeaveService;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Serves the leave list that LeaveFeignClient reads: the granted leaves covering one day.
 */
@RestController
@RequestMapping("/workbench/leave")
public class LeaveController {

    @Autowired
    private LeaveService leaveService;

    @GetMapping("/queryListLeave")
    public JsonObject<Object> queryListLeave(@RequestParam("leaveDate") String leaveDate) throws ParseException {
        // Expects yyyy/MM/dd, e.g. "2030/03/05" gives midnight of that day. The default lenient
        // parse rolls "2030/13/01" over to January 2031, and unparsable text throws ParseException
        // out of the method.
        List<Leave> list = leaveService.listLeaveByDay(new SimpleDateFormat("yyyy/MM/dd").parse(leaveDate));
        return new JsonSuccessObject(list);
    }
}
