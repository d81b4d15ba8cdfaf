package jp.co.solnelin.swc.commons.struts.ui;

/**
 * リンク(a)に相当するクラス。押下するとその名前がactionCodeとして送信される。
 */
public class Link extends Span {

}
