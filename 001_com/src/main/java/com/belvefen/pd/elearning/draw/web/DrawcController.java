/*
 * Serves a GET at /workbench/draw that passes its two request values unchanged to
 * UserService.startDraw and returns a success object whenever that call does not throw.
 */
package com.belvefen.pd.elearning.draw.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.draw.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/draw")
@Api(tags = "抽人")
public class DrawcController {

    @Autowired
    private UserService userService;


    @GetMapping
    @ApiOperation(value = "抽人")
    public JsonObject<Object> draw(String result,String questionnaireID) {
        userService.startDraw(result,questionnaireID);
        return new JsonSuccessObject();
    }

}
