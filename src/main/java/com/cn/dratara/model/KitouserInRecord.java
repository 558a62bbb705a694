/*
 * Holds one face entry record: the recognised uid and group, the entry status and error details,
 * the source, the image path, audit fields and a note. These are plain serializable bean
 * properties with getters and setters that do no checking.
 */
package com.cn.dratara.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives one from
 * the class shape and adding or removing fields changes it; every field type must stay
 * serializable.
 */
public class KitouserInRecord implements Serializable {

    // 主键
    protected Long id;

    // 百度者识别到的人脸返回的uid
    protected String uid;

    protected String groupid;

    //入门状态 0 返回失败 1 返回成功
    protected Long inStatus;

    //本次请求日志id，排查问题用
    protected String logId;

    // 错误码:200	不需要输入
    protected String errCode;

    // 错误码描述:OK 不需要输入
    protected String errDesc;

    // 来自系统的判别：来自注册 或者 来自入门识别
    protected String fromSysDesc;

    // 人脸图片路径
    protected String imagePath;

    /**
     * Audit fields: the creator and updater are Long ids, while the two timestamps are kept as
     * Strings whose format this class does not enforce.
     */
    protected Long createBy;

    protected String createtime;

    protected Long updateBy;

    protected String updatetime;

  //备注
    protected String note;

    //用户类型：1：注册成功 0：未注册
    protected Long userType;

    /**
     * Kept as a single String; this class does not parse or check whatever structure it carries.
     */
    protected String registerUserinfo;

    /**
     * Setters store the argument as given, including null, and getters return the stored
     * reference, so the boxed Long fields can be null and must be checked before unboxing.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getUid() {
        return uid;
    }
    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
    public String getGroupid() {
        return groupid;
    }
    public void setInStatus(Long inStatus) {
        this.inStatus = inStatus;
    }
    public Long getInStatus() {
        return inStatus;
    }
    public void setLogId(String logId) {
        this.logId = logId;
    }
    public String getLogId() {
        return logId;
    }
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
    public String getErrCode() {
        return errCode;
    }
    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }
    public String getErrDesc() {
        return errDesc;
    }
    public void setFromSysDesc(String fromSysDesc) {
        this.fromSysDesc = fromSysDesc;
    }
    public String getFromSysDesc() {
        return fromSysDesc;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public String getImagePath() {
        return imagePath;
    }
    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }
    public Long getCreateBy() {
        return createBy;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getCreatetime() {
        return createtime;
    }
    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }
    public Long getUpdateBy() {
        return updateBy;
    }
    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
    public String getUpdatetime() {
        return updatetime;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public String getNote() {
        return note;
    }
    public void setUserType(Long userType) {
        this.userType = userType;
    }
    public Long getUserType() {
        return userType;
    }

    public void setRegisterUserinfo(String registerUserinfo) {
        this.registerUserinfo = registerUserinfo;
    }

    public String getRegisterUserinfo() {
        return registerUserinfo;
    }
}
