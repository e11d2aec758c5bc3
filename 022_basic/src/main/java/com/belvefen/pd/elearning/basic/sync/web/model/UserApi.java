/*
 * Holds one staff record as a mutable bean of mostly String fields, plus three Integers (XB, NL,
 * userType) and one Date. Each field has a plain getter and setter that store and return values
 * unchanged. Nothing derives one field from another or checks formats, so date-like strings stay
 * raw text for callers to parse. toString prints only the first block of fields, from GH to
 * EJDWMC, so later fields stay out of its output.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;

import java.util.Date;

public class UserApi {

    private String	GH	;	//工号
    private String	XM	;	//姓名
    private String	CYM	;	//曾用名，没有则为空
    private String	XMPY	;	//姓名拼音
    /**
     * Boxed Integer, so it may be null, and assigning getXB() to an int while it is unset throws
     * NullPointerException. XBMC is a separate String that nothing here keeps in step with this
     * code.
     */
    private Integer	XB	;	//性别
    private String	XBMC	;	//性别名称
    /**
     * NL is stored as given; no code here computes it from CSRQ or birthday, so the three can
     * disagree.
     */
    private Integer	NL	;	//年龄
    private String	MZ	;	//民族
    private String	MZMC	;	//民族名称
    private String	GJDQ	;	//国籍地区
    private String	GJDQMC	;	//国籍地区名称
    private String	JG	;	//籍贯
    private String	JGMC	;	//籍贯名称
    private String	GWLB	;	//岗位类别
    private String	GWLXMC	;	//岗位类别名称
    private String	RYLB	;	//人员类别
    private String	RYLBMC	;	//人员类别名称
    private String	RYZT	;	//人员状态
    private String	BZLB	;	//编制类别
    private String	BZLBMC	;	//编制类别名称
    private String	ZZMM	;	//政治面貌
    private String	ZZMMMC	;	//政治面貌名称
    private String	JRDTSJ	;	//加入党团时间，格式:yyyyMMdd
    private String	CJGZSJ	;	//参加工作时间，格式:yyyyMMdd
    private String	RXSJ	;	//任现职时间，格式:yyyyMMdd
    private String	HYZK	;	//婚姻状况
    private String	HYZKMC	;	//婚姻状况名称
    private String	JTZZ	;	//家庭住址
    /**
     * GL is a String even though NL beside it is an Integer; nothing converts between text and
     * number here.
     */
    private String	GL	;	//工龄
    private String	JZGLY	;	//是否专业技术人员或管理人员
    private String	JZGLYMC	;	//是否专业技术人员或管理人员名称
    private String	HKLX	;	//户口类型
    private String	HKLXMC	;	//户口类型名称
    private String	SFYX	;	//是否有效
    private String	RYLX	;	//人员最高行政任职级类型
    private String	RYLXMC	;	//人员最高行政任职级类型名称
    private String	JKZKMC	;	//健康状况名称
    private String	CSRQ	;	//出生日期，格式：yyyyMMdd
    private String	JKZK	;	//健康状况
    private String	RYZTMC	;  //人员状态名称
    /**
     * GCSJ keeps its date and time as one String, so comparing two records by it is a string
     * comparison unless a caller parses it.
     */
    private String	GCSJ	;  //采集或更新时间，格式:yyyyMMdd hh:mm:ss
    private String  DZXX ;  //电子邮箱
    private String  LXDH ;  //手机号码
    private String DDW ;   //一级单位编号
    private String DWMC;   //一级单位名称
    private String XDW;    //二级单位编号
    private String EJDWMC;   //二级单位名称
	/**
	 * userID is separate from GH; nothing here fills one from the other, and toString prints GH
	 * but not userID.
	 */
	private String userID;

	/**
	 * This is the only Date field. The setter keeps the reference it is given and the getter
	 * returns that same object, so changing the Date outside also changes this record.
	 */
	private Date createDate;//接口同步时间

	/**
	 * birthday is a String held apart from CSRQ, and neither setter updates the other.
	 */
	private String birthday;

    private String XZC;  //现职称（职务名称代码）

	private String ZGXL;  // 最高学历

	private String ZGXW;  //最高学位

	/**
	 * Boxed like XB and NL, so an unset userType reads null rather than zero.
	 */
	private Integer userType; //用户类型（角色id）

	/**
	 * XZCMC, like XZC, has no link to a lookup here; setting one leaves the other as it was.
	 */
	private String XZCMC;

	/**
	 * XZZW has the same name as the field in AdministrativePost, but this class copies nothing
	 * from that one.
	 */
	private String XZZW;

	/**
	 * The accessors come in a different order from the field declarations, but each maps straight
	 * to its own field, so the order has no effect.
	 */
	public String getXZCMC() {
		return XZCMC;
	}

	public void setXZCMC(String XZCMC) {
		this.XZCMC = XZCMC;
	}

	public String getXZZW() {
		return XZZW;
	}

	public void setXZZW(String XZZW) {
		this.XZZW = XZZW;
	}

	public String getXZC() {
		return XZC;
	}

	public void setXZC(String XZC) {
		this.XZC = XZC;
	}

	public String getZGXL() {
		return ZGXL;
	}

	public void setZGXL(String ZGXL) {
		this.ZGXL = ZGXL;
	}

	public String getZGXW() {
		return ZGXW;
	}

	public void setZGXW(String ZGXW) {
		this.ZGXW = ZGXW;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getXBMC() {
		return XBMC;
	}

	public void setXBMC(String XBMC) {
		this.XBMC = XBMC;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that calls setTime on it edits this
	 * record.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * Under the JavaBeans naming rule this pair exposes property userID. getXBMC and getGH keep
	 * the upper-case names XBMC and GH because their first two letters are capitals.
	 */
	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getGH() {
		return GH;
	}

	public void setGH(String GH) {
		this.GH = GH;
	}

	public String getXM() {
		return XM;
	}

	public void setXM(String XM) {
		this.XM = XM;
	}

	public String getCYM() {
		return CYM;
	}

	public void setCYM(String CYM) {
		this.CYM = CYM;
	}

	public String getXMPY() {
		return XMPY;
	}

	public void setXMPY(String XMPY) {
		this.XMPY = XMPY;
	}

	/**
	 * Returns Integer, not int, so the value comes back as null when XB was never set.
	 */
	public Integer getXB() {
		return XB;
	}

	public void setXB(Integer XB) {
		this.XB = XB;
	}

	public Integer getNL() {
		return NL;
	}

	public void setNL(Integer NL) {
		this.NL = NL;
	}

	public String getMZ() {
		return MZ;
	}

	public void setMZ(String MZ) {
		this.MZ = MZ;
	}

	public String getMZMC() {
		return MZMC;
	}

	public void setMZMC(String MZMC) {
		this.MZMC = MZMC;
	}

	public String getGJDQ() {
		return GJDQ;
	}

	public void setGJDQ(String GJDQ) {
		this.GJDQ = GJDQ;
	}

	public String getGJDQMC() {
		return GJDQMC;
	}

	public void setGJDQMC(String GJDQMC) {
		this.GJDQMC = GJDQMC;
	}

	public String getJG() {
		return JG;
	}

	public void setJG(String JG) {
		this.JG = JG;
	}

	public String getJGMC() {
		return JGMC;
	}

	public void setJGMC(String JGMC) {
		this.JGMC = JGMC;
	}

	public String getGWLB() {
		return GWLB;
	}

	public void setGWLB(String GWLB) {
		this.GWLB = GWLB;
	}

	public String getGWLXMC() {
		return GWLXMC;
	}

	public void setGWLXMC(String GWLXMC) {
		this.GWLXMC = GWLXMC;
	}

	public String getRYLB() {
		return RYLB;
	}

	public void setRYLB(String RYLB) {
		this.RYLB = RYLB;
	}

	public String getRYLBMC() {
		return RYLBMC;
	}

	public void setRYLBMC(String RYLBMC) {
		this.RYLBMC = RYLBMC;
	}

	public String getRYZT() {
		return RYZT;
	}

	public void setRYZT(String RYZT) {
		this.RYZT = RYZT;
	}

	public String getBZLB() {
		return BZLB;
	}

	public void setBZLB(String BZLB) {
		this.BZLB = BZLB;
	}

	public String getBZLBMC() {
		return BZLBMC;
	}

	public void setBZLBMC(String BZLBMC) {
		this.BZLBMC = BZLBMC;
	}

	public String getZZMM() {
		return ZZMM;
	}

	public void setZZMM(String ZZMM) {
		this.ZZMM = ZZMM;
	}

	public String getZZMMMC() {
		return ZZMMMC;
	}

	public void setZZMMMC(String ZZMMMC) {
		this.ZZMMMC = ZZMMMC;
	}

	public String getJRDTSJ() {
		return JRDTSJ;
	}

	public void setJRDTSJ(String JRDTSJ) {
		this.JRDTSJ = JRDTSJ;
	}

	public String getCJGZSJ() {
		return CJGZSJ;
	}

	public void setCJGZSJ(String CJGZSJ) {
		this.CJGZSJ = CJGZSJ;
	}

	public String getRXSJ() {
		return RXSJ;
	}

	public void setRXSJ(String RXSJ) {
		this.RXSJ = RXSJ;
	}

	public String getHYZK() {
		return HYZK;
	}

	public void setHYZK(String HYZK) {
		this.HYZK = HYZK;
	}

	public String getHYZKMC() {
		return HYZKMC;
	}

	public void setHYZKMC(String HYZKMC) {
		this.HYZKMC = HYZKMC;
	}

	public String getJTZZ() {
		return JTZZ;
	}

	public void setJTZZ(String JTZZ) {
		this.JTZZ = JTZZ;
	}

	public String getGL() {
		return GL;
	}

	public void setGL(String GL) {
		this.GL = GL;
	}

	public String getJZGLY() {
		return JZGLY;
	}

	public void setJZGLY(String JZGLY) {
		this.JZGLY = JZGLY;
	}

	public String getJZGLYMC() {
		return JZGLYMC;
	}

	public void setJZGLYMC(String JZGLYMC) {
		this.JZGLYMC = JZGLYMC;
	}

	public String getHKLX() {
		return HKLX;
	}

	public void setHKLX(String HKLX) {
		this.HKLX = HKLX;
	}

	public String getHKLXMC() {
		return HKLXMC;
	}

	public void setHKLXMC(String HKLXMC) {
		this.HKLXMC = HKLXMC;
	}

	public String getSFYX() {
		return SFYX;
	}

	public void setSFYX(String SFYX) {
		this.SFYX = SFYX;
	}

	public String getRYLX() {
		return RYLX;
	}

	public void setRYLX(String RYLX) {
		this.RYLX = RYLX;
	}

	public String getRYLXMC() {
		return RYLXMC;
	}

	public void setRYLXMC(String RYLXMC) {
		this.RYLXMC = RYLXMC;
	}

	public String getJKZKMC() {
		return JKZKMC;
	}

	public void setJKZKMC(String JKZKMC) {
		this.JKZKMC = JKZKMC;
	}

	public String getCSRQ() {
		return CSRQ;
	}

	public void setCSRQ(String CSRQ) {
		this.CSRQ = CSRQ;
	}

	public String getJKZK() {
		return JKZK;
	}

	public void setJKZK(String JKZK) {
		this.JKZK = JKZK;
	}

	public String getRYZTMC() {
		return RYZTMC;
	}

	public void setRYZTMC(String RYZTMC) {
		this.RYZTMC = RYZTMC;
	}

	/**
	 * Returns GCSJ untouched; callers that need a time value must parse this text themselves.
	 */
	public String getGCSJ() {
		return GCSJ;
	}

	public void setGCSJ(String GCSJ) {
		this.GCSJ = GCSJ;
	}

	public String getDZXX() {
		return DZXX;
	}

	public void setDZXX(String DZXX) {
		this.DZXX = DZXX;
	}

	public String getLXDH() {
		return LXDH;
	}

	public void setLXDH(String LXDH) {
		this.LXDH = LXDH;
	}

	public String getDDW() {
		return DDW;
	}

	public void setDDW(String DDW) {
		this.DDW = DDW;
	}

	public String getDWMC() {
		return DWMC;
	}

	public void setDWMC(String DWMC) {
		this.DWMC = DWMC;
	}

	public String getXDW() {
		return XDW;
	}

	public void setXDW(String XDW) {
		this.XDW = XDW;
	}

	public String getEJDWMC() {
		return EJDWMC;
	}

	public void setEJDWMC(String EJDWMC) {
		this.EJDWMC = EJDWMC;
	}

	/**
	 * Returns birthday as stored; getCSRQ reads a separate field that may hold a different value.
	 */
	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

    /**
     * Prints the 47 fields from GH through EJDWMC in declaration order. userID, createDate,
     * birthday, XZC, ZGXL, ZGXW, userType, XZCMC and XZZW do not appear, so a field added after
     * EJDWMC shows up only if it is also appended here.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes and nulls print as the word null. With GH "1001"
        // and XM unset, the output begins UserApi{GH='1001', XM='null', so a null String cannot be
        // told from the text "null". The Integer fields XB and NL print without quotes.
        return "UserApi{" +
                "GH='" + GH + '\'' +
                ", XM='" + XM + '\'' +
                ", CYM='" + CYM + '\'' +
                ", XMPY='" + XMPY + '\'' +
                ", XB=" + XB +
                ", XBMC='" + XBMC + '\'' +
                ", NL=" + NL +
                ", MZ='" + MZ + '\'' +
                ", MZMC='" + MZMC + '\'' +
                ", GJDQ='" + GJDQ + '\'' +
                ", GJDQMC='" + GJDQMC + '\'' +
                ", JG='" + JG + '\'' +
                ", JGMC='" + JGMC + '\'' +
                ", GWLB='" + GWLB + '\'' +
                ", GWLXMC='" + GWLXMC + '\'' +
                ", RYLB='" + RYLB + '\'' +
                ", RYLBMC='" + RYLBMC + '\'' +
                ", RYZT='" + RYZT + '\'' +
                ", BZLB='" + BZLB + '\'' +
                ", BZLBMC='" + BZLBMC + '\'' +
                ", ZZMM='" + ZZMM + '\'' +
                ", ZZMMMC='" + ZZMMMC + '\'' +
                ", JRDTSJ='" + JRDTSJ + '\'' +
                ", CJGZSJ='" + CJGZSJ + '\'' +
                ", RXSJ='" + RXSJ + '\'' +
                ", HYZK='" + HYZK + '\'' +
                ", HYZKMC='" + HYZKMC + '\'' +
                ", JTZZ='" + JTZZ + '\'' +
                ", GL='" + GL + '\'' +
                ", JZGLY='" + JZGLY + '\'' +
                ", JZGLYMC='" + JZGLYMC + '\'' +
                ", HKLX='" + HKLX + '\'' +
                ", HKLXMC='" + HKLXMC + '\'' +
                ", SFYX='" + SFYX + '\'' +
                ", RYLX='" + RYLX + '\'' +
                ", RYLXMC='" + RYLXMC + '\'' +
                ", JKZKMC='" + JKZKMC + '\'' +
                ", CSRQ='" + CSRQ + '\'' +
                ", JKZK='" + JKZK + '\'' +
                ", RYZTMC='" + RYZTMC + '\'' +
                ", GCSJ='" + GCSJ + '\'' +
                ", DZXX='" + DZXX + '\'' +
                ", LXDH='" + LXDH + '\'' +
                ", DDW='" + DDW + '\'' +
                ", DWMC='" + DWMC + '\'' +
                ", XDW='" + XDW + '\'' +
                ", EJDWMC='" + EJDWMC + '\'' +
                '}';
    }
}
