// Stands in for the backend's endpoints: the route table of the stand-in server, answered from Store.
package hsserver;

import static hsserver.HsServer.o;
import static hsserver.HsServer.page;
import static hsserver.HsServer.slice;
import static hsserver.Store.err;
import static hsserver.Store.filter;
import static hsserver.Store.found;
import static hsserver.Store.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hsserver.HsServer.Raw;
import hsserver.HsServer.Req;
import hsserver.Store.Album;
import hsserver.Store.Comment;
import hsserver.Store.Edge;
import hsserver.Store.Post;
import hsserver.Store.Story;
import hsserver.Store.Tag;
import hsserver.Store.User;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Api {
    interface H {
        Object h(Req r) throws Exception;
    }

    private final Store s;
    private final Map<String, H> routes = new HashMap<>();
    private final Pages pages;

    Api(Store s) {
        this.s = s;
        this.pages = new Pages(s);
        users();
        writing();
        reading();
        social();
        discovery();
        misc();
    }

    private void on(String paths, H h) {
        for (String p : paths.split(" ")) {
            routes.put(p, h);
        }
    }

    Object dispatch(Req r) throws Exception {
        String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        if (path.startsWith("files/")) {
            Raw f = s.files.get(path.substring(6));
            return f != null ? f : new Raw(404, "text/plain", "not found".getBytes());
        }
        H h = routes.get(path);
        if (h == null) {
            Raw page;
            try {
                page = pages.page(path, r);
            } catch (HsServer.ApiErr e) {
                return new Raw(404, "text/html; charset=utf-8", ("<html><body>" + Pages.esc(e.getMessage()) + "</body></html>").getBytes("UTF-8"));
            }
            if (page != null) {
                return page;
            }
            return new Raw(404, "application/json", ("{\"error_code\":" + Store.NOT_FOUND + ",\"error_msg\":\"no such path: " + path + "\"}").getBytes());
        }
        return h.h(r);
    }

    // ---- user / account ----

    private Map<String, Object> login(User u) {
        Map<String, Object> m = s.user(u, u);
        List<Map<String, Object>> auth = new ArrayList<>();
        for (Store.Partner p : u.partners) {
            auth.add(o("partner", p.partner, "nickname", p.nickname, "open_id", p.openId, "avatar", p.avatar));
        }
        s.act(u, "login");
        String t = s.token(u);
        m.putAll(o("access_token", t, "load_url", s.base + "/user/web_login.html?access_token=" + t, "open_auth", auth, "bind_partners", auth, "phone", u.phone));
        return m;
    }

    private Store.Partner partner(Req r, String prefix) {
        Store.Partner p = new Store.Partner();
        p.partner = r.s("partner");
        p.openId = r.s("open_id");
        p.nickname = r.s(prefix + "nickname");
        p.avatar = r.s(prefix + "avatar");
        if (p.partner.isEmpty() || p.openId.isEmpty()) {
            throw err(Store.BAD_PARAM, "缺少第三方账号");
        }
        return p;
    }

    private void link(User u, Store.Partner p) {
        User other = s.byPartner(p.partner, p.openId);
        if (other != null && other != u) {
            throw err(101012, "该第三方账号已绑定其他用户");
        }
        u.partners.removeIf(x -> x.partner.equals(p.partner));
        u.partners.add(p);
    }

    private Map<String, Object> center(User u) {
        int novels = filter(s.albums.values(), a -> a.uid == u.id).size();
        int stories = filter(s.stories.values(), x -> x.uid == u.id).size();
        int followCount = filter(s.follows, e -> e.uid == u.id).size();
        Map<String, Object> m = s.user(u, u);
        m.putAll(o("follow_count", followCount, "fans_count", s.fansOf(u.id).size(), "story_count", stories,
                "novel_count", novels, "level", s.grade(u), "check_in", s.doneToday(u, "check_in"),
                "experience", u.experience, "phone", u.phone));
        return m;
    }

    private Map<String, Object> progress(User u) {
        int g = s.grade(u);
        int cur = Store.GRADES[g - 1];
        int next = g < Store.GRADES.length ? Store.GRADES[g] : cur;
        return o("avatar", u.avatar, "nickname", u.nickname, "grade", g, "next_grade", Math.min(g + 1, Store.GRADES.length),
                "percentage", next == cur ? 1.0 : (u.experience - cur) / (double) (next - cur), "experience", u.experience,
                "next_grade_experience", next, "peanut", u.peanut);
    }

    private List<Map<String, Object>> pushList(User u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = 0; i < Store.PUSH.length; i++) {
            int n = Store.PUSH_VALUES[i];
            boolean on = !u.pushOff.contains(n);
            l.add(o("type", Store.PUSH[i], "name", Store.PUSH_NAMES[i], "enable", on, "value", on ? n : -n));
        }
        return l;
    }

    private void users() {
        on("user/login.json", r -> {
            if (!r.s("phone").isEmpty()) {
                User u = s.byPhone(r.s("phone"));
                if (u == null || !u.password.equals(r.s("password"))) {
                    throw err(101001, "手机号或密码错误");
                }
                return login(u);
            }
            Store.Partner p = partner(r, "");
            User u = s.byPartner(p.partner, p.openId);
            if (u == null) {
                throw err(Store.REGISTER_REQUIRED, "该账号尚未注册，请先绑定手机号");
            }
            return login(u);
        });
        on("user/join.json", r -> {
            String phone = r.s("phone");
            s.checkCode(phone, r.s("code"));
            User u = s.byPhone(phone);
            if (u == null) {
                if (r.s("password").length() < 6) {
                    throw err(Store.BAD_PARAM, "密码至少6位");
                }
                u = s.newUser(phone, r.s("password"), r.s("nickname", r.s("open_nickname")));
                u.gender = r.s("gender", "1");
                if (!r.s("open_avatar").isEmpty()) {
                    u.avatar = r.s("open_avatar");
                }
            } else if (r.s("partner").isEmpty()) {
                throw err(101003, "该手机号已注册");
            }
            if (!r.s("partner").isEmpty()) {
                link(u, partner(r, "open_"));
            }
            return login(u);
        });
        on("user/check_phone.json", r -> {
            User u = s.byPhone(r.s("phone"));
            if (u == null) {
                return o("status", "1", "message", "手机号可用");
            }
            boolean bound = !r.s("partner").isEmpty() && u.partners.stream().anyMatch(p -> p.partner.equals(r.s("partner")));
            String open = u.partners.isEmpty() ? "" : u.partners.get(0).nickname;
            return o("status", bound ? "3" : "2", "message", bound ? "该手机号已绑定其他" + r.s("partner") + "账号" : "该手机号已注册",
                    "user", o("uid", u.id, "nickanme", u.nickname, "nickname", u.nickname, "open_nickname", open));
        });
        on("user/send_phone_code.json", r -> {
            if (!r.s("phone").matches("1\\d{10}")) {
                throw err(Store.BAD_PARAM, "手机号格式错误");
            }
            s.newCode(r.s("phone"));
            return o();
        });
        on("user/verify_phone_code.json", r -> {
            s.checkCode(r.s("phone"), r.s("code"));
            return o();
        });
        on("user/update_password.json", r -> {
            s.checkCode(r.s("phone"), r.s("code"));
            User u = found(s.byPhone(r.s("phone")), "用户");
            u.password = r.s("password");
            return s.user(u, u);
        });
        on("user/reset_password.json", r -> {
            User u = r.s("phone").isEmpty() ? r.need() : found(s.byPhone(r.s("phone")), "用户");
            if ("phone".equals(r.s("verify_type"))) {
                s.checkCode(r.s("phone"), r.s("code"));
            } else if (!u.password.equals(r.s("old_password"))) {
                throw err(101004, "原密码错误");
            }
            u.password = r.s("password");
            return o();
        });
        on("user/rebind_phone.json", r -> {
            User u = r.need();
            s.checkCode(u.phone, r.s("old_code"));
            s.checkCode(r.s("new_phone"), r.s("new_code"));
            if (s.byPhone(r.s("new_phone")) != null) {
                throw err(101003, "该手机号已注册");
            }
            u.phone = r.s("new_phone");
            return o();
        });
        on("user/me.json", r -> center(r.need()));
        on("user/info.json", r -> {
            User u = r.need();
            Map<String, Object> m = login(u);
            s.tokens.remove((String) m.remove("access_token"));
            return m;
        });
        on("user/logout.json", r -> {
            r.need();
            s.tokens.remove(r.s("access_token"));
            return o("load_url", s.base + "/user/web_logout.html");
        });
        on("user/update.json", r -> {
            User u = r.need();
            for (String k : new String[]{"nickname", "description", "gender", "avatar", "cover"}) {
                String v = r.p.get(k);
                if (v == null) {
                    continue;
                }
                switch (k) {
                    case "nickname":
                        if (v.trim().isEmpty()) {
                            throw err(Store.BAD_PARAM, "昵称不能为空");
                        }
                        u.nickname = v.trim();
                        break;
                    case "description":
                        u.description = v;
                        break;
                    case "gender":
                        u.gender = v;
                        break;
                    case "avatar":
                        u.avatar = v;
                        break;
                    default:
                        u.cover = v;
                }
            }
            return o();
        });
        on("user/bind_partner_account.json", r -> {
            link(r.need(), partner(r, ""));
            return o();
        });
        on("user/unbind_partner_account.json", r -> {
            User u = r.need();
            if (!u.partners.removeIf(p -> p.partner.equals(r.s("partner")))) {
                throw err(Store.NOT_FOUND, "未绑定该账号");
            }
            return o();
        });
        on("user/check_in.json user/sign.json", r -> {
            User u = r.need();
            if (s.doneToday(u, "check_in")) {
                throw err(102001, "今天已经签到过了");
            }
            int exp = u.experience, pea = u.peanut;
            s.act(u, "check_in");
            return o("peanut", u.peanut - pea, "experience", u.experience - exp, "user", progress(u));
        });
        on("user/level_task.json", r -> {
            User u = r.need();
            boolean pea = "peanut".equals(r.s("type"));
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (String[] t : Store.TASKS) {
                tasks.add(o("type", t[0], "name", t[1], "description", t[2] + (pea ? "，花生+" + t[4] : "，经验+" + t[3]),
                        "complete", s.doneToday(u, t[0])));
            }
            return o("user", progress(u), "task_list", tasks);
        });
        on("user/level_info.json", r -> {
            User u = r.need();
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = 0; i < Store.GRADES.length; i++) {
                l.add(o("grade", i + 1, "experience", Store.GRADES[i]));
            }
            return o("grade_info", o("name", "等级", "list", l), "user", progress(u));
        });
        on("user/share.json", r -> {
            s.act(r.need(), "share");
            return o();
        });
        on("user/notify_setting.json user/notify_settings.json", r -> {
            User u = r.need();
            List<Map<String, Object>> l = pushList(u);
            if ("GET".equals(r.method)) {
                return l;
            }
            Map<String, Object> m = o();
            for (int i = 0; i < l.size(); i++) {
                m.put(Store.PUSH[i], l.get(i));
            }
            return m;
        });
        on("user/set_notify.json", r -> {
            User u = r.need();
            int v = (int) r.l("setting");
            if (java.util.Arrays.stream(Store.PUSH_VALUES).noneMatch(n -> n == Math.abs(v))) {
                throw err(Store.BAD_PARAM, "设置项错误");
            }
            if (v > 0) {
                u.pushOff.remove(v);
            } else {
                u.pushOff.add(-v);
            }
            Map<String, Object> m = o();
            List<Map<String, Object>> l = pushList(u);
            for (int i = 0; i < l.size(); i++) {
                m.put(Store.PUSH[i], l.get(i));
            }
            return m;
        });
        on("skin/list.json", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Skin k : s.skins.values()) {
                boolean owned = k.free || (r.user != null && r.user.skins.contains(k.id));
                rows.add(o("id", String.valueOf(k.id), "name", k.title, "title", k.title, "cover", s.fileUrl("skin" + k.id + ".png"),
                        "preview", s.fileUrl("skin" + k.id + ".png"), "size", s.files.get(Store.skinFile(k)).body.length,
                        "status", owned, "amount", k.amount, "free", k.free, "package_name", k.packageName,
                        "peanut_count", k.amount, "md5", k.md5, "download_url", owned ? s.fileUrl(Store.skinFile(k)) : ""));
            }
            return page(rows.size(), slice(rows, r));
        });
        on("skin/get.json", r -> {
            User u = r.need();
            Store.Skin k = found(s.skins.get(r.l("skin_id", r.l("id"))), "皮肤");
            if (!k.free && !u.skins.contains(k.id)) {
                if (u.peanut < k.amount) {
                    throw err(103001, "花生不足");
                }
                u.peanut -= k.amount;
                u.skins.add(k.id);
            }
            return o("peanut", u.peanut, "md5", k.md5, "download_url", s.fileUrl(Store.skinFile(k)));
        });
        on("upload/base64.json upload/image.json", r -> {
            byte[] data;
            String type = "image/png";
            if (!r.files.isEmpty()) {
                HsServer.Part p = r.files.values().iterator().next();
                data = p.data;
                type = p.type;
            } else {
                String b = r.s("image").replaceFirst("^data:[^,]*,", "").replaceAll("\\s", "");
                if (b.isEmpty()) {
                    throw err(Store.BAD_PARAM, "没有图片");
                }
                try {
                    data = Base64.getDecoder().decode(b);
                } catch (IllegalArgumentException e) {
                    throw err(Store.BAD_PARAM, "图片格式错误");
                }
            }
            String name = "upload/" + s.id() + (type.contains("jpeg") || type.contains("jpg") ? ".jpg" : ".png");
            s.files.put(name, new Raw(200, type, data));
            String url = s.fileUrl(name);
            return o("img_url", url, "url", url);
        });
    }

    // ---- writing: stories (chapters), albums (novels), reviews, posts ----

    private Story ownStory(Req r) {
        // a draft pushed again from the app names its story only by the app's temp_id
        Story st = r.l("story_id") == 0 && !r.s("temp_id").isEmpty() && r.user != null
                ? found(filter(s.stories.values(), x -> x.uid == r.user.id && x.tempId.equals(r.s("temp_id"))).stream().findFirst().orElse(null), "章节")
                : found(s.stories.get(r.l("story_id")), "章节");
        if (st.uid != r.need().id) {
            throw err(Store.FORBIDDEN, "无权操作");
        }
        return st;
    }

    private Album ownAlbum(Req r) {
        Album a = found(s.albums.get(r.l("album_id")), "作品");
        if (a.uid != r.need().id) {
            throw err(Store.FORBIDDEN, "无权操作");
        }
        return a;
    }

    private void fill(Story st, Req r, boolean create) {
        if (r.p.containsKey("title")) {
            st.title = r.s("title");
        }
        if (r.p.containsKey("content")) {
            st.content = r.s("content");
            String text = st.content.replaceAll("<[^>]*>", "");
            st.summary = text.length() > 80 ? text.substring(0, 80) : text;
        }
        if (r.p.containsKey("tags") && (create || !r.s("tags").isEmpty())) {
            st.tags = s.splitTags(r.s("tags"));
        }
        st.topic = r.s("topic", st.topic);
        st.synWeibo = "1".equals(r.s("syn_weibo"));
        long albumId = r.l("album_id", st.albumId);
        if (albumId != st.albumId) {
            Album old = s.albums.get(st.albumId);
            if (old != null) {
                old.stories.remove(st.id);
            }
            Album a = albumId == 0 ? null : found(s.albums.get(albumId), "作品");
            if (a != null && a.uid != st.uid) {
                throw err(Store.FORBIDDEN, "无权操作");
            }
            if (a != null) {
                a.stories.add(st.id);
            }
            st.albumId = albumId;
        }
        boolean draft = "draft".equals(r.s("save")) && !"2".equals(r.s("publish"));
        if (create) {
            st.status = draft ? 0 : 1;
        } else if (!draft) {
            st.status = 1;
        }
        if (st.status != 0) {
            s.act(s.users.get(st.uid), "create_story");
        }
        st.updated = now();
        Album a = s.albums.get(st.albumId);
        if (a != null) {
            a.updated = st.updated;
        }
    }

    private Map<String, Object> saved(Story st, Req r) {
        return o("story_id", st.id, "id", st.id, "version", st.version, "status", st.status, "local_id", r.s("temp_id"),
                "temp_id", r.s("temp_id"));
    }

    private List<Story> storiesOf(long uid, boolean drafts) {
        List<Story> l = filter(s.stories.values(), x -> x.uid == uid && (drafts || x.status != 0));
        l.sort(Comparator.comparingLong((Story x) -> x.updated).reversed());
        return l;
    }

    private Map<String, Object> storyRows(List<Story> l, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Story x : slice(l, r)) {
            rows.add(s.story(x, r.user, false));
        }
        return page(l.size(), rows);
    }

    private void writing() {
        on("story/create.json", r -> {
            User u = r.need();
            Story st = new Story();
            st.id = s.id();
            st.uid = u.id;
            st.created = now();
            st.type = (int) r.l("type", 1);
            st.tempId = r.s("temp_id");
            s.stories.put(st.id, st);
            try {
                fill(st, r, true);
            } catch (HsServer.ApiErr e) {
                s.stories.remove(st.id);
                throw e;
            }
            return saved(st, r);
        });
        on("story/update.json story/review.json", r -> {
            Story st = ownStory(r);
            if (r.l("version") > 0 && r.l("version") < st.version) {
                throw err(104001, "内容已在别处修改，请先同步");
            }
            fill(st, r, false);
            st.version++;
            if (r.path.endsWith("review.json")) {
                st.status = 5;
            }
            return saved(st, r);
        });
        on("story/syncStory.json", r -> {
            Story st = found(s.stories.get(r.l("story_id")), "章节");
            if (st.status == 0 && (r.user == null || r.user.id != st.uid)) {
                throw err(Store.NOT_FOUND, "章节不存在");
            }
            return s.story(st, r.user, true);
        });
        on("story/show.json", r -> {
            Story st = found(s.stories.get(r.l("story_id")), "章节");
            st.reads++;
            read(r.user, "story", st.id);
            Album a = s.albums.get(st.albumId);
            Map<String, Object> m = s.story(st, r.user, false);
            Map<String, Object> share = share(st.title, st.summary, a == null ? "" : a.cover, m.get("content_url").toString());
            m.putAll(o("share", share, "share_txt", st.title, "weibo_share", st.title,
                    "footer_bar", o("show", true, "menu_list", o("write_story", o("name", "写故事", "action", "hsvread://writer")))));
            return m;
        });
        on("story/delete.json", r -> {
            Story st = ownStory(r);
            s.stories.remove(st.id);
            Album a = s.albums.get(st.albumId);
            if (a != null) {
                a.stories.remove(st.id);
                a.updated = now();
            }
            dropTarget("story", st.id);
            return o();
        });
        on("user/story_list.json", r -> {
            if (r.l("album_id") > 0) {
                Album a = found(s.albums.get(r.l("album_id")), "作品");
                boolean own = r.user != null && r.user.id == a.uid;
                List<Story> l = new ArrayList<>();
                for (long id : a.stories) {
                    Story st = s.stories.get(id);
                    if (st != null && (own || st.status != 0)) {
                        l.add(st);
                    }
                }
                return storyRows(l, r);
            }
            if (r.l("story_uid") > 0) {
                return storyRows(storiesOf(r.l("story_uid"), false), r);
            }
            return storyRows(storiesOf(r.need().id, true), r);
        });
        on("album/list_to_me.json", r -> {
            User u = r.need();
            List<Album> l = filter(s.albums.values(), a -> a.uid == u.id);
            Collections.reverse(l);
            return albumRows(l, r);
        });
        on("album/show.json album/section.json", r -> {
            Album a = found(s.albums.get(r.l("album_id")), "作品");
            Map<String, Object> album = s.album(a, r.user);
            album.putAll(o("tags", a.tags, "author", s.users.get(a.uid).nickname, "collection_count", album.get("fav_count"),
                    "discussion_count", album.get("post_count"), "collected", album.get("faved")));
            Map<String, Object> m = o("album", album, "user", s.user(s.users.get(a.uid), r.user),
                    "isself", r.user != null && r.user.id == a.uid, "share_txt", a.title,
                    "share", share(a.title, a.intro, a.cover, s.base + "/album/page.html?album_id=" + a.id));
            List<Story> l = s.published(a);
            if (r.user != null && r.user.id == a.uid) {
                l.clear();
                for (long id : a.stories) {
                    l.add(s.stories.get(id));
                }
            }
            m.put("story_lists", storyRows(l, r));
            List<Story> pub = s.published(a);
            if ("desc".equals(r.s("sort"))) {
                Collections.reverse(pub);
            }
            m.putAll(storyRows(pub, r));
            m.put("section", o("roles", s.roles(a)));
            m.put("roles", s.roles(a));
            return m;
        });
        on("album/create.json", r -> {
            User u = r.need();
            if (r.s("title").trim().isEmpty()) {
                throw err(Store.BAD_PARAM, "请填写书名");
            }
            Album a = new Album();
            a.id = s.id();
            a.uid = u.id;
            a.created = a.updated = now();
            editAlbum(a, r);
            s.albums.put(a.id, a);
            return s.album(a, u);
        });
        on("album/edit.json", r -> {
            Album a = ownAlbum(r);
            editAlbum(a, r);
            return s.album(a, r.user);
        });
        on("album/del.json", r -> {
            Album a = ownAlbum(r);
            s.albums.remove(a.id);
            for (long id : a.stories) {
                Story st = s.stories.get(id);
                if (st != null) {
                    st.albumId = 0;
                }
            }
            dropTarget("album", a.id);
            s.posts.values().removeIf(p -> p.albumId == a.id);
            return o();
        });
        on("album/add_story.json", r -> {
            Album a = ownAlbum(r);
            Story st = ownStory(r);
            Album old = s.albums.get(st.albumId);
            if (old != null) {
                old.stories.remove(st.id);
            }
            a.stories.add(st.id);
            st.albumId = a.id;
            a.updated = now();
            return o();
        });
        on("album/remove_story.json", r -> {
            Album a = ownAlbum(r);
            if (!a.stories.remove(r.l("story_id"))) {
                throw err(Store.NOT_FOUND, "章节不在该作品中");
            }
            Story st = s.stories.get(r.l("story_id"));
            if (st != null) {
                st.albumId = 0;
            }
            a.updated = now();
            return o();
        });
        on("album/change_sort.json", r -> {
            Album a = ownAlbum(r);
            long id = r.l("story_id");
            if (!a.stories.remove(id)) {
                throw err(Store.NOT_FOUND, "章节不在该作品中");
            }
            int at = a.stories.indexOf(r.l("last_id"));
            a.stories.add(at + 1, id);
            a.updated = now();
            return o("album", s.album(a, r.user));
        });
        on("album/review_info.json", r -> {
            Album a = ownAlbum(r);
            if (a.review == null) {
                return new ArrayList<>();
            }
            Map<String, Object> m = new HashMap<>(a.review);
            m.putAll(o("album_id", a.id, "status", a.reviewStatus, "frequency", a.reviewFreq));
            return m;
        });
        on("album/review.json", r -> {
            Album a = ownAlbum(r);
            if (a.reviewFreq >= 3) {
                throw err(105001, "申请次数已用完");
            }
            if ("1".equals(a.reviewStatus)) {
                throw err(105002, "正在审核中");
            }
            Map<String, String> rv = new HashMap<>();
            for (String k : new String[]{"intro", "ending", "idea", "event", "feature", "contact"}) {
                if (r.s(k).trim().isEmpty()) {
                    throw err(Store.BAD_PARAM, "请填写完整");
                }
                rv.put(k, r.s(k));
            }
            a.review = rv;
            a.reviewStatus = "1";
            a.reviewFreq++;
            return o("status", a.reviewStatus, "frequency", a.reviewFreq);
        });
        on("post/create.json", r -> {
            User u = r.need();
            Album a = found(s.albums.get(r.l("album_id")), "作品");
            if (r.s("title").trim().isEmpty() || r.s("content").trim().isEmpty()) {
                throw err(Store.BAD_PARAM, "标题和内容不能为空");
            }
            Post p = new Post();
            p.id = s.id();
            p.albumId = a.id;
            p.uid = u.id;
            p.title = r.s("title");
            p.content = r.s("content");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img[^>]+src=\"([^\"]+)\"").matcher(p.content);
            while (m.find()) {
                p.images.add(m.group(1));
            }
            p.created = now();
            s.posts.put(p.id, p);
            s.act(u, "create_post");
            return s.post(p, u);
        });
        on("post/show.json", r -> {
            Post p = found(s.posts.get(r.l("post_id")), "帖子");
            p.reads++;
            return s.post(p, r.user);
        });
        on("post/list_to_me.json", r -> {
            User u = r.need();
            List<Post> l = filter(s.posts.values(), p -> p.uid == u.id);
            Collections.reverse(l);
            return postRows(l, r);
        });
        on("config/write_sorts.json", r -> {
            List<Map<String, Object>> cs = new ArrayList<>();
            for (Store.Cate c : s.cates.values()) {
                cs.add(o("id", c.id, "name", c.name));
            }
            return o("cates", cs, "tags", s.editorTags);
        });
    }

    private void editAlbum(Album a, Req r) {
        a.title = r.s("title", a.title);
        a.intro = r.p.containsKey("intro") ? r.s("intro") : a.intro;
        a.cover = r.s("cover", a.cover);
        a.bookCover = r.s("book_cover", a.bookCover);
        if (r.p.containsKey("tags")) {
            a.tags = s.splitTags(r.s("tags"));
        }
        if (r.l("cate_id") > 0) {
            a.cateId = found(s.cates.get(r.l("cate_id")), "分类").id;
        }
        a.updated = now();
    }

    private Map<String, Object> share(String title, String text, String image, String link) {
        return o("title", title, "text", text, "share_text", title + " " + link, "image", image, "link", link);
    }

    private void dropTarget(String type, long id) {
        s.likes.removeIf(e -> e.type.equals(type) && e.id == id);
        s.favs.removeIf(e -> e.type.equals(type) && e.id == id);
        s.comments.values().removeIf(c -> type.equals(c.type) && c.target == id);
    }

    private void read(User u, String type, long id) {
        if (u != null) {
            s.reads.removeIf(e -> e.uid == u.id && e.type.equals(type) && e.id == id);
            s.reads.add(new Edge(u.id, type, id, now()));
        }
    }

    private Object albumRows(List<Album> l, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Album a : slice(l, r)) {
            rows.add(s.album(a, r.user));
        }
        return page(l.size(), rows);
    }

    private Object postRows(List<Post> l, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post p : slice(l, r)) {
            rows.add(s.post(p, r.user));
        }
        return page(l.size(), rows);
    }

    // ---- reading, likes, favourites, peanuts ----

    /** The liked/faved target: Layer B sends type + id, the old layer story_id. */
    private String type(Req r) {
        return r.s("type", "story");
    }

    private long target(Req r) {
        long id = r.l("id", r.l(type(r) + "_id"));
        if (id == 0) {
            id = r.l("story_id");
        }
        if (s.ownerOf(type(r), id) == 0) {
            throw err(Store.NOT_FOUND, "内容不存在");
        }
        return id;
    }

    private Object favResult(String type, long id) {
        return o("fav_count", Store.count(s.favs, type, id), "like_count", Store.count(s.likes, type, id));
    }

    private void reading() {
        on("album/download.json", r -> {
            Album a = found(s.albums.get(r.l("album_id")), "作品");
            List<Story> pub = s.published(a);
            int index = 0;
            for (int i = 0; i < pub.size(); i++) {
                if (pub.get(i).id == r.l("story_id")) {
                    index = i;
                }
            }
            Raw z = s.bookZip(a);
            return o("album_id", a.id, "version_time", s.versionTime(a), "md5", Store.md5(z.body),
                    "download_url", s.fileUrl("book/" + a.id + ".zip"), "chapter", o("chapter_index", index, "chapter_count", pub.size()));
        });
        on("album/read.json", r -> {
            Album a = found(s.albums.get(r.l("album_id")), "作品");
            List<Story> pub = s.published(a);
            int i = (int) r.l("chapter_index");
            if (i >= 0 && i < pub.size()) {
                pub.get(i).reads++;
                read(r.user, "story", pub.get(i).id);
            }
            a.reads++;
            read(r.user, "album", a.id);
            if (r.user != null) {
                s.act(r.user, "read");
            }
            String link = s.base + "/album/page.html?album_id=" + a.id;
            return o("share", share(a.title, a.intro, a.cover, link), "follow", Store.has(s.favs, r.user, "album", a.id),
                    "send", r.user == null || r.user.id != a.uid);
        });
        on("peanut/send.json", r -> {
            User u = r.need();
            Album a = found(s.albums.get(r.l("album_id")), "作品");
            long amount = r.l("amount");
            if (amount <= 0) {
                throw err(Store.BAD_PARAM, "打赏数量错误");
            }
            if (a.uid == u.id) {
                throw err(103002, "不能打赏自己的作品");
            }
            if (u.peanut < amount) {
                throw err(103001, "花生不足");
            }
            u.peanut -= amount;
            s.users.get(a.uid).peanut += amount;
            a.peanuts += amount;
            s.act(u, "send_peanut");
            return o("peanut", u.peanut, "amount", amount);
        });
        on("like/add.json like/remove.json", r -> {
            User u = r.need();
            String t = type(r);
            long id = target(r);
            Store.toggle(s.likes, u.id, t, id, r.path.endsWith("add.json"));
            return favResult(t, id);
        });
        on("fav/add.json fav/remove.json", r -> {
            User u = r.need();
            String t = type(r);
            long id = target(r);
            Store.toggle(s.favs, u.id, t, id, r.path.endsWith("add.json"));
            return favResult(t, id);
        });
        on("fav/delete.json", r -> {
            User u = r.need();
            for (String id : r.s("ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    Store.toggle(s.favs, u.id, type(r), Long.parseLong(id.trim()), false);
                }
            }
            return o();
        });
        on("user/fav_list.json user/like_list.json", r -> {
            User u = r.need();
            String t = type(r);
            List<Edge> l = filter(r.path.contains("fav") ? s.favs : s.likes, e -> e.uid == u.id && e.type.equals(t));
            Collections.reverse(l);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Edge e : slice(l, r)) {
                Map<String, Object> m;
                if ("album".equals(t)) {
                    m = s.album(s.albums.get(e.id), u);
                } else if ("post".equals(t)) {
                    m = s.post(s.posts.get(e.id), u);
                } else {
                    m = s.story(s.stories.get(e.id), u, false);
                }
                String k = r.path.contains("fav") ? "fav" : "like";
                m.put(k + "_time", e.time / 1000);
                m.put(k + "_date", Store.date(e.time));
                rows.add(m);
            }
            return page(l.size(), rows);
        });
    }

    // ---- follows, messages, comments ----

    private Map<String, Object> fan(User u, Edge e, User v) {
        Map<String, Object> m = s.user(u, v);
        m.put("follow_date", Store.date(e.time));
        m.put("follow_time", e.time / 1000);
        return m;
    }

    private void social() {
        on("follow/user.json", r -> {
            User u = r.need();
            User t = found(s.users.get(r.l("follow_uid")), "用户");
            if (t == u) {
                throw err(Store.BAD_PARAM, "不能关注自己");
            }
            Store.toggle(s.follows, u.id, "user", t.id, !"remove".equals(r.s("action")));
            return o("follow_status", Store.has(s.follows, u, "user", t.id), "fans_count", s.fansOf(t.id).size());
        });
        on("follow/tag.json", r -> {
            User u = r.need();
            Tag t = found(s.tags.get(r.l("tag_id")), "标签");
            Store.toggle(s.follows, u.id, "tag", t.id, !"remove".equals(r.s("action")));
            return s.tag(t, u);
        });
        on("follow/user_list.json", r -> {
            User u = r.need();
            List<Edge> l = filter(s.follows, e -> e.uid == u.id && e.type.equals("user"));
            Collections.reverse(l);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Edge e : slice(l, r)) {
                rows.add(fan(s.users.get(e.id), e, u));
            }
            return page(l.size(), rows);
        });
        on("follow/users.json", r -> {
            long uid = r.l("uid") > 0 ? r.l("uid") : r.need().id;
            List<Edge> l = s.fansOf(uid);
            Collections.reverse(l);
            if (r.user != null && r.user.id == uid) {
                r.user.marks.put("fans", now());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Edge e : slice(l, r)) {
                rows.add(fan(s.users.get(e.uid), e, r.user));
            }
            return page(l.size(), rows);
        });
        on("follow/lists.json", r -> {
            User u = r.need();
            List<Edge> l = filter(s.follows, e -> e.uid == u.id);
            Collections.reverse(l);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Edge e : slice(l, r)) {
                rows.add(card(e.type, e.id, u, e.time));
            }
            return page(l.size(), rows);
        });
        on("operation/recommend_follow.json", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Tag t : s.tags.values()) {
                if (!Store.has(s.follows, r.user, "tag", t.id)) {
                    rows.add(card("tag", t.id, r.user, 0));
                }
            }
            for (User x : s.users.values()) {
                if (x != r.user && !Store.has(s.follows, r.user, "user", x.id) && !storiesOf(x.id, false).isEmpty()) {
                    rows.add(card("user", x.id, r.user, 0));
                }
            }
            return o("name", "推荐关注", "items", o("recommend_items", page(rows.size(), slice(rows, r)), "imgs", o("data", banners())));
        });
        on("message/center.json", r -> {
            User u = r.need();
            return counts(u);
        });
        on("like/list_to_me.json", r -> {
            User u = r.need();
            List<Edge> l = s.likesTo(u);
            Collections.reverse(l);
            u.marks.put("likes", now());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Edge e : slice(l, r)) {
                Map<String, Object> target = "post".equals(e.type) ? s.post(s.posts.get(e.id), u) : s.story(s.stories.get(e.id), u, false);
                if ("post".equals(e.type)) {
                    List<String> imgs = s.posts.get(e.id).images;
                    target.put("image", imgs.isEmpty() ? "" : imgs.get(0));
                }
                rows.add(o("type", e.type, "story", "post".equals(e.type) ? o() : target, "post", "post".equals(e.type) ? target : o(),
                        "user", s.user(s.users.get(e.uid), u), "create_date", Store.date(e.time), "create_time", e.time / 1000));
            }
            return page(l.size(), rows);
        });
        on("comment/list_to_me.json", r -> {
            User u = r.need();
            List<Comment> l = s.commentsTo(u);
            Collections.reverse(l);
            u.marks.put("comments", now());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Comment c : slice(l, r)) {
                rows.add(s.comment(c, u));
            }
            return page(l.size(), rows);
        });
        on("message/list_to_me.json", r -> {
            User u = r.need();
            u.marks.put("official", now());
            List<Store.Msg> l = new ArrayList<>(s.officials);
            Collections.reverse(l);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Msg m : slice(l, r)) {
                rows.add(o("id", m.id, "content", m.content, "create_time", m.created / 1000, "create_date", Store.date(m.created),
                        "user", o("id", 0, "avatar", "", "nickname", "官方")));
            }
            return page(l.size(), rows);
        });
        on("message/pull.json", r -> {
            List<Map<String, Object>> changed = new ArrayList<>();
            String sv = r.s("story_version");
            if (sv.startsWith("[")) {
                for (JsonElement e : (JsonArray) JsonParser.parseString(sv)) {
                    JsonObject v = e.getAsJsonObject();
                    Story st = v.has("story_id") ? s.stories.get(v.get("story_id").getAsLong()) : null;
                    if (st != null && v.has("version") && st.version != v.get("version").getAsInt()) {
                        changed.add(o("story_id", st.id, "version", st.version));
                    }
                }
            }
            Map<String, Object> c = r.user == null ? null : counts(r.user);
            int unread = c == null ? 0 : (int) c.get("follower_count") + (int) c.get("like_count") + (int) c.get("comment_count")
                    + (int) c.get("official_message_count");
            long t = now() / 1000;
            boolean findUpdate = r.user != null && relayUpdate(r.user);
            List<Map<String, Object>> find = new ArrayList<>();
            find.add(o("title", "花生能量", "sub_title", "签到领花生", "link", s.base + "/peanut/energy.html", "have_update",
                    r.user != null && !s.doneToday(r.user, "check_in")));
            find.add(o("title", "故事接龙", "sub_title", "接着写下去", "link", s.base + "/relay/index.html", "have_update", findUpdate));
            find.add(o("title", "专题", "sub_title", s.tags.size() + "个标签", "link", s.base + "/collection/index.html", "have_update", false));
            find.add(o("title", "官方消息", "sub_title", s.officials.get(s.officials.size() - 1).content,
                    "link", s.base + "/message/official_list.html", "have_update", c != null && (int) c.get("official_message_count") > 0));
            return o("personal_center_update", unread > 0, "kill_hijacker", false, "relay_version", filter(s.comments.values(), x -> "relay".equals(x.type)).size(),
                    "story_version_update", HsServer.GSON.toJson(changed), "relay_update", findUpdate,
                    "enter_app_image", o("image", s.splash[0], "link", s.splash[1], "duration", Integer.parseInt(s.splash[2]),
                            "start_time", t - 86400, "end_time", t + 30 * 86400),
                    "find_page", o("find_list", find, "have_update", find.stream().anyMatch(e -> (boolean) e.get("have_update"))));
        });
        on("comment/add.json", r -> {
            User u = r.need();
            Comment parent = s.comments.get(r.l("parent_id"));
            Comment c = new Comment();
            c.type = r.s("type", parent != null ? parent.type : "story");
            c.target = r.l(c.type + "_id", r.l("id"));
            if (c.target == 0 && parent != null) {
                c.target = parent.target;
            }
            if (s.ownerOf(c.type, c.target) == 0) {
                throw err(Store.NOT_FOUND, "内容不存在");
            }
            if (r.s("content").trim().isEmpty()) {
                throw err(Store.BAD_PARAM, "评论不能为空");
            }
            c.id = s.id();
            c.uid = u.id;
            c.parent = parent == null ? 0 : parent.id;
            c.content = r.s("content");
            c.created = now();
            s.comments.put(c.id, c);
            return s.comment(c, u);
        });
        on("comment/del.json", r -> {
            User u = r.need();
            Comment c = found(s.comments.get(r.l("comment_id")), "评论");
            if (c.uid != u.id && s.ownerOf(c.type, c.target) != u.id) {
                throw err(Store.FORBIDDEN, "无权删除");
            }
            s.comments.remove(c.id);
            s.comments.values().removeIf(x -> x.parent == c.id);
            return "post".equals(c.type) ? s.post(s.posts.get(c.target), u) : o();
        });
        on("relay/add.json", r -> {
            User u = r.need();
            Story st = found(s.stories.get(r.l("story_id")), "故事");
            if (r.s("content").trim().isEmpty()) {
                throw err(Store.BAD_PARAM, "内容不能为空");
            }
            Comment c = new Comment();
            c.id = s.id();
            c.type = "relay";
            c.target = st.id;
            c.uid = u.id;
            c.content = r.s("content");
            c.created = now();
            s.comments.put(c.id, c);
            return o("id", c.id);
        });
        on("relay/list_to_me.json", r -> {
            User u = r.need();
            u.marks.put("relay", now());
            List<Comment> l = filter(s.comments.values(), c -> "relay".equals(c.type) && c.uid == u.id);
            Collections.reverse(l);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Comment c : slice(l, r)) {
                Story st = s.stories.get(c.target);
                Album a = st == null ? null : s.albums.get(st.albumId);
                rows.add(o("id", c.id, "title", st == null ? "" : st.title, "image", a == null ? "" : a.cover, "content", c.content,
                        "link", s.base + "/relay/index.html?storyId=" + c.target, "user", s.user(u, u),
                        "create_time", c.created / 1000));
            }
            return page(l.size(), rows);
        });
        on("user/show.json", r -> {
            User a = found(s.users.get(r.l("uid")), "用户");
            Map<String, Object> m = s.user(a, r.user);
            m.putAll(o("follow_count", s.fansOf(a.id).size(), "fans_count", s.fansOf(a.id).size(),
                    "following_count", filter(s.follows, e -> e.uid == a.id).size(), "isself", r.user == a,
                    "story_list", storyRows(storiesOf(a.id, false), r)));
            return m;
        });
        on("user/profile.json", r -> {
            User a = found(s.users.get(r.l("uid")), "用户");
            List<Album> l = filter(s.albums.values(), x -> x.uid == a.id && !s.published(x).isEmpty());
            return o("user", s.user(a, r.user), "album_list", albumRows(l, r));
        });
        on("user/status_list.json", r -> {
            User a = found(s.users.get(r.l("uid")), "用户");
            List<Object[]> l = new ArrayList<>();
            for (Story st : storiesOf(a.id, false)) {
                Album al = s.albums.get(st.albumId);
                l.add(new Object[]{st.updated, "create_story", o("title", st.title, "story_id", st.id,
                        "album", al == null ? o() : o("album_title", al.title, "album_id", al.id, "title", al.title))});
            }
            for (Post p : filter(s.posts.values(), p -> p.uid == a.id)) {
                Album al = s.albums.get(p.albumId);
                l.add(new Object[]{p.created, "create_post", o("title", p.title, "post_id", p.id, "post", o("title", p.title, "post_id", p.id),
                        "album", al == null ? o("album_title", "", "album_id", "") : o("album_title", al.title, "album_id", al.id, "title", al.title))});
            }
            for (Comment c : filter(s.comments.values(), c -> c.uid == a.id && "post".equals(c.type))) {
                Post p = s.posts.get(c.target);
                User to = p == null ? null : s.users.get(p.uid);
                l.add(new Object[]{c.created, "comment_post", o("content", c.content, "post_id", c.target, "nickname", to == null ? "" : to.nickname,
                        "post", o("title", p == null ? "" : p.title, "post_id", c.target))});
            }
            for (Edge e : filter(s.follows, e -> e.uid == a.id && e.type.equals("user"))) {
                User f = s.users.get(e.id);
                l.add(new Object[]{e.time, "follow_user", o("nickname", f.nickname, "uid", f.id)});
            }
            l.sort((x, y) -> Long.compare((long) y[0], (long) x[0]));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object[] x : slice(l, r)) {
                rows.add(o("name", a.nickname, "type", x[1], "data", x[2], "create_time", (long) x[0] / 1000));
            }
            return page(l.size(), rows);
        });
    }

    private boolean relayUpdate(User u) {
        long mark = u.marks.getOrDefault("relay", 0L);
        for (Comment c : s.comments.values()) {
            if ("relay".equals(c.type) && c.uid != u.id && c.created > mark && s.ownerOf("story", c.target) == u.id) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> counts(User u) {
        List<Long> off = new ArrayList<>();
        for (Store.Msg m : s.officials) {
            off.add(m.created);
        }
        List<Long> com = new ArrayList<>();
        for (Comment c : s.commentsTo(u)) {
            com.add(c.created);
        }
        return o("follower_count", s.unread(u, "fans", Store.times(s.fansOf(u.id))),
                "like_count", s.unread(u, "likes", Store.times(s.likesTo(u))),
                "comment_count", s.unread(u, "comments", com), "official_message_count", s.unread(u, "official", off),
                "fans_count", s.unread(u, "fans", Store.times(s.fansOf(u.id))),
                "follow_count", s.unread(u, "fans", Store.times(s.fansOf(u.id))));
    }

    private Map<String, Object> card(String type, long id, User v, long since) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Story> l;
        Map<String, Object> m = o("type", type, "animation", false);
        if ("tag".equals(type)) {
            Tag t = s.tags.get(id);
            l = filter(s.stories.values(), x -> x.status != 0 && x.tags.contains(t.name));
            m.put("tag", s.tag(t, v));
        } else {
            l = storiesOf(id, false);
            m.put("user", s.user(s.users.get(id), v));
        }
        boolean update = false;
        for (Story x : l.subList(0, Math.min(3, l.size()))) {
            list.add(s.story(x, v, false));
            update |= since > 0 && x.updated > since;
        }
        m.put("story_list", list);
        m.put("have_update", update);
        return m;
    }

    List<Map<String, Object>> banners() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String[] b : s.banners) {
            l.add(o("image", b[0], "link", b[1]));
        }
        return l;
    }

    // ---- discovery: home, ranks, categories, search, tags ----

    private static final String[][] BOARDS = {{"hot", "人气榜"}, {"fav", "收藏榜"}, {"new", "新书榜"}};

    private List<Album> ranked(String type) {
        List<Album> l = filter(s.albums.values(), a -> !s.published(a).isEmpty());
        Comparator<Album> c;
        if ("fav".equals(type)) {
            c = Comparator.comparingInt(a -> Store.count(s.favs, "album", a.id));
        } else if ("new".equals(type)) {
            c = Comparator.comparingLong(a -> a.created);
        } else {
            c = Comparator.comparingInt(a -> a.reads);
        }
        l.sort(c.reversed().thenComparingLong(a -> a.id));
        return l;
    }

    private Object rankRows(String type, Req r) {
        List<Album> l = ranked(type);
        List<Map<String, Object>> rows = new ArrayList<>();
        int i = (r.page() - 1) * r.size();
        for (Album a : slice(l, r)) {
            Map<String, Object> m = s.album(a, r.user);
            m.put("rank", ++i);
            rows.add(m);
        }
        return page(l.size(), rows);
    }

    private List<Map<String, Object>> feed(User v) {
        List<Object[]> l = new ArrayList<>();
        for (Album a : s.albums.values()) {
            if (!s.published(a).isEmpty()) {
                l.add(new Object[]{s.versionTime(a) * 1000, s.album(a, v)});
            }
        }
        for (Post p : s.posts.values()) {
            l.add(new Object[]{p.created, s.post(p, v)});
        }
        l.sort((x, y) -> Long.compare((long) y[0], (long) x[0]));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] x : l) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) x[1];
            out.add(m);
        }
        return out;
    }

    private <T> List<T> match(Iterable<T> all, java.util.function.Function<T, String> text, String kw) {
        return filter(all, x -> !kw.isEmpty() && text.apply(x).toLowerCase().contains(kw.toLowerCase()));
    }

    private void discovery() {
        on("operation/show.json", r -> {
            switch (r.s("position")) {
                case "top_tab": {
                    List<Map<String, Object>> l = new ArrayList<>();
                    for (String[] t : s.homeTabs) {
                        l.add(o("id", t[0], "tabs_name", t[1]));
                    }
                    return l;
                }
                case "top_tab_data": {
                    List<Story> l = filter(s.stories.values(), x -> x.status != 0);
                    l.sort(Comparator.comparingLong((Story x) -> "2".equals(r.s("id")) ? x.created : x.reads).reversed());
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Story x : slice(l, r)) {
                        rows.add(s.story(x, r.user, false));
                    }
                    return o("imgs", o("data", banners()), "storys", o("data", rows, "count", l.size()));
                }
                case "recommend_tab": {
                    List<Map<String, Object>> l = new ArrayList<>();
                    for (Album a : ranked("hot")) {
                        l.add(s.album(a, r.user));
                    }
                    return o("banner", banners(), "recommend_novel", l.subList(0, Math.min(6, l.size())));
                }
                case "mix_recommend": {
                    List<Map<String, Object>> l = feed(r.user);
                    return page(l.size(), slice(l, r));
                }
                case "search_tip": {
                    List<Map<String, Object>> words = new ArrayList<>();
                    for (String w : s.hotWords) {
                        words.add(o("keyword", w));
                    }
                    List<Map<String, Object>> tags = new ArrayList<>();
                    for (Tag t : s.tags.values()) {
                        tags.add(o("keyword", t.name, "id", t.id));
                    }
                    return o("items", java.util.Arrays.asList(o("type", "key_list", "data", words), o("type", "tag", "data", tags)));
                }
                default:
                    throw err(Store.BAD_PARAM, "未知位置: " + r.s("position"));
            }
        });
        on("rank/list.json", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String[] b : BOARDS) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Album a : ranked(b[0])) {
                    rows.add(o("book_cover", a.bookCover.isEmpty() ? a.cover : a.bookCover, "title", a.title, "id", a.id, "album_id", a.id));
                }
                l.add(o("name", b[1], "type", b[0], "rows", rows));
            }
            return l;
        });
        on("rank/detail.json", r -> rankRows(r.s("type", "hot"), r));
        on("cate/list.json", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Cate c : s.cates.values()) {
                rows.add(o("cate_id", c.id, "id", c.id, "name", c.name, "image", c.image,
                        "count", filter(s.albums.values(), a -> a.cateId == c.id).size()));
            }
            return page(rows.size(), slice(rows, r));
        });
        on("cate/detail.json", r -> {
            long cate = r.l("cate_id");
            List<Album> l = filter(ranked("new".equals(r.s("sort")) ? "new" : "hot"), a -> a.cateId == cate);
            return albumRows(l, r);
        });
        on("search/all.json", r -> {
            String kw = r.s("keyword").trim();
            List<Album> albums = match(s.albums.values(), a -> a.title + " " + a.intro + " " + String.join(" ", a.tags), kw);
            albums.removeIf(a -> s.published(a).isEmpty());
            List<User> us = match(s.users.values(), u -> u.nickname, kw);
            List<Tag> ts = match(s.tags.values(), t -> t.name, kw);
            List<Story> st = match(filter(s.stories.values(), x -> x.status != 0), x -> x.title + " " + x.content, kw);
            List<Map<String, Object>> ul = new ArrayList<>(), tl = new ArrayList<>(), sl = new ArrayList<>();
            for (User u : slice(us, r)) {
                Map<String, Object> m = s.user(u, r.user);
                m.put("story_list", new ArrayList<>());
                ul.add(m);
            }
            for (Tag t : slice(ts, r)) {
                tl.add(s.tag(t, r.user));
            }
            for (Story x : slice(st, r)) {
                sl.add(s.story(x, r.user, false));
            }
            return o("novel", albumRows(albums, r), "users", page(us.size(), ul), "tags", page(ts.size(), tl),
                    "story_list", page(st.size(), sl));
        });
        on("search/more.json", r -> {
            String kw = r.s("keyword").trim();
            switch (r.s("type", "user")) {
                case "tag": {
                    List<Tag> ts = match(s.tags.values(), t -> t.name, kw);
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Tag t : slice(ts, r)) {
                        rows.add(s.tag(t, r.user));
                    }
                    return page(ts.size(), rows);
                }
                case "album":
                    return albumRows(match(s.albums.values(), a -> a.title + " " + a.intro, kw), r);
                default: {
                    List<User> us = match(s.users.values(), u -> u.nickname, kw);
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (User u : slice(us, r)) {
                        rows.add(s.user(u, r.user));
                    }
                    return page(us.size(), rows);
                }
            }
        });
        on("tag/profile.json", r -> {
            Tag t = found(s.tags.get(r.l("tag_id")), "标签");
            List<Story> l = filter(s.stories.values(), x -> x.status != 0 && x.tags.contains(t.name));
            l.sort(Comparator.comparingLong((Story x) -> "new".equals(r.s("sort")) ? x.created
                    : Store.count(s.likes, "story", x.id) * 10L + x.reads).reversed());
            return o("tag", s.tag(t, r.user), "story_list", storyRows(l, r), "footer_bar", o("show", false));
        });
    }

    // ---- feedback, config, update, stats ----

    private static boolean newerName(String server, String client) {
        String[] a = server.split("\\."), b = client.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private void misc() {
        on("operation/getQuestionList.json", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] q : s.faq) {
                rows.add(o("id", q[0], "question", q[1], "answer", q[2], "answer_url", s.base + "/operation/faq.html?id=" + q[0]));
            }
            Map<String, Object> m = page(rows.size(), slice(rows, r));
            if (r.user != null && "update".equals(r.s("get_update"))) {
                List<Store.Feedback> unread = filter(s.feedbacks, f -> f.uid == r.user.id && "1".equals(f.type) && !f.read);
                m.put("admin_update", o("id", unread.isEmpty() ? 0 : unread.get(0).id, "update", !unread.isEmpty()));
            }
            return m;
        });
        on("operation/feed_back.json", r -> {
            if (r.s("answer").trim().isEmpty()) {
                throw err(Store.BAD_PARAM, "请填写反馈内容");
            }
            Store.Feedback f = new Store.Feedback();
            f.id = s.id();
            f.uid = r.user == null ? 0 : r.user.id;
            f.text = r.s("answer");
            f.contact = r.s("contact");
            f.type = "2";
            f.created = now();
            s.feedbacks.add(f);
            return o("id", f.id);
        });
        on("operation/back_list.json", r -> {
            User u = r.need();
            List<Store.Feedback> l = filter(s.feedbacks, f -> f.uid == u.id);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Feedback f : slice(l, r)) {
                f.read = true;
                rows.add(o("id", f.id, "answer", f.text, "type", f.type, "contact", f.contact, "create_time", f.created / 1000));
            }
            return page(l.size(), rows);
        });
        on("operation/readback.json", r -> {
            User u = r.need();
            for (Store.Feedback f : s.feedbacks) {
                if (f.uid == u.id) {
                    f.read = true;
                }
            }
            return o();
        });
        on("config/check_app_update.json", r -> {
            String v = r.s("app_version", "22");
            boolean newer = v.matches("\\d+") ? s.appCode > Integer.parseInt(v) : newerName(s.appName, v);
            String link = newer ? s.fileUrl("app-" + s.appCode + ".apk") : "";
            return o("version_code", String.valueOf(s.appCode), "version_name", s.appName, "intro", s.appIntro,
                    "download_link", link, "apk_md5", s.appMd5, "force_update", newer && s.appForce, "has_update", newer);
        });
        on("config/editor.json", r -> o("version", s.editorVersion, "download_url", s.fileUrl("editor.zip")));
        on("config/tags.json", r -> new ArrayList<>(s.editorTags));
        on("stats/device_info.json", r -> {
            s.devices.add(new HashMap<>(r.p));
            return o();
        });
        on("report/add.json", r -> {
            if (r.s("content").trim().isEmpty()) {
                throw err(Store.BAD_PARAM, "请填写举报内容");
            }
            s.events.add(HsServer.o("kind", "report", "uid", r.need().id, "params", new HashMap<>(r.p)));
            return o();
        });
        on("stats/clickInfo.json", r -> {
            s.events.add(new HashMap<>(r.p));
            return null; // a beacon: answered without data
        });
    }
}
