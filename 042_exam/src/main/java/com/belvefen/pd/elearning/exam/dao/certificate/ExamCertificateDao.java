package com.belvefen.pd.elearning.exam.dao.certificate;

import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificate;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 证书模版表数据操作接口
 */
@Mapper
public interface ExamCertificateDao {

    /**
     * 添加证书模版表
     * @param examCertificate 证书模版表信息
     */
    void addexamCertificate(ExamCertificate examCertificate);
    /**
     * 更新证书模版表
     * @param examCertificate 证书模版表信息
     */
    void updateexamCertificate(ExamCertificate examCertificate);
    /**
     * 删除证书模版表
     * @return 影响条数
     */
    int deleteexamCertificate(@Param("ids") String[] ids);
    /**
     * 获取证书模版表
     * @return 证书模版表
     */
    ExamCertificate getexamCertificate(String ID);
    /**
     * 查询证书模版表列表
     * @param examCertificateQuery 证书模版表查询对象
     * @return 证书模版表列表
     */
    List<ExamCertificate> listexamCertificate(@Param("query") ExamCertificateQuery examCertificateQuery);

    /**
     * 清除对应考试关联的证书
     */
    void clearCetificate(@Param("examID") String examID);
}
