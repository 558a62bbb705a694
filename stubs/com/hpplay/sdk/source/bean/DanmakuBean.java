// Stand-in of the Lebo casting SDK: one danmaku (barrage) line for the receiver's screen.
package com.hpplay.sdk.source.bean;

public class DanmakuBean {

    private String content;
    private String fontColor;
    private int displayTime;
    private int fontSize;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
