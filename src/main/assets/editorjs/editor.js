// 编辑器页面：标题和正文两个可编辑区，通过 HSClient（EditorManager.EditorJavaScriptClient）和 App 交互
var __hsCallbacks = {};

var hsWriter = (function () {
    var title = document.getElementById('title');
    var content = document.getElementById('content');
    var type = 1;
    var big = false;
    var seq = 0;

    function client() {
        return window.HSClient || null;
    }

    function call(name) {
        var c = client();
        if (c && c[name]) {
            c[name].apply(c, Array.prototype.slice.call(arguments, 1));
        }
    }

    function decode(s) {
        try {
            return decodeURIComponent(s || '');
        } catch (e) {
            return s || '';
        }
    }

    function insertHtml(html) {
        content.focus();
        document.execCommand('insertHTML', false, html);
        changed();
    }

    function esc(s) {
        return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
    }

    function changed() {
        call('hsOnContentChange', String((content.innerText || '').length));
    }

    // 询问 App，回答 "yes" 或 "no" 交给 fn
    function confirm(msg, fn) {
        var id = 'c' + (++seq);
        __hsCallbacks[id] = function (answer) {
            delete __hsCallbacks[id];
            fn(answer === 'yes');
        };
        call('confirm', id, msg);
    }

    title.addEventListener('focus', function () {
        call('hsFocusTitle', '1');
    });
    content.addEventListener('focus', function () {
        call('hsFocusTitle', '0');
        call('showKeyBoard', '1');
    });
    content.addEventListener('input', changed);
    title.addEventListener('keydown', function (e) {
        if (e.keyCode === 13) {
            e.preventDefault();
            content.focus();
        }
    });
    content.addEventListener('click', function (e) {
        if (e.target.tagName === 'IMG') {
            var img = e.target;
            confirm('删除这张图片吗？', function (yes) {
                if (yes && img.parentNode) {
                    img.parentNode.removeChild(img);
                    changed();
                }
            });
        }
    });

    return {
        setEditorType: function (t) {
            type = t;
            title.setAttribute('data-hint', t === 2 ? '帖子标题' : '章节标题');
        },
        // App 传入的 JSON：title、content 为 URL 编码
        html: function (json) {
            var data = typeof json === 'string' ? JSON.parse(json) : json;
            title.innerText = decode(data.title);
            content.innerHTML = decode(data.content);
            var editable = data.editable !== '0';
            title.contentEditable = editable;
            content.contentEditable = editable;
            changed();
        },
        // 交回内容：title、content 为 URL 编码，pic 为 "0" 表示没有未上传的图片
        save: function (draft) {
            call('setJSHtml', JSON.stringify({
                title: encodeURIComponent(title.innerText.replace(/\n/g, '')),
                content: encodeURIComponent(content.innerHTML),
                pic: '0',
                draft: draft === '1' ? '1' : '0',
                type: String(type)
            }));
        },
        insertImage: function (src, cls) {
            if (!/^(https?:|data:|file:)/.test(src)) {
                src = 'data:image/jpeg;base64,' + src;
            }
            insertHtml('<img class="' + esc(cls || '') + '" src="' + esc(src) + '"><br>');
        },
        // 参数依次为地址、文字、文字
        link: function (url, text) {
            insertHtml('<a href="' + esc(url) + '">' + esc(text || url) + '</a>');
        },
        insertHorizontalRule: function () {
            content.focus();
            document.execCommand('insertHorizontalRule', false, null);
            changed();
        },
        blockquote: function () {
            content.focus();
            var inQuote = document.queryCommandValue('formatBlock').toLowerCase() === 'blockquote';
            document.execCommand('formatBlock', false, inQuote ? 'p' : 'blockquote');
            call('hsFocusBlockQuote', inQuote ? '0' : '1');
        },
        larger: function () {
            content.focus();
            big = !big;
            document.execCommand('fontSize', false, big ? '5' : '3');
            call('hsFocusFont', big ? '1' : '0');
        },
        move: function (dir) {
            content.focus();
            document.execCommand(dir === 'right' ? 'justifyRight' : 'justifyLeft', false, null);
        },
        focus: function () {
            content.focus();
        }
    };
})();

window.addEventListener('load', function () {
    if (window.HSClient) {
        HSClient.notifyPageFinish();
    }
});
