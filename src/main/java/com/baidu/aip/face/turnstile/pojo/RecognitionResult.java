/*
 * Serializable bean for one face recognition outcome: error code and description, person
 * attributes, match score, liveness flag and door decision. Setters store values with no checks.
 * Fastjson reads and writes matchScore under the JSON key score.
 */
package com.baidu.aip.face.turnstile.pojo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 识别结果
 */
public class RecognitionResult implements Serializable {

    //识别结果描述
    private String recognitionResultDesc;
    //errcode  为空表示识别成功　，其它为错误
    private Integer errcode;

    //名称
    private String name;
    //种族
    private String race;
    //性别
    private int sex;
    //年龄
    private int age;
    //颜值评分
    private Double beauty;
    //匹配度
    @JSONField(name = "score")
    private Double matchScore;
    //表情 //0-大笑，1-玩味，2-幽默，3-撇嘴，4-惊恐
    private int expression;
    //眼镜 // 0-无眼镜，1-普通眼镜，2-墨镜
    private int glass;
    //人脸照片
    private String hrUrl;

    //true 真人，false 非真人
    private boolean trueMan;

    //true 开门，false 不开门
    private boolean doorIsOpen;


    /**
     * Boxed so it can stay null, which the field comment treats as success; any non-null value is
     * an error.
     */
    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public String getRecognitionResultDesc() {
        return recognitionResultDesc;
    }

    public void setRecognitionResultDesc(String recognitionResultDesc) {
        this.recognitionResultDesc = recognitionResultDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * May return null, since the field starts null, but the setter takes a primitive double, so
     * once set it can never go back to null.
     */
    public Double getBeauty() {
        return beauty;
    }

    public void setBeauty(double beauty) {
        this.beauty = beauty;
    }

    public Double getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(Double matchScore) {
        this.matchScore = matchScore;
    }

    /**
     * An unset value defaults to 0, which the field comment lists as the big laugh, so the two
     * cannot be told apart.
     */
    public int getExpression() {
        return expression;
    }

    public void setExpression(int expression) {
        this.expression = expression;
    }

    /**
     * Defaults to 0, so an unset value reads as no glasses.
     */
    public int getGlass() {
        return glass;
    }

    public void setGlass(int glass) {
        this.glass = glass;
    }

    public String getHrUrl() {
        return hrUrl;
    }

    public void setHrUrl(String hrUrl) {
        this.hrUrl = hrUrl;
    }

    public boolean getTrueMan() {
        return trueMan;
    }

    public void setTrueMan(boolean trueMan) {
        this.trueMan = trueMan;
    }

    /**
     * Defaults to false, so a result that never sets it reads as the door staying shut.
     */
    public boolean getDoorIsOpen() {
        return doorIsOpen;
    }

    public void setDoorIsOpen(boolean doorIsOpen) {
        this.doorIsOpen = doorIsOpen;
    }
}
