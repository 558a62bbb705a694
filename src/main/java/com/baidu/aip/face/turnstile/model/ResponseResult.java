package com.baidu.aip.face.turnstile.model;

/**
 * 服务返回结果: errcode is null on success, otherwise msg tells why.
 */
public class ResponseResult {

    /**
     * Integer, not int, so a missing errcode stays null, which callers read as success.
     */
    private Integer errcode;
    private String msg;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
