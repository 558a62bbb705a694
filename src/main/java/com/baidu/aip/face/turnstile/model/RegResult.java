/*
 * Registration response that adds nothing to ResponseResult but a no-argument constructor.
 */
package com.baidu.aip.face.turnstile.model;

public class RegResult extends ResponseResult {


    public RegResult() {
    }


}
