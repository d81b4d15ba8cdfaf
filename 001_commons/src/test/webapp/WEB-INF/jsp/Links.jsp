<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%--
  Tests only: links whose address the tag works out from action, forward and page.
--%><%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %><%@ taglib uri="/WEB-INF/swc-html.tld" prefix="swc" %>
<html:form action="/Links"><swc:link property="a1_field" action="/SampleFrameCheck">1</swc:link> <swc:link property="a2_field" forward="next">2</swc:link> <swc:link property="a3_field" page="/help.html">3</swc:link></html:form>
