<%--
  SWC commons の画面共通インクルード。各画面の html:form の中でインクルードする。
  RequestProcessor が設定する request 属性 "javascriptvalues" を画面のスクリプトに渡す。
  リンク・サブミットの押下では、要素の名前(行の場合は plurallist[i]. 付き)を actionCode として送信する。
  (要素自身はフォームのプロパティとして送信しない)
  scriptValidatorEffect が true のとき、押下した要素の名前(行の接頭辞を除く)を id とする
  画面定義(validationScreenXML)の Form を、送信前にサーバの FormValidationManager と同じ規則でチェックする。
  自動ログアウトのスクリプトはここには含まない。
--%><%@ page pageEncoding="UTF-8" import="java.util.Iterator,java.util.Map" %><%!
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

	// クライアントチェック: validator/checkers の各クラスと同じ値を通し、通らない対象ごとに [要素, 既定メッセージ, 置換要素] を返す
	var checkers = {};
	var checkerPackage = 'jp.co.solnelin.swc.commons.validator.checkers.';
	function single(defaultMessage, passes, parameterNames) {
		return function (targets, parameters) {
			if (passes(targets[0].value, parameters)) {
				return [];
			}
			var param = [targets[0].label];
			for (var i = 0; parameterNames && i < parameterNames.length; i++) {
				param.push(parameters[parameterNames[i]]);
			}
			return [[targets[0].element, defaultMessage, param]];
		};
	}
	checkers[checkerPackage + 'RequiredCheckerImpl'] = function (targets, parameters) {
		var errors = [];
		for (var i = 0; i < targets.length; i++) {
			if (targets[i].value == '') {
				errors.push([targets[i].element, '%1は必須です。', [targets[0].label]]);
			}
		}
		return errors;
	};
	checkers[checkerPackage + 'RangeCheckerImpl'] = single('%1は%2から%3の範囲で入力してください。', function (value, parameters) {
		// BigDecimal と同じく全角数字も数字として読む
		value = value.replace(/[０-９]/g, function (digit) {
			return String.fromCharCode(digit.charCodeAt(0) - 0xFEE0);
		});
		return /^[+-]?([0-9]+\.?[0-9]*|\.[0-9]+)([eE][+-]?[0-9]+)?$/.test(value)
			&& parseFloat(parameters['最小値']) <= parseFloat(value) && parseFloat(value) <= parseFloat(parameters['最大値']);
	}, ['最小値', '最大値']);
	checkers[checkerPackage + 'HalfCharCheckerImpl'] = single('%1は半角文字で入力してください。', function (value) {
		// UTF-8 のバイト数と文字数が等しいこと(改行も1文字・1バイト)
		return !/[^\x00-\x7f]/.test(value);
	});
	checkers[checkerPackage + 'HalfAlphabetCheckerImpl'] = single('%1は半角英字で入力してください。ただし%2は入力可能です。%3は入力不可能です。', function (value, parameters) {
		var allowed = 'abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ' + (parameters['許可文字'] || '');
		var denied = parameters['不許可文字'] || '';
		for (var i = 0; i < value.length; i++) {
			if (allowed.indexOf(value.charAt(i)) < 0 || denied.indexOf(value.charAt(i)) >= 0) {
				return false;
			}
		}
		return true;
	}, ['許可文字', '不許可文字']);
	checkers[checkerPackage + 'HalfAlphanumericCharCheckerImpl'] = single('%1は半角の英数字で入力してください。', function (value) {
		return /^[a-zA-Z0-9]*$/.test(value);
	});
	checkers[checkerPackage + 'HalfNumberCheckerImpl'] = single('%1は半角数字で入力してください。', function (value) {
		return /^[0-9]+$/.test(value);
	});
	checkers[checkerPackage + 'HalfIntegerCheckerImpl'] = single('%1は半角の整数で入力してください。', function (value) {
		return /^(0|-?[1-9]+[0-9]*)$/.test(value);
	});
	checkers[checkerPackage + 'HalfRealNumberCheckerImpl'] = single('%1は半角の実数で入力してください。', function (value) {
		return /^(-[1-9]|[0-9]|-?[1-9][0-9]+|-?[0-9]\.[0-9]+|-?[1-9][0-9]+\.[0-9]+)$/.test(value);
	});

	var engineXML = null;
	var screenXML = null;
	if (v.scriptValidatorEffect == 'true') {
		engineXML = new DOMParser().parseFromString(v.validationEngineXML, 'text/xml');
		screenXML = new DOMParser().parseFromString(v.validationScreenXML, 'text/xml');
	}
	var message = document.getElementById('message');
	var messageHTML = message ? message.innerHTML : '';
	var marked = [];

	// ValidationResult.addErrorMessage と同じく %1, %2 ... を置換要素で置き換える
	function fill(text, param) {
		for (var i = param.length - 1; i >= 0; i--) {
			text = text.split('%' + (i + 1)).join(param[i] == null ? '' : param[i]);
		}
		return text;
	}
	// ルールのチェッカーを定義順に実行し、最初に通らなかったチェッカーのエラーを返す(スクリプトにないチェッカーはサーバに任せる)
	function runRule(ruleName, targets) {
		var rules = engineXML.getElementsByTagName('Rule');
		for (var i = 0; i < rules.length; i++) {
			if (rules[i].getAttribute('name') != ruleName) {
				continue;
			}
			var checkerNodes = rules[i].getElementsByTagName('Checker');
			for (var j = 0; j < checkerNodes.length; j++) {
				var checker = checkers[checkerNodes[j].getAttribute('class')];
				if (!checker) {
					continue;
				}
				var parameters = {};
				var parameterNodes = checkerNodes[j].getElementsByTagName('Parameter');
				for (var k = 0; k < parameterNodes.length; k++) {
					parameters[parameterNodes[k].getAttribute('name')] = parameterNodes[k].getAttribute('value');
				}
				var errors = checker(targets, parameters);
				for (var k = 0; k < errors.length; k++) {
					errors[k][1] = fill(parameters['ErrMsg'] == null ? errors[k][1] : parameters['ErrMsg'], errors[k][2]);
				}
				if (errors.length > 0) {
					return errors;
				}
			}
		}
		return [];
	}
	function hasRow(prefix) {
		for (var i = 0; i < form.elements.length; i++) {
			if (form.elements[i].name.indexOf(prefix) == 0) {
				return true;
			}
		}
		return false;
	}
	// FormValidationManager と同じく定義を順にたどり、Table は行ごとにたどる
	function validate(node, prefix, tableLabel, errors) {
		for (var child = node.firstChild; child != null; child = child.nextSibling) {
			if (child.nodeName == 'Table') {
				var dispname = child.getAttribute('dispname');
				for (var row = 0; hasRow(prefix + child.getAttribute('name') + '[' + row + '].'); row++) {
					validate(child, prefix + child.getAttribute('name') + '[' + row + '].', tableLabel + (dispname ? dispname + 'の' : ''), errors);
				}
			} else if (child.nodeName == 'Validation') {
				var targets = [];
				var empty = true;
				var fields = child.getElementsByTagName('Field');
				for (var i = 0; i < fields.length; i++) {
					var element = form.elements[prefix + fields[i].getAttribute('name') + '.value'];
					if (element) {
						var value = (element.type == 'checkbox' && !element.checked) ? '' : element.value;
						empty = empty && value == '';
						targets.push({ element: element, value: value, label: tableLabel + fields[i].getAttribute('dispname') });
					}
				}
				if (targets.length == 0) {
					continue;
				}
				var failed = (child.getAttribute('required') == 'true') ? runRule('必須', targets) : [];
				if (failed.length == 0 && !empty) {
					failed = runRule(child.getAttribute('rule'), targets);
				}
				errors.push.apply(errors, failed);
			}
		}
	}
	// 押下した要素の Form があればチェックし、エラーをメッセージ欄と要素のスタイルに示す。送信してよいとき true
	function check(name) {
		while (marked.length > 0) {
			var last = marked.pop();
			if (last[1] == null) {
				last[0].removeAttribute('style');
			} else {
				last[0].setAttribute('style', last[1]);
			}
		}
		if (message) {
			message.innerHTML = messageHTML;
		}
		if (screenXML == null) {
			return true;
		}
		var errors = [];
		var screenForms = screenXML.getElementsByTagName('Form');
		for (var i = 0; i < screenForms.length; i++) {
			if (screenForms[i].getAttribute('id') == name.substring(name.lastIndexOf('.') + 1)) {
				validate(screenForms[i], '', '', errors);
			}
		}
		if (errors.length == 0) {
			return true;
		}
		var shown = {};
		if (message) {
			marked.push([message, message.getAttribute('style')]);
			message.innerHTML = '';
			message.setAttribute('style', v.errMessageStyle);
		}
		for (var i = 0; i < errors.length; i++) {
			var elements = errors[i][0].tagName ? [errors[i][0]] : errors[i][0];
			for (var j = 0; j < elements.length; j++) {
				var style = elements[j].getAttribute('style');
				marked.push([elements[j], style]);
				elements[j].setAttribute('style', (style && style.charAt(style.length - 1) != ';' ? style + ';' : (style || '')) + v.errElementStyle);
			}
			if (message && !shown[errors[i][1]]) {
				shown[errors[i][1]] = true;
				message.appendChild(document.createTextNode(errors[i][1]));
				message.appendChild(document.createElement('br'));
			}
		}
		(errors[0][0].tagName ? errors[0][0] : errors[0][0][0]).focus();
		return false;
	}

	var pressable = form.querySelectorAll('input[type=submit], a[name]');
	for (var i = 0; i < pressable.length; i++) {
		pressable[i].addEventListener('click', function (event) {
			event.preventDefault();
			if (!this.disabled && !this.hasAttribute('disabled') && check(this.name)) {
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
