<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>エラー</title></head>
<body>
<h1>エラーが発生しました</h1>
<p>処理を続けられませんでした。最初からやり直してください。</p>
<p><a href="<%= request.getContextPath() %>/SampleFrameCheck.do">サンプル画面へ</a></p>
</body>
</html>
