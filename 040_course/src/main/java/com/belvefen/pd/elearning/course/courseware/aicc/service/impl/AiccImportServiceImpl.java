/*
 * Imports an AICC package from its zip bytes. The .au and .cst entries are read as UTF-8 text;
 * each .au row becomes a unit entity and each .cst line becomes structure entities, all saved
 * under the given resource. rows and csv turn the text into header-keyed maps or raw cell lists.
 * seconds turns the first unit's max_time_allowed into the duration that the returned
 * AiccCourseware carries, together with that unit's file name.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.service.impl;

import com.belvefen.pd.elearning.course.courseware.aicc.bean.AUData;
import com.belvefen.pd.elearning.course.courseware.aicc.bean.CSTData;
import com.belvefen.pd.elearning.course.courseware.aicc.dao.IAICCResourceDao;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccAuSysInfoEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccCsStructureEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.service.AiccCourseware;
import com.belvefen.pd.elearning.course.courseware.aicc.service.AiccImportService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AiccImportServiceImpl implements AiccImportService {

    @Autowired
    private IAICCResourceDao aiccResourceDao;

    /**
     * Saves the units (.au) and the course structure (.cst) of the package; the courseware starts
     * at the first unit's file and lasts its max_time_allowed.
     */
    @Override
    public AiccCourseware importAiccInfo(String resourceId, byte[] zip) throws Exception {
        // Keyed by extension, so when the zip holds two .au (or two .cst) files, only the last one
        // read is kept.
        Map<String, String> files = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = entry.getName().toLowerCase();
                // For a name without a dot, ext is the whole name, so such an entry matches only
                // if its name is exactly au or cst.
                String ext = name.substring(name.lastIndexOf('.') + 1);
                if (!entry.isDirectory() && (ext.equals("au") || ext.equals("cst"))) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    // read on a ZipInputStream stops at the end of the current entry, so this loop
                    // copies only this file's bytes.
                    for (int n; (n = in.read(buf)) > 0;) {
                        out.write(buf, 0, n);
                    }
                    files.put(ext, new String(out.toByteArray(), StandardCharsets.UTF_8));
                }
            }
        }
        // The .cst file is optional; a package without a .au file is rejected before anything is
        // saved.
        if (!files.containsKey("au")) {
            throw new IllegalArgumentException("AICC课件缺少au文件");
        }
        AiccCourseware courseware = new AiccCourseware();
        for (Map<String, String> row : rows(files.get("au"))) {
            AiccAuSysInfoEntity au = new AUData(row).convertToPO();
            au.setResourceId(resourceId);
            aiccResourceDao.saveAICCAu(au);
            // Only the first .au row sets location and duration; a max_time_allowed that is not in
            // hh:mm:ss form leaves the duration null.
            if (courseware.getLocation() == null) {
                courseware.setLocation(au.getFileName());
                courseware.setDuration(seconds(au.getMaxTimeAllowed()));
            }
        }
        if (files.containsKey("cst")) {
            // The header line is skipped. In each other line, the first cell names a block and the
            // remaining cells are its members: "root","A1","A2" gives block root with members [A1,
            // A2].
            for (List<String> line : csv(files.get("cst")).subList(1, csv(files.get("cst")).size())) {
                Map<String, Object> map = new HashMap<>();
                map.put("block", line.get(0));
                map.put("members", new ArrayList<>(line.subList(1, line.size())));
                for (AiccCsStructureEntity structure : new CSTData(map).convertToPOList()) {
                    structure.setResourceId(resourceId);
                    aiccResourceDao.saveAiccCsStructrue(structure);
                }
            }
        }
        return courseware;
    }

    /** The rows of a CSV file by the lower-case names of its header. */
    private static List<Map<String, String>> rows(String text) {
        List<List<String>> lines = csv(text);
        List<Map<String, String>> rows = new ArrayList<>();
        // The header line is excluded. A row shorter than the header gets only its present
        // columns, and cells beyond the header's width are dropped.
        for (List<String> line : lines.subList(1, lines.size())) {
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < line.size() && i < lines.get(0).size(); i++) {
                row.put(lines.get(0).get(i).toLowerCase(), line.get(i));
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * Splits each non-blank line on commas outside double quotes. Quotes only toggle the quoted
     * state and are not kept, so a doubled quote adds nothing, and cells are trimmed: a, "b,c" ,d
     * gives [a, b,c, d].
     */
    private static List<List<String>> csv(String text) {
        List<List<String>> lines = new ArrayList<>();
        for (String l : text.split("\\r?\\n")) {
            if (l.trim().isEmpty()) {
                continue;
            }
            List<String> cells = new ArrayList<>();
            StringBuilder cell = new StringBuilder();
            boolean quoted = false;
            for (char c : l.toCharArray()) {
                if (c == '"') {
                    quoted = !quoted;
                } else if (c == ',' && !quoted) {
                    cells.add(cell.toString().trim());
                    cell.setLength(0);
                } else {
                    cell.append(c);
                }
            }
            cells.add(cell.toString().trim());
            lines.add(cells);
        }
        return lines;
    }

    /** hh:mm:ss as seconds, else null. */
    private static Long seconds(String time) {
        // Hours may have any number of digits; minutes and seconds have one or two and are not
        // range-checked. For example, 01:30:05 gives 3600 + 1800 + 5 = 5405, and 0:90:00 gives
        // 5400.
        if (time == null || !time.matches("\\d+:\\d{1,2}:\\d{1,2}")) {
            return null;
        }
        String[] p = time.split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }
}
