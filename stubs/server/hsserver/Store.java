// Stands in for the backend's data: the in-memory state of the stand-in server, its seed and its JSON views.
package hsserver;

import static hsserver.HsServer.o;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Store {
    static final int INVALID_TOKEN = 100097;
    static final int REGISTER_REQUIRED = 101007;
    static final int BIND_REQUIRED = 101011;
    static final int BAD_PARAM = 100001;
    static final int NOT_FOUND = 100004;
    static final int FORBIDDEN = 100003;
    static final int SERVER_ERROR = 100500;
    static final int[] GRADES = {0, 50, 150, 400, 800, 1500, 3000};
    static final String[] PUSH = {"like", "follow", "comment", "daily_story"};
    static final String[] PUSH_NAMES = {"赞", "关注", "评论", "每日推荐"};
    /** the app's switch numbers (NotificationPresenter.TYPE_*): signed +n on, -n off */
    static final int[] PUSH_VALUES = {4, 2, 8, 32};

    static final class User {
        long id;
        String phone = "", password = "", nickname, gender = "1", avatar = "", cover = "", description = "";
        int peanut, experience;
        String signDay = "";
        final Set<Integer> pushOff = new HashSet<>();
        final List<Partner> partners = new ArrayList<>();
        final Set<Long> skins = new HashSet<>();
        final Map<String, Long> marks = new HashMap<>();
        long created;
    }

    static final class Partner {
        String partner, openId, nickname, avatar;
    }

    static final class Album {
        long id, uid, cateId, created, updated;
        String title, intro = "", cover = "", bookCover = "", contract = "0";
        List<String> tags = new ArrayList<>();
        final List<Long> stories = new ArrayList<>();
        int reads, peanuts;
        Map<String, String> review;
        String reviewStatus = "";
        int reviewFreq;
        /** role id, name, image, intro */
        final List<String[]> roles = new ArrayList<>();
    }

    static final class Story {
        long id, uid, albumId, created, updated;
        String title = "", content = "", summary = "", topic = "";
        // the app's local draft id, sent as temp_id when the story was created
        String tempId = "";
        List<String> tags = new ArrayList<>();
        int type = 1, status, version = 1, reads;
        boolean synWeibo;
    }

    static final class Post {
        long id, albumId, uid, created;
        String title, content;
        List<String> images = new ArrayList<>();
        int reads;
        boolean fine, top;
    }

    static final class Comment {
        long id, target, uid, parent, created;
        String type, content;
    }

    /** A like, favourite, follow or read: who, what kind, which id, when. */
    static final class Edge {
        final long uid, id, time;
        final String type;

        Edge(long uid, String type, long id, long time) {
            this.uid = uid;
            this.type = type;
            this.id = id;
            this.time = time;
        }
    }

    static final class Tag {
        long id, uid, created;
        String name, image = "";
    }

    static final class Msg {
        long id, created;
        String content;
    }

    static final class Feedback {
        long id, uid, created;
        String text, contact, type;
        boolean read;
    }

    static final class Skin {
        long id;
        String name, title, packageName, md5;
        int amount;
        boolean free;
    }

    static final class Cate {
        long id;
        String name, image;
    }

    final String base;
    long seq = 1000;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    /** phone -> {code, "1" once verified} */
    final Map<String, String[]> codes = new HashMap<>();
    String lastCode;
    final Map<Long, Album> albums = new LinkedHashMap<>();
    final Map<Long, Story> stories = new LinkedHashMap<>();
    final Map<Long, Post> posts = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, Tag> tags = new LinkedHashMap<>();
    final List<Edge> likes = new ArrayList<>(), favs = new ArrayList<>(), follows = new ArrayList<>(),
            reads = new ArrayList<>(), acts = new ArrayList<>();
    final List<Msg> officials = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<String[]> faq = new ArrayList<>();
    final Map<Long, Skin> skins = new LinkedHashMap<>();
    final Map<Long, Cate> cates = new LinkedHashMap<>();
    final List<String[]> banners = new ArrayList<>();
    final List<String> hotWords = new ArrayList<>();
    final List<String> editorTags = new ArrayList<>();
    final List<String[]> homeTabs = new ArrayList<>();
    final List<Map<String, Object>> devices = new ArrayList<>(), events = new ArrayList<>();
    final Map<String, HsServer.Raw> files = new HashMap<>();
    int appCode = 22, editorVersion = 0;
    String appName = "2.0.2", appIntro = "", appMd5 = "";
    boolean appForce;
    String[] splash;

    Store(String base) {
        this.base = base;
        Seed.fill(this);
    }

    long id() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static <T> T found(T t, String what) {
        if (t == null) {
            throw new HsServer.ApiErr(NOT_FOUND, what + "不存在");
        }
        return t;
    }

    static HsServer.ApiErr err(int code, String msg) {
        return new HsServer.ApiErr(code, msg);
    }

    // ---- users ----

    User userByToken(String token) {
        Long uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User byPartner(String partner, String openId) {
        for (User u : users.values()) {
            for (Partner p : u.partners) {
                if (p.partner.equals(partner) && p.openId.equals(openId)) {
                    return u;
                }
            }
        }
        return null;
    }

    User newUser(String phone, String password, String nickname) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.password = password;
        u.nickname = nickname == null || nickname.isEmpty() ? "读者" + u.id : nickname;
        u.avatar = image("avatar" + u.id, new Color(90 + (int) (u.id % 120), 140, 200));
        u.created = now();
        users.put(u.id, u);
        return u;
    }

    String token(User u) {
        String t = "tk" + u.id + Long.toHexString(new Random().nextLong());
        tokens.put(t, u.id);
        return t;
    }

    String newCode(String phone) {
        String c = String.format("%06d", new Random().nextInt(1000000));
        codes.put(phone, new String[]{c, ""});
        lastCode = c;
        // stands in for the SMS gateway: the person running the server reads the code here
        System.out.println("hs server: SMS code for " + phone + ": " + c);
        return c;
    }

    /** Checks and spends nothing: a code stays valid for its phone until a new one is sent. */
    void checkCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(code)) {
            throw err(101002, "验证码错误");
        }
        c[1] = "1";
    }

    int grade(User u) {
        int g = 0;
        for (int i = 0; i < GRADES.length; i++) {
            if (u.experience >= GRADES[i]) {
                g = i + 1;
            }
        }
        return g;
    }

    /** Records an action of the day; the first of its kind each day earns experience (and peanuts). */
    void act(User u, String kind) {
        String today = day(now());
        for (Edge e : acts) {
            if (e.uid == u.id && e.type.equals(kind) && day(e.time).equals(today)) {
                return;
            }
        }
        acts.add(new Edge(u.id, kind, 0, now()));
        for (String[] t : TASKS) {
            if (t[0].equals(kind)) {
                u.experience += Integer.parseInt(t[3]);
                u.peanut += Integer.parseInt(t[4]);
            }
        }
    }

    /** kind, name, description, experience, peanuts */
    static final String[][] TASKS = {
            {"check_in", "每日签到", "每天签到一次", "10", "5"},
            {"login", "每日登录", "每天登录一次", "2", "1"},
            {"read", "阅读", "每天阅读一章", "2", "1"},
            {"share", "分享", "每天分享一次", "2", "1"},
            {"create_post", "发帖", "每天发一个帖子", "3", "1"},
            {"create_story", "发布章节", "每天发布一章", "5", "2"},
            {"send_peanut", "打赏", "每天打赏一次", "3", "0"}};

    boolean doneToday(User u, String kind) {
        String today = day(now());
        for (Edge e : acts) {
            if (e.uid == u.id && e.type.equals(kind) && day(e.time).equals(today)) {
                return true;
            }
        }
        return false;
    }

    // ---- edges ----

    static Edge find(List<Edge> l, long uid, String type, long id) {
        for (Edge e : l) {
            if (e.uid == uid && e.type.equals(type) && e.id == id) {
                return e;
            }
        }
        return null;
    }

    static boolean has(List<Edge> l, User u, String type, long id) {
        return u != null && find(l, u.id, type, id) != null;
    }

    /** Adds or removes an edge; false when nothing changed. */
    static boolean toggle(List<Edge> l, long uid, String type, long id, boolean on) {
        Edge e = find(l, uid, type, id);
        if (on && e == null) {
            l.add(new Edge(uid, type, id, now()));
            return true;
        }
        if (!on && e != null) {
            l.remove(e);
            return true;
        }
        return false;
    }

    static int count(List<Edge> l, String type, long id) {
        int n = 0;
        for (Edge e : l) {
            if (e.type.equals(type) && e.id == id) {
                n++;
            }
        }
        return n;
    }

    static <T> List<T> filter(Iterable<T> all, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : all) {
            if (p.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    List<Story> published(Album a) {
        List<Story> l = new ArrayList<>();
        for (long sid : a.stories) {
            Story s = stories.get(sid);
            if (s != null && s.status != 0) {
                l.add(s);
            }
        }
        return l;
    }

    long ownerOf(String type, long id) {
        if ("post".equals(type)) {
            Post p = posts.get(id);
            return p == null ? 0 : p.uid;
        }
        if ("album".equals(type)) {
            Album a = albums.get(id);
            return a == null ? 0 : a.uid;
        }
        Story s = stories.get(id);
        return s == null ? 0 : s.uid;
    }

    /** Unread items of a category for the user: those newer than the last time the user opened it. */
    int unread(User u, String cat, List<Long> times) {
        long mark = u.marks.getOrDefault(cat, 0L);
        int n = 0;
        for (long t : times) {
            if (t > mark) {
                n++;
            }
        }
        return n;
    }

    List<Edge> likesTo(User u) {
        return filter(likes, e -> e.uid != u.id && ownerOf(e.type, e.id) == u.id);
    }

    List<Comment> commentsTo(User u) {
        return filter(comments.values(), c -> c.uid != u.id && !"relay".equals(c.type) && (ownerOf(c.type, c.target) == u.id
                || (comments.containsKey(c.parent) && comments.get(c.parent).uid == u.id)));
    }

    List<Edge> fansOf(long uid) {
        return filter(follows, e -> e.type.equals("user") && e.id == uid);
    }

    static List<Long> times(List<Edge> l) {
        List<Long> t = new ArrayList<>();
        for (Edge e : l) {
            t.add(e.time);
        }
        return t;
    }

    // ---- admin hooks ----

    void publishApp(int code, String name, String intro, boolean force) {
        appCode = code;
        appName = name;
        appIntro = intro;
        appForce = force;
        // The package is a zip with a plain-text AndroidManifest.xml and a classes.dex holding
        // only a short text line. A real Android APK carries a binary XML manifest, compiled dex
        // bytecode and a signature, so Android would not install this file. It gives a download at
        // app-CODE.apk and an md5 to check it against.
        byte[] apk = zip(new String[]{"AndroidManifest.xml", "<manifest versionCode=\"" + code + "\" versionName=\"" + name + "\"/>"},
                new String[]{"classes.dex", "dex\n"});
        appMd5 = md5(apk);
        files.put("app-" + code + ".apk", new HsServer.Raw(200, "application/vnd.android.package-archive", apk));
    }

    void addOfficial(String content) {
        Msg m = new Msg();
        m.id = id();
        m.content = content;
        m.created = now();
        officials.add(m);
    }

    void answerFeedback(long uid, String answer) {
        Feedback f = new Feedback();
        f.id = id();
        f.uid = uid;
        f.text = answer;
        f.type = "1";
        f.created = now();
        feedbacks.add(f);
    }

    // ---- files ----

    String fileUrl(String name) {
        return base + "/files/" + name;
    }

    /** Where a skin's package is served under /files/. */
    static String skinFile(Skin k) {
        return "skin/" + k.id + ".apk";
    }

    String image(String name, Color c) {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 80; y++) {
                img.setRGB(x, y, (x + y) % 20 < 10 ? c.getRGB() : c.darker().getRGB());
            }
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put(name + ".png", new HsServer.Raw(200, "image/png", bo.toByteArray()));
        return fileUrl(name + ".png");
    }

    /** A zip of name/text pairs with fixed entry times, so equal content gives an equal md5. */
    static byte[] zip(String[]... entries) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            for (String[] e : entries) {
                ZipEntry ze = new ZipEntry(e[0]);
                ze.setTime(0);
                z.putNextEntry(ze);
                z.write(e[1].getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }

    static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reader's zip of an album: one HTML file per published chapter in the folder <album id>/ (where the app unzips and reads them), plus a catalogue. */
    HsServer.Raw bookZip(Album a) {
        List<Story> l = published(a);
        String[][] entries = new String[l.size() + 1][];
        StringBuilder cat = new StringBuilder("[");
        for (int i = 0; i < l.size(); i++) {
            Story s = l.get(i);
            entries[i + 1] = new String[]{a.id + "/" + (i + 1) + ".html", "<html><body><h2>" + Pages.esc(s.title) + "</h2>" + s.content + "</body></html>"};
            cat.append(i == 0 ? "" : ",").append(HsServer.GSON.toJson(o("index", i + 1, "story_id", s.id, "title", s.title, "file", entries[i + 1][0])));
        }
        entries[0] = new String[]{"catalog.json", HsServer.GSON.toJson(o("album_id", a.id, "title", a.title)).replaceFirst("}$", ",\"chapters\":" + cat + "]}")};
        byte[] z = zip(entries);
        HsServer.Raw r = new HsServer.Raw(200, "application/zip", z);
        files.put("book/" + a.id + ".zip", r);
        return r;
    }

    long versionTime(Album a) {
        long t = a.updated;
        for (Story s : published(a)) {
            t = Math.max(t, s.updated);
        }
        return t / 1000;
    }

    // ---- JSON views (viewer-relative flags from v, which may be null) ----

    Map<String, Object> user(User u, User v) {
        if (u == null) {
            return o();
        }
        return o("uid", u.id, "id", u.id, "nickname", u.nickname, "nick_name", u.nickname, "avatar", u.avatar,
                "large_avatar", u.avatar, "small_avatar", u.avatar, "cover", u.cover, "description", u.description,
                "gender", u.gender, "weibo_verified_type", "none", "followed", has(follows, v, "user", u.id),
                "follow_status", has(follows, v, "user", u.id),
                "grade", grade(u), "peanut", u.peanut);
    }

    List<Map<String, Object>> tagList(List<String> names) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String n : names) {
            Tag t = tagByName(n, false);
            l.add(t == null ? o("id", 0, "name", n, "image", "") : o("id", t.id, "name", t.name, "image", t.image));
        }
        return l;
    }

    Tag tagByName(String name, boolean create) {
        for (Tag t : tags.values()) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        if (!create) {
            return null;
        }
        Tag t = new Tag();
        t.id = id();
        t.name = name;
        t.created = now();
        tags.put(t.id, t);
        return t;
    }

    List<String> splitTags(String s) {
        List<String> l = new ArrayList<>();
        // the writing screens send a JSON array such as ["热血","治愈"]
        for (String x : s.replaceAll("^\\s*\\[|\\]\\s*$|\"", "").split("[,，\\s]+")) {
            if (!x.isEmpty() && !l.contains(x)) {
                l.add(x);
                tagByName(x, true);
            }
        }
        return l;
    }

    Map<String, Object> story(Story s, User v, boolean full) {
        Album a = albums.get(s.albumId);
        Map<String, Object> m = o("id", s.id, "story_id", s.id, "title", s.title, "summary", s.summary, "intro", s.summary,
                "content_url", base + "/story/page.html?story_id=" + s.id, "image", a == null ? "" : a.cover,
                "cover", a == null ? "" : a.cover, "type", s.type, "status", s.status, "review", s.status == 5 ? "1" : "0",
                "topic", s.topic, "create_time", s.created / 1000, "update_time", s.updated / 1000,
                "create_date", date(s.created), "uid", s.uid, "user_id", s.uid, "user", user(users.get(s.uid), v),
                "like_count", count(likes, "story", s.id), "fav_count", count(favs, "story", s.id),
                "comment_count", filter(comments.values(), c -> "story".equals(c.type) && c.target == s.id).size(),
                "read_count", s.reads, "recent_read_count", s.reads, "tags", tagList(s.tags), "str_tags", String.join(",", s.tags),
                "version", s.version, "editable", v != null && v.id == s.uid, "show_icon", false,
                "liked", has(likes, v, "story", s.id), "faved", has(favs, v, "story", s.id), "sync_weibo", s.synWeibo);
        m.put("album_id", s.albumId);
        m.put("album", a == null ? o("album_id", 0, "id", 0) : albumBrief(a, v));
        if (full) {
            m.put("content", s.content);
        }
        return m;
    }

    Map<String, Object> albumBrief(Album a, User v) {
        return o("album_id", a.id, "id", a.id, "novel_id", a.id, "title", a.title, "album_title", a.title, "intro", a.intro,
                "cover", a.cover, "create_time", a.created / 1000, "editable", v != null && v.id == a.uid);
    }

    Map<String, Object> album(Album a, User v) {
        List<Story> pub = published(a);
        int words = 0;
        for (Story s : pub) {
            words += s.content.replaceAll("<[^>]*>", "").length();
        }
        Story last = pub.isEmpty() ? null : pub.get(pub.size() - 1);
        Cate c = cates.get(a.cateId);
        Map<String, Object> lastCh = last == null ? o("title", "", "chapter_count", 0, "story_id", 0)
                : o("title", last.title, "chapter_count", pub.size(), "story_id", last.id);
        Map<String, Object> m = albumBrief(a, v);
        m.putAll(o("book_cover", a.bookCover.isEmpty() ? a.cover : a.bookCover, "read_cover", a.cover,
                "cate_id", a.cateId, "cate", c == null ? new ArrayList<>() : Arrays.asList(o("id", c.id, "name", c.name)),
                "tags", tagList(a.tags), "contract", a.contract, "update_time", a.updated / 1000, "uid", a.uid,
                "user", user(users.get(a.uid), v), "chapter", pub.size(), "chapter_count", pub.size(), "word_count", words,
                "fav_count", count(favs, "album", a.id), "read_count", a.reads, "click_amount", a.reads,
                "fav_status", has(favs, v, "album", a.id), "faved", has(favs, v, "album", a.id), "checked", false,
                "last_chapter", lastCh, "recent_story", lastCh, "type", "book",
                "summary", a.intro, "story_count", a.stories.size(), "roles", roles(a),
                "post_count", filter(posts.values(), p -> p.albumId == a.id).size(), "peanut_count", a.peanuts));
        return m;
    }

    List<Map<String, Object>> roles(Album a) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String[] r : a.roles) {
            l.add(o("role_id", r[0], "id", r[0], "name", r[1], "image", r[2], "intro", r[3]));
        }
        return l;
    }

    Map<String, Object> post(Post p, User v) {
        Album a = albums.get(p.albumId);
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String i : p.images) {
            imgs.add(o("origin", i, "square", i, "thumb", i, "url", i));
        }
        String text = p.content.replaceAll("<[^>]*>", "");
        return o("post_id", p.id, "id", p.id, "type", "post", "album_id", p.albumId,
                "album", a == null ? o() : albumBrief(a, v), "uid", p.uid, "user", user(users.get(p.uid), v),
                "title", p.title, "content", p.content, "summary", text.length() > 60 ? text.substring(0, 60) : text,
                "images", imgs, "image", imgs, "like_count", count(likes, "post", p.id), "read_count", p.reads,
                "fav_count", count(favs, "post", p.id), "comment_count", filter(comments.values(), c -> "post".equals(c.type) && c.target == p.id).size(),
                "fine", p.fine, "top", p.top, "like_status", has(likes, v, "post", p.id), "liked", has(likes, v, "post", p.id),
                "collect", has(favs, v, "post", p.id), "faved", has(favs, v, "post", p.id),
                "create_time", p.created / 1000, "create_date", date(p.created), "url", base + "/html/post/show?post_id=" + p.id);
    }

    Map<String, Object> comment(Comment c, User v) {
        Map<String, Object> target;
        if ("post".equals(c.type)) {
            Post p = posts.get(c.target);
            target = p == null ? o("id", c.target) : o("id", p.id, "post_id", p.id, "title", p.title,
                    "image", p.images.isEmpty() ? "" : p.images.get(0));
        } else {
            Story s = stories.get(c.target);
            Album a = s == null ? null : albums.get(s.albumId);
            target = s == null ? o("id", c.target) : o("id", s.id, "story_id", s.id, "title", s.title,
                    "cover", a == null ? "" : a.cover, "image", a == null ? "" : a.cover);
        }
        Comment parent = comments.get(c.parent);
        return o("id", c.id, "comment_id", c.id, "type", c.type, "content", c.content, "user", user(users.get(c.uid), v),
                "create_time", c.created / 1000, "create_date", date(c.created), "parent_id", c.parent,
                "can_delete", v != null && (v.id == c.uid || v.id == ownerOf(c.type, c.target)),
                "story", "post".equals(c.type) ? o() : target, "post", "post".equals(c.type) ? target : o(),
                "parent_comment", parent == null ? null : o("id", parent.id, "content", parent.content,
                        "user", user(users.get(parent.uid), v)));
    }

    Map<String, Object> tag(Tag t, User v) {
        return o("id", t.id, "tag_id", t.id, "uid", t.uid, "name", t.name, "image", t.image,
                "create_time", t.created / 1000, "update_time", t.created / 1000, "status", "1",
                "story_count", filter(stories.values(), s -> s.status != 0 && s.tags.contains(t.name)).size(),
                "follow_count", count(follows, "tag", t.id), "followed", has(follows, v, "tag", t.id),
                "share", o("title", t.name, "text", t.name, "image", t.image, "link", base + "/tag/page.html?tag_id=" + t.id),
                "weibo_share", t.name, "share_text", t.name);
    }
}
