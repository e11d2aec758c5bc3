package com.belvefen.pd.elearning.classes.tempsign.service;

import java.util.List;

/**
 * Service of its callers; implemented by the class beside it in impl/.
 */
public interface TempSignService {

    void addTempSign(TempSign tempSign);

    void updateTempSign(TempSign tempSign);

    void deleteTempSign(String[] ids);

    TempSign getTempSign(String id);

    List<TempSign> listTempSign(TempSignQuery query);

    void addKTempSignUser(KTempSignUser kTempSignUser);

    List<KTempSignUser> listKTempSignUser(KTempSignUserQuery query);
}
