package jp.co.solnelin.swc.commons.struts.ui;

/**
 * ラジオボタン(input type="radio")に相当するクラス
 */
public class Radio extends Text {

}
