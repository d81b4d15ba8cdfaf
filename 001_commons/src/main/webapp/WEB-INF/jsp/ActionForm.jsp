<%--
  SWC commons の画面共通インクルード。各画面の html:form の中でインクルードする。
  RequestProcessor が設定する request 属性 "javascriptvalues" を画面のスクリプトに渡す。
  リンク・サブミットの押下では、要素の名前(行の場合は plurallist[i]. 付き)を actionCode として送信する。
  (要素自身はフォームのプロパティとして送信しない)
  クライアントチェックと自動ログアウトのスクリプトはここには含まない。
--%><%@ page import="java.util.Iterator,java.util.Map" %><%!
	/** JavaScript の文字列リテラルに埋め込む。サーバ側でエスケープ済みの \ はそのまま残す */
	private static String js(Object value) {
		StringBuffer buffer = new StringBuffer();
		String s = (value == null) ? "" : value.toString();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'' || c == '"') {
				buffer.append('\\').append(c);
			} else if (c == '<') {
				buffer.append("\\x3c");
			} else if (c == '\n') {
				buffer.append("\\n");
			} else if (c == '\r') {
				buffer.append("\\r");
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
%><input type="hidden" name="scrollTop" value=""><input type="hidden" name="scrollLeft" value="">
<script type="text/javascript">
(function () {
	var v = {
<%
	Map javascriptValues = (Map) request.getAttribute("javascriptvalues");
	Iterator keys = javascriptValues.keySet().iterator();
	while (keys.hasNext()) {
		Object key = keys.next();
%>		'<%= js(key) %>': '<%= js(javascriptValues.get(key)) %>',
<%	} %>	};
	var form = document.getElementsByName('actionCode')[0].form;

	function send(actionCode) {
		form.elements['actionCode'].value = actionCode;
		form.elements['scrollTop'].value = document.documentElement.scrollTop || document.body.scrollTop;
		form.elements['scrollLeft'].value = document.documentElement.scrollLeft || document.body.scrollLeft;
		form.submit();
	}
	function call(type, name) {
		if (name == '') {
			return;
		}
		if (type == 'server') {
			send(name);
		} else if (typeof window[name] == 'function') {
			window[name]();
		}
	}

	var pressable = form.querySelectorAll('input[type=submit], a[name]');
	for (var i = 0; i < pressable.length; i++) {
		pressable[i].addEventListener('click', function (event) {
			event.preventDefault();
			if (!this.disabled && !this.hasAttribute('disabled')) {
				send(this.name);
			}
		});
	}

	window.addEventListener('load', function () {
		window.scrollTo(parseInt(v.scrLeft || '0', 10), parseInt(v.scrTop || '0', 10));
		if (v.focus != '' && form.elements[v.focus]) {
			form.elements[v.focus].focus();
		}
		if (v.alertm != '') {
			alert(v.alertm);
		}
		if (v.confirm_message != '') {
			if (confirm(v.confirm_message)) {
				call(v.confirm_ok_methodtype, v.confirm_ok_methodname);
			} else {
				call(v.confirm_ng_methodtype, v.confirm_ng_methodname);
			}
		}
		if (v.popUpWindowURL != '') {
			window.open(v.popUpWindowURL, v.popUpWindowName, v.popUpWindowStyles, v.popUpWindowEntry == 'true');
		}
		if (v.redraw_window_name != '') {
			var target = (window.opener && window.opener.name == v.redraw_window_name) ? window.opener : window.open('', v.redraw_window_name);
			if (target && typeof target[v.redraw_window_function_name] == 'function') {
				target[v.redraw_window_function_name]();
			}
		}
		var interval = parseInt(v.sessionpersistence || '0', 10);
		if (interval > 0) {
			setInterval(function () {
				var request = new XMLHttpRequest();
				request.open('GET', '<%= request.getContextPath() %>/', true);
				request.send();
			}, interval);
		}
		if (v.windowclose == 'true') {
			window.close();
		}
	});
})();
</script>
