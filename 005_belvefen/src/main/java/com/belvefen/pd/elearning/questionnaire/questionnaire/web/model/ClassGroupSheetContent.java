/*
 * One data row for the class-group sheet: a sequence cell plus a variable list of string cells.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.annotation.RowMeta;
import com.belvefen.kcloud.tools.poi.excel.export.loopcell.StringLoopCell;

import java.util.List;

public class ClassGroupSheetContent{
    /**
     * Defaults to "1", so every row built without setSeq shows that same number.
     */
    @RowMeta
    private String seq="1";
    /**
     * Has no initializer, so getContents returns null until setContents is called.
     */
    @RowMeta(loopCell = true)
    private List<StringLoopCell> contents;

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
    public List<StringLoopCell> getContents() {
        return contents;
    }

    public void setContents(List<StringLoopCell> contents) {
        this.contents = contents;
    }
}
