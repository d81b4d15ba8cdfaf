package jp.co.solnelin.swc.commons.struts.ui;

/**
 * パスワード入力(input type="password")に相当するクラス
 */
public class PassWord extends Text {

}
