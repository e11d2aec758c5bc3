// Stand-in for the push server that sends news to the users' devices (an outside server that cannot
// be had here; news-push.url points at this program). It sends nothing, writes every news it is
// given to the log and keeps it, so a test can read it back.
package com.belvefen.pd.elearning.news.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class NewsPushServerStandIn {

    private static final Log LOGGER = LogFactory.getLog(NewsPushServerStandIn.class);
    private static final List<Map<String, Object>> PUSHED = Collections.synchronizedList(new ArrayList<>());

    /** The news pushed so far: title, content, newsIds (comma separated), param. */
    public static List<Map<String, Object>> pushed() {
        synchronized (PUSHED) {
            return new ArrayList<>(PUSHED);
        }
    }

    @PostMapping("/standin/news/push")
    public String push(@RequestBody Map<String, Object> news) {
        LOGGER.info("news push to " + news.get("newsIds") + ": " + news.get("title") + " / " + news.get("content"));
        PUSHED.add(news);
        return "ok";
    }
}
