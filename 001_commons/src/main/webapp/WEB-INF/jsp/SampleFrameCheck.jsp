<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%--
  サンプル画面: フォーム SampleFrameCheckForm のすべての画面要素と、明細 plurallist の各行を描画する。
--%><%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><%@ taglib uri="/WEB-INF/swc-html.tld" prefix="swc" %><!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>SWC commons サンプル画面</title>
<style type="text/css">
	.disabledElement { color: #999999; }
	th { text-align: left; }
</style>
</head>
<body>
<html:form action="/SampleFrameCheck" enctype="multipart/form-data">
<input type="hidden" name="actionCode" value="">
<h1>SWC commons サンプル画面</h1>
<p><swc:span property="message"/></p>

<table border="1">
	<tr><th>背景色</th><td><swc:radio property="radio_bgcolor" value="on"/>on <swc:radio property="radio_bgcolor" value="off"/>off</td></tr>
	<tr><th>文字色</th><td><swc:radio property="radio_color" value="on"/>on <swc:radio property="radio_color" value="off"/>off</td></tr>
	<tr><th>非表示(exist=false)</th><td><swc:radio property="radio_exist_false" value="on"/>on <swc:radio property="radio_exist_false" value="off"/>off</td></tr>
	<tr><th>使用不可(enable=false)</th><td><swc:radio property="radio_enable" value="on"/>on <swc:radio property="radio_enable" value="off"/>off</td></tr>
	<tr><th>スタイル</th><td><swc:radio property="radio_style" value="on"/>on <swc:radio property="radio_style" value="off"/>off</td></tr>
	<tr><td colspan="2"><swc:submit property="submit_no_validation" value="表示設定を反映"/> <swc:submit property="submit_run_validation" value="入力チェック"/></td></tr>
</table>

<h2>画面要素</h2>
<table border="1">
	<tr><th>text</th><td><swc:text property="text1_field" size="16"/></td><td><swc:text property="text2_field" size="16"/></td><td><swc:text property="text3_field" size="16"/></td><td><swc:text property="text4_field" size="16"/></td></tr>
	<tr><th>password</th><td><swc:password property="password1_field" size="16"/></td><td><swc:password property="password2_field" size="16"/></td><td><swc:password property="password3_field" size="16"/></td><td><swc:password property="password4_field" size="16"/></td></tr>
	<tr><th>checkbox</th><td><swc:checkbox property="checkbox1_field" value="on"/></td><td><swc:checkbox property="checkbox2_field" value="on"/></td><td><swc:checkbox property="checkbox3_field" value="on"/></td><td><swc:checkbox property="checkbox4_field" value="on"/></td></tr>
	<tr><th>radio</th><td><swc:radio property="radio1_field" value="0"/>0 <swc:radio property="radio1_field" value="1"/>1</td><td><swc:radio property="radio2_field" value="0"/>0 <swc:radio property="radio2_field" value="1"/>1</td><td><swc:radio property="radio3_field" value="0"/>0 <swc:radio property="radio3_field" value="1"/>1</td><td><swc:radio property="radio4_field" value="0"/>0 <swc:radio property="radio4_field" value="1"/>1</td></tr>
	<tr><th>file</th><td><swc:file property="file1_field" size="10"/></td><td><swc:file property="file2_field" size="10"/></td><td><swc:file property="file3_field" size="10"/></td><td><swc:file property="file4_field" size="10"/></td></tr>
	<tr><th>link</th><td><swc:link property="a1_field" href="#">リンク1</swc:link></td><td><swc:link property="a2_field" href="#">リンク2</swc:link></td><td><swc:link property="a3_field" href="#">リンク3</swc:link></td><td><swc:link property="a4_field" href="#">リンク4</swc:link></td></tr>
	<tr><th>image link</th><td><swc:link property="a_img1_field" href="#"/></td><td><swc:link property="a_img2_field" href="#"/></td><td><swc:link property="a_img3_field" href="#"/></td><td><swc:link property="a_img4_field" href="#"/></td></tr>
	<tr><th>select</th><td><swc:select property="select1_field"/></td><td><swc:select property="select2_field"/></td><td><swc:select property="select3_field"/></td><td><swc:select property="select4_field"/></td></tr>
	<tr><th>select multiple</th><td><swc:selectMultiple property="select_multi1_field" size="4"/></td><td><swc:selectMultiple property="select_multi2_field" size="4"/></td><td><swc:selectMultiple property="select_multi3_field" size="4"/></td><td><swc:selectMultiple property="select_multi4_field" size="4"/></td></tr>
	<tr><th>textarea</th><td><swc:textarea property="textarea1_field" cols="16" rows="2"/></td><td><swc:textarea property="textarea2_field" cols="16" rows="2"/></td><td><swc:textarea property="textarea3_field" cols="16" rows="2"/></td><td><swc:textarea property="textarea4_field" cols="16" rows="2"/></td></tr>
	<tr><th>span</th><td><swc:span property="span1_field">span1:</swc:span></td><td><swc:span property="span2_field">span2:</swc:span></td><td><swc:span property="span3_field">span3:</swc:span></td><td><swc:span property="span4_field">span4:</swc:span></td></tr>
	<tr><th>image span</th><td><swc:span property="span_img1_field"/></td><td><swc:span property="span_img2_field"/></td><td><swc:span property="span_img3_field"/></td><td><swc:span property="span_img4_field"/></td></tr>
	<tr><th>submit</th><td><swc:submit property="submit1_field" value="ボタン1"/></td><td><swc:submit property="submit2_field" value="ボタン2"/></td><td><swc:submit property="submit3_field" value="ボタン3"/></td><td><swc:submit property="submit4_field" value="ボタン4"/></td></tr>
</table>

<h2>明細 (plurallist)</h2>
<logic:iterate id="plurallist" name="SampleFrameCheckForm" property="plurallist" indexId="row">
<h3>行 <%= row %></h3>
<table border="1">
	<tr><th>text</th><td><swc:text name="plurallist" indexed="true" property="text1_field" size="16"/></td><td><swc:text name="plurallist" indexed="true" property="text2_field" size="16"/></td><td><swc:text name="plurallist" indexed="true" property="text3_field" size="16"/></td><td><swc:text name="plurallist" indexed="true" property="text4_field" size="16"/></td></tr>
	<tr><th>password</th><td><swc:password name="plurallist" indexed="true" property="password1_field" size="16"/></td><td><swc:password name="plurallist" indexed="true" property="password2_field" size="16"/></td><td><swc:password name="plurallist" indexed="true" property="password3_field" size="16"/></td><td><swc:password name="plurallist" indexed="true" property="password4_field" size="16"/></td></tr>
	<tr><th>checkbox</th><td><swc:checkbox name="plurallist" indexed="true" property="checkbox1_field" value="on"/></td><td><swc:checkbox name="plurallist" indexed="true" property="checkbox2_field" value="on"/></td><td><swc:checkbox name="plurallist" indexed="true" property="checkbox3_field" value="on"/></td><td><swc:checkbox name="plurallist" indexed="true" property="checkbox4_field" value="on"/></td></tr>
	<tr><th>radio</th><td><swc:radio name="plurallist" indexed="true" property="radio1_field" value="0"/>0 <swc:radio name="plurallist" indexed="true" property="radio1_field" value="1"/>1</td><td><swc:radio name="plurallist" indexed="true" property="radio2_field" value="0"/>0 <swc:radio name="plurallist" indexed="true" property="radio2_field" value="1"/>1</td><td><swc:radio name="plurallist" indexed="true" property="radio3_field" value="0"/>0 <swc:radio name="plurallist" indexed="true" property="radio3_field" value="1"/>1</td><td><swc:radio name="plurallist" indexed="true" property="radio4_field" value="0"/>0 <swc:radio name="plurallist" indexed="true" property="radio4_field" value="1"/>1</td></tr>
	<tr><th>file</th><td><swc:file name="plurallist" indexed="true" property="file1_field" size="10"/></td><td><swc:file name="plurallist" indexed="true" property="file2_field" size="10"/></td><td><swc:file name="plurallist" indexed="true" property="file3_field" size="10"/></td><td><swc:file name="plurallist" indexed="true" property="file4_field" size="10"/></td></tr>
	<tr><th>link</th><td><swc:link name="plurallist" indexed="true" property="a1_field" href="#">リンク1</swc:link></td><td><swc:link name="plurallist" indexed="true" property="a2_field" href="#">リンク2</swc:link></td><td><swc:link name="plurallist" indexed="true" property="a3_field" href="#">リンク3</swc:link></td><td><swc:link name="plurallist" indexed="true" property="a4_field" href="#">リンク4</swc:link></td></tr>
	<tr><th>image link</th><td><swc:link name="plurallist" indexed="true" property="a_img1_field" href="#"/></td><td><swc:link name="plurallist" indexed="true" property="a_img2_field" href="#"/></td><td><swc:link name="plurallist" indexed="true" property="a_img3_field" href="#"/></td><td><swc:link name="plurallist" indexed="true" property="a_img4_field" href="#"/></td></tr>
	<tr><th>select</th><td><swc:select name="plurallist" indexed="true" property="select1_field"/></td><td><swc:select name="plurallist" indexed="true" property="select2_field"/></td><td><swc:select name="plurallist" indexed="true" property="select3_field"/></td><td><swc:select name="plurallist" indexed="true" property="select4_field"/></td></tr>
	<tr><th>select multiple</th><td><swc:selectMultiple name="plurallist" indexed="true" property="select_multi1_field" size="4"/></td><td><swc:selectMultiple name="plurallist" indexed="true" property="select_multi2_field" size="4"/></td><td><swc:selectMultiple name="plurallist" indexed="true" property="select_multi3_field" size="4"/></td><td><swc:selectMultiple name="plurallist" indexed="true" property="select_multi4_field" size="4"/></td></tr>
	<tr><th>textarea</th><td><swc:textarea name="plurallist" indexed="true" property="textarea1_field" cols="16" rows="2"/></td><td><swc:textarea name="plurallist" indexed="true" property="textarea2_field" cols="16" rows="2"/></td><td><swc:textarea name="plurallist" indexed="true" property="textarea3_field" cols="16" rows="2"/></td><td><swc:textarea name="plurallist" indexed="true" property="textarea4_field" cols="16" rows="2"/></td></tr>
	<tr><th>span</th><td><swc:span name="plurallist" indexed="true" property="span1_field">span1:</swc:span></td><td><swc:span name="plurallist" indexed="true" property="span2_field">span2:</swc:span></td><td><swc:span name="plurallist" indexed="true" property="span3_field">span3:</swc:span></td><td><swc:span name="plurallist" indexed="true" property="span4_field">span4:</swc:span></td></tr>
	<tr><th>image span</th><td><swc:span name="plurallist" indexed="true" property="span_img1_field"/></td><td><swc:span name="plurallist" indexed="true" property="span_img2_field"/></td><td><swc:span name="plurallist" indexed="true" property="span_img3_field"/></td><td><swc:span name="plurallist" indexed="true" property="span_img4_field"/></td></tr>
	<tr><th>submit</th><td><swc:submit name="plurallist" indexed="true" property="submit1_field" value="ボタン1"/></td><td><swc:submit name="plurallist" indexed="true" property="submit2_field" value="ボタン2"/></td><td><swc:submit name="plurallist" indexed="true" property="submit3_field" value="ボタン3"/></td><td><swc:submit name="plurallist" indexed="true" property="submit4_field" value="ボタン4"/></td></tr>
</table>
</logic:iterate>
<%@ include file="/WEB-INF/jsp/ActionForm.jsp" %>
</html:form>
</body>
</html>
