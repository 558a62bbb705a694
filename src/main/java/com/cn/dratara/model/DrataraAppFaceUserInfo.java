package com.cn.dratara.model;

import com.baidu.aip.face.turnstile.pojo.RecognitionResult;

import java.io.Serializable;

/**
 * 识别到的用户信息, copied out of the recognition result and sent to JS as JSON.
 */
public class DrataraAppFaceUserInfo implements Serializable {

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
    private Double matchScore;
    //表情
    private int expression;
    //眼镜
    private int glass;
    //人脸照片
    private String hrUrl;
    //true 真人，false 非真人
    private boolean trueMan;
    //true 开门，false 不开门
    private boolean doorIsOpen;

    /**
     * Copies every field once, so later changes to the result do not show. Serializable so
     * DetectActivity can pass it as an Intent extra.
     */
    public DrataraAppFaceUserInfo(RecognitionResult result) {
        name = result.getName();
        race = result.getRace();
        sex = result.getSex();
        age = result.getAge();
        beauty = result.getBeauty();
        matchScore = result.getMatchScore();
        expression = result.getExpression();
        glass = result.getGlass();
        hrUrl = result.getHrUrl();
        trueMan = result.getTrueMan();
        doorIsOpen = result.getDoorIsOpen();
    }
}
