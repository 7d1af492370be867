// Stands in for the backend's web pages that the app's WebViews load (HSClient JS bridge), built from Store.
package hsserver;

import hsserver.HsServer.Raw;
import hsserver.HsServer.Req;
import hsserver.Store.Album;
import hsserver.Store.Comment;
import hsserver.Store.Post;
import hsserver.Store.Story;
import hsserver.Store.User;

import java.util.ArrayList;
import java.util.List;

final class Pages {
    private final Store s;

    Pages(Store s) {
        this.s = s;
    }

    static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Page glue: signed parameters come back from the app through hsInvokeCalback; the app's notices reload the page.
     * Where the app opens a page without a bridge (WebviewActivity: the discover entries), requests go unsigned and
     * the login cookie the WebViews carry names the user.
     */
    private static final String JS = "<script>var hsCb={},hsN=0;"
            + "function hsReq(p,f){if(!window.HSClient||!HSClient.setReqParam){f({});return;}"
            + "var id='cb'+(++hsN);hsCb[id]=f;HSClient.setReqParam(JSON.stringify(p),id);}"
            + "window.hsInvokeCalback=function(j,id){var f=hsCb[id];if(f&&j)f(typeof j=='string'?JSON.parse(j):j);};"
            + "function hsLogin(){if(window.HSClient&&HSClient.hsNeedLogin)HSClient.hsNeedLogin();"
            // a bridge that signs requests sends a logged-out user to log in itself, then hands the parameters back
            + "else if(window.HSClient&&HSClient.setReqParam)hsReq({},function(){location.reload();});else alert('请先在「我的」页登录');}"
            + "function hsPost(path,p,done){var x=new XMLHttpRequest();x.open('POST',path);"
            + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');x.onload=function(){var r=JSON.parse(x.responseText);"
            + "if(r.error_code==100097){hsLogin();}else if(r.error_code){alert(r.error_msg);}else if(done)done(r.data);};"
            + "x.send(Object.keys(p).map(function(k){return encodeURIComponent(k)+'='+encodeURIComponent(p[k]);}).join('&'));}"
            + "function hsCall(path,p,done){hsReq(p,function(q){for(var k in p)q[k]=p[k];hsPost(path,q,done||function(){location.reload();});});}"
            + "function hsComment(p){if(window.HSClient)HSClient.hsCommentClick(JSON.stringify(p),'hsCommented');}"
            + "window.hsCommented=window.hsInvokeCommentAppendCall=window.hsInvokeCommentDelCall=window.hsInvokeLikeCall="
            + "window.hsInvokeFollowCall=window.hsNotifyLoginStatus=function(){location.reload();};"
            + "window.onload=function(){if(window.HSClient)HSClient.notifyPageFinish();};</script>";

    private static Raw html(String title, CharSequence body) {
        return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title>" + JS + "</head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    private String userLine(User u) {
        return u == null ? "" : "<p class=\"author\"><a href=\"hsvread://author/" + u.id + "\"><img src=\"" + u.avatar
                + "\" width=\"24\">" + esc(u.nickname) + "</a></p>";
    }

    /** A comment's 回复 link: the parameters the app's comment menu and input read (nickname, commentId, uid, authorid). */
    private String replyLink(Comment c, User v) {
        User u = s.users.get(c.uid);
        long owner = s.ownerOf(c.type, c.target);
        return "<a href=\"javascript:hsComment({type:'" + c.type + "'," + c.type + "_id:'" + c.target + "',parent_id:'" + c.id
                + "',comment_id:'" + c.id + "',commentId:'" + c.id + "',uid:'" + u.id + "',authorid:'" + owner
                + "',nickname:'" + esc(u.nickname) + "',can_delete:'" + (v != null && (v.id == c.uid || v.id == owner) ? 1 : 0)
                + "'})\">回复</a>";
    }

    private void comments(StringBuilder b, String type, long target, long parent, User v) {
        b.append("<ul class=\"comments\">");
        for (Comment c : s.comments.values()) {
            if (type.equals(c.type) && c.target == target && c.parent == parent) {
                User u = s.users.get(c.uid);
                int replies = Store.filter(s.comments.values(), x -> x.parent == c.id).size();
                b.append("<li id=\"c").append(c.id).append("\"><b>").append(esc(u.nickname)).append("</b>: ").append(esc(c.content))
                        .append(" <small>").append(Store.date(c.created)).append("</small> ").append(replyLink(c, v));
                if ("post".equals(type) && parent == 0) {
                    b.append(" <a href=\"hsvread://reply?url=html/post/reply_list?post_id=").append(target).append("&comment_id=")
                            .append(c.id).append("\">").append(replies).append("条回复</a>");
                }
                b.append("</li>");
            }
        }
        b.append("</ul>");
    }

    Raw page(String path, Req r) {
        User v = r.user;
        StringBuilder b = new StringBuilder();
        switch (path.replaceFirst("\\.html$", "")) {
            case "html/post/show": {
                Post p = Store.found(s.posts.get(r.l("post_id")), "帖子");
                p.reads++;
                Album a = s.albums.get(p.albumId);
                b.append(userLine(s.users.get(p.uid))).append("<p>来自 <a href=\"hsvread://album_section?album_id=").append(p.albumId)
                        .append("\">").append(a == null ? "" : esc(a.title)).append("</a> · 阅读 ").append(p.reads).append("</p>")
                        .append("<div class=\"content\">").append(p.content).append("</div>");
                for (String i : p.images) {
                    b.append("<img src=\"").append(i).append("\" width=\"100%\">");
                }
                boolean liked = Store.has(s.likes, v, "post", p.id);
                b.append("<p><a href=\"javascript:hsCall('/like/").append(liked ? "remove" : "add").append(".json',{type:'post',id:'")
                        .append(p.id).append("'},function(){HSClient.hsAddLike('").append(liked ? 0 : 1).append("');location.reload();})\">")
                        .append(liked ? "取消赞" : "赞").append(" ").append(Store.count(s.likes, "post", p.id)).append("</a> ")
                        .append("<a href=\"javascript:hsComment({type:'post',post_id:'").append(p.id).append("'})\">评论</a></p>");
                comments(b, "post", p.id, 0, v);
                if (v != null) {
                    b.append("<script>document.addEventListener('DOMContentLoaded',function(){if(window.HSClient)HSClient.hsAddLike('")
                            .append(liked ? 1 : 0).append("');});</script>");
                }
                return html(p.title, b);
            }
            case "html/post/reply_list": {
                Comment c = Store.found(s.comments.get(r.l("comment_id")), "评论");
                User u = s.users.get(c.uid);
                b.append("<p><b>").append(esc(u.nickname)).append("</b>: ").append(esc(c.content)).append("</p>").append(replyLink(c, v));
                comments(b, c.type, c.target, c.id, v);
                return html("回复", b);
            }
            case "html/post/forum_detail": {
                Album a = Store.found(s.albums.get(r.l("album_id")), "作品");
                b.append("<p><a href=\"hsvread://writer?type=post&album_id=").append(a.id).append("\">发帖</a></p><ul>");
                List<Post> l = Store.filter(s.posts.values(), p -> p.albumId == a.id);
                l.sort((x, y) -> Boolean.compare(y.top, x.top) != 0 ? Boolean.compare(y.top, x.top) : Long.compare(y.created, x.created));
                for (Post p : l) {
                    b.append("<li><a href=\"hsvread://post?post_id=").append(p.id).append("\">").append(p.fine ? "[精] " : "")
                            .append(esc(p.title)).append("</a> ").append(esc(s.users.get(p.uid).nickname)).append("</li>");
                }
                return html(a.title + " 讨论区", b.append("</ul>"));
            }
            case "story/page": {
                Story st = Store.found(s.stories.get(r.l("story_id")), "章节");
                boolean liked = Store.has(s.likes, v, "story", st.id);
                b.append(userLine(s.users.get(st.uid))).append("<div class=\"content\">").append(st.content).append("</div>")
                        .append("<p><a href=\"javascript:HSClient.hsAddLike('like')\">").append(liked ? "已赞" : "赞").append(" ")
                        .append(Store.count(s.likes, "story", st.id)).append("</a> <a href=\"javascript:HSClient.hsCommentClick(JSON.stringify({authorid:'")
                        .append(st.uid).append("',uid:'").append(st.uid).append("',commentId:'',nickname:''}),'hsCommented')\">评论</a></p>");
                comments(b, "story", st.id, 0, v);
                return html(st.title, b);
            }
            case "relay/index":
            case "relay/solitaire":
            case "relay/start":
            case "relay/pick": {
                Story st = s.stories.get(r.l("storyId", r.l("story_id")));
                if (st == null) {
                    b.append("<ul>");
                    for (Story x : Store.filter(s.stories.values(), x -> x.status != 0)) {
                        b.append("<li><a href=\"/relay/index.html?storyId=").append(x.id).append("\">").append(esc(x.title)).append("</a></li>");
                    }
                    return html("故事接龙", b.append("</ul>"));
                }
                b.append(userLine(s.users.get(st.uid))).append("<div>").append(st.content).append("</div><ol>");
                for (Comment c : Store.filter(s.comments.values(), c -> "relay".equals(c.type) && c.target == st.id)) {
                    b.append("<li>").append(esc(c.content)).append(" — ").append(esc(s.users.get(c.uid).nickname)).append("</li>");
                }
                b.append("</ol><textarea id=\"t\"></textarea><button onclick=\"hsCall('/relay/add.json',{story_id:'").append(st.id)
                        .append("',content:document.getElementById('t').value})\">接龙</button>")
                        .append("<a id=\"share\" href=\"javascript:HSClient.hsRelayShare(encodeURIComponent(JSON.stringify({title:'")
                        .append(esc(st.title)).append("',text:'故事接龙',link:location.href})))\">分享</a>")
                        // JielongActivity's back key calls commonExit and its notices go to GameController; without the bridge there is no share
                        .append("<script>window.GameController={setToken:function(){},setShareLocationURL:function(){},setIsLaunchAtApp:function(){}};"
                                + "window.commonExit=function(){HSClient.hsNotifyExit();};"
                                + "if(!window.HSClient||!HSClient.hsRelayShare)document.getElementById('share').style.display='none';"
                                + "if(window.HSClient&&HSClient.hsJLPageLoadComplete)HSClient.hsJLPageLoadComplete();</script>");
                return html(st.title, b);
            }
            case "relay/mine": {
                b.append("<ul>");
                if (v != null) {
                    for (Comment c : Store.filter(s.comments.values(), c -> "relay".equals(c.type) && c.uid == v.id)) {
                        b.append("<li><a href=\"/relay/index.html?storyId=").append(c.target).append("\">").append(esc(c.content)).append("</a></li>");
                    }
                }
                return html("我的接龙", b.append("</ul>"));
            }
            case "report/story":
            case "report/user_report": {
                String target = r.p.containsKey("album_id") ? "album_id" : "story_id";
                b.append("<textarea id=\"t\"></textarea><button onclick=\"hsCall('/report/add.json',{").append(target).append(":'")
                        .append(r.l(target)).append("',content:document.getElementById('t').value},function(){alert('已提交');})\">举报</button>");
                return html("举报", b);
            }
            case "message/official_list": {
                b.append("<ul>");
                for (int i = s.officials.size() - 1; i >= 0; i--) {
                    Store.Msg m = s.officials.get(i);
                    b.append("<li>").append(esc(m.content)).append(" <small>").append(Store.date(m.created)).append("</small></li>");
                }
                if (v != null) {
                    v.marks.put("official", Store.now());
                }
                return html("官方消息", b.append("</ul>"));
            }
            case "collection/index":
            case "zhuanti/past": {
                b.append("<ul>");
                for (Store.Tag t : s.tags.values()) {
                    b.append("<li><a href=\"/tag/page.html?tag_id=").append(t.id).append("\">").append(esc(t.name)).append("</a> ")
                            .append(s.tag(t, v).get("story_count")).append("篇</li>");
                }
                return html("专题", b.append("</ul>"));
            }
            case "tag/page": {
                Store.Tag t = Store.found(s.tags.get(r.l("tag_id")), "标签");
                b.append("<ul>");
                for (Story x : Store.filter(s.stories.values(), x -> x.status != 0 && x.tags.contains(t.name))) {
                    b.append("<li><a href=\"hsvread://album_section?album_id=").append(x.albumId).append("\">").append(esc(x.title)).append("</a></li>");
                }
                return html(t.name, b.append("</ul>"));
            }
            case "html/role/role_detail": {
                Album a = Store.found(s.albums.get(r.l("album_id")), "作品");
                for (String[] role : a.roles) {
                    if (r.s("role_id").isEmpty() || role[0].equals(r.s("role_id"))) {
                        b.append("<div id=\"role").append(role[0]).append("\"><img src=\"").append(role[2]).append("\"><h2>")
                                .append(esc(role[1])).append("</h2><p>").append(esc(role[3])).append("</p></div>");
                    }
                }
                return html(a.title + " 角色", b);
            }
            case "album/page": {
                Album a = Store.found(s.albums.get(r.l("album_id")), "作品");
                b.append(userLine(s.users.get(a.uid))).append("<img src=\"").append(a.cover).append("\"><p>").append(esc(a.intro)).append("</p><ol>");
                for (Story x : s.published(a)) {
                    b.append("<li>").append(esc(x.title)).append("</li>");
                }
                return html(a.title, b.append("</ol>"));
            }
            case "user/web_login":
            case "user/web_logout": {
                Raw page = html(v == null ? "未登录" : "已登录", "");
                page.cookie = "access_token=" + (path.startsWith("user/web_login") && v != null ? r.s("access_token") + "; Path=/" : "; Path=/; Max-Age=0");
                return page;
            }
            case "user/agreement":
                return html("用户协议", "<p>使用本应用即表示同意：发布的内容须为原创或已获授权；不得发布违法信息；"
                        + "花生为虚拟物品，不可兑换现金。</p>");
            case "operation/faq": {
                for (String[] q : s.faq) {
                    if (q[0].equals(r.s("id"))) {
                        return html(q[1], "<p>" + esc(q[2]) + "</p>");
                    }
                }
                return null;
            }
            case "peanut/energy":
            case "peanut/taste": {
                if (v == null) {
                    b.append("<p><a href=\"javascript:hsLogin()\">登录</a>后查看花生能量</p>");
                } else {
                    b.append("<p>花生：").append(v.peanut).append(" · 经验：").append(v.experience).append(" · 等级：").append(s.grade(v)).append("</p><ul>");
                    for (String[] t : Store.TASKS) {
                        b.append("<li>").append(t[1]).append(s.doneToday(v, t[0]) ? " ✓" : "").append("</li>");
                    }
                    b.append("</ul>");
                    if (!s.doneToday(v, "check_in")) {
                        b.append("<button onclick=\"hsCall('/user/check_in.json',{})\">签到</button>");
                    }
                }
                List<User> top = new ArrayList<>(s.users.values());
                top.sort((x, y) -> y.peanut - x.peanut);
                b.append("<h2>花生榜</h2><ol>");
                for (User u : top.subList(0, Math.min(5, top.size()))) {
                    b.append("<li><a href=\"hsvread://author/").append(u.id).append("\">").append(esc(u.nickname)).append("</a> ")
                            .append(u.peanut).append("</li>");
                }
                return html("花生能量", b.append("</ol>"));
            }
            default:
                return null;
        }
    }
}
