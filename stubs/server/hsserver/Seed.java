// Stands in for the backend's first catalogue: the seed the stand-in server starts with.
package hsserver;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

final class Seed {
    /** Seed accounts (phone, password); tests may log in with them. */
    static final String AUTHOR_PHONE = "13800000001", READER_PHONE = "13800000002", PASSWORD = "123456";

    static void fill(Store s) {
        Store.User author = s.newUser(AUTHOR_PHONE, PASSWORD, "花生作者");
        author.description = "写轻小说的人";
        author.peanut = 100;
        author.cover = s.image("cover" + author.id, new Color(200, 160, 120));
        Store.User reader = s.newUser(READER_PHONE, PASSWORD, "小读者");
        reader.peanut = 50;
        s.follows.add(new Store.Edge(reader.id, "user", author.id, Store.now() - 3600_000));

        String[][] cates = {{"奇幻", "f0a040"}, {"校园", "40a0f0"}, {"科幻", "60c080"}, {"日常", "c060c0"}};
        for (String[] c : cates) {
            Store.Cate cate = new Store.Cate();
            cate.id = s.id();
            cate.name = c[0];
            cate.image = s.image("cate" + cate.id, Color.decode("#" + c[1]));
            s.cates.put(cate.id, cate);
            Store.Tag t = s.tagByName(c[0], true);
            t.image = cate.image;
            s.editorTags.add(c[0]);
        }
        s.editorTags.addAll(Arrays.asList("热血", "治愈", "冒险"));

        String[][] books = {
                {"星落之城", "少女在坠落的星辰里寻找回家的路。", "奇幻,冒险", "雨夜的来客", "钟楼上的约定", "星辰坠落之时"},
                {"放学后的社团", "一个只有三个人的文学社。", "校园,日常", "招新", "第一篇稿子", "文化祭"},
                {"第七号殖民船", "航行三百年的飞船上，醒来的只有她。", "科幻,治愈", "苏醒", "舰桥", "信号"}};
        Store.Cate[] cs = s.cates.values().toArray(new Store.Cate[0]);
        long t0 = Store.now() - 7 * 86400_000L;
        for (int b = 0; b < books.length; b++) {
            Store.Album a = new Store.Album();
            a.id = s.id();
            a.uid = author.id;
            a.title = books[b][0];
            a.intro = books[b][1];
            a.tags = s.splitTags(books[b][2]);
            a.cateId = cs[b].id;
            a.cover = s.image("book" + a.id, Color.getHSBColor(b / 3f, 0.5f, 0.8f));
            a.bookCover = a.cover;
            a.contract = b == 0 ? "1" : "0";
            a.created = a.updated = t0 + b * 3600_000L;
            a.reads = 30 - b * 10;
            s.albums.put(a.id, a);
            for (int c = 3; c < books[b].length; c++) {
                Store.Story st = new Store.Story();
                st.id = s.id();
                st.uid = author.id;
                st.albumId = a.id;
                st.title = books[b][c];
                st.content = "<p>" + books[b][c] + "。</p><p>" + a.intro + "</p><p>（第" + (c - 2) + "章）</p>";
                st.summary = a.intro;
                st.tags = new java.util.ArrayList<>(a.tags);
                st.status = 1;
                st.created = st.updated = a.created + c * 60_000L;
                st.reads = a.reads / 3;
                s.stories.put(st.id, st);
                a.stories.add(st.id);
            }
        }
        Store.Album first = s.albums.values().iterator().next();
        first.roles.add(new String[]{"1", "星璃", s.image("role1", new Color(120, 120, 220)), "迷路的少女，能听见星星的声音。"});
        first.roles.add(new String[]{"2", "守钟人", s.image("role2", new Color(150, 110, 80)), "钟楼的看守，沉默寡言。"});
        s.favs.add(new Store.Edge(reader.id, "album", first.id, Store.now() - 1800_000));
        s.likes.add(new Store.Edge(reader.id, "story", first.stories.get(0), Store.now() - 1700_000));

        Store.Post p = new Store.Post();
        p.id = s.id();
        p.albumId = first.id;
        p.uid = author.id;
        p.title = "《星落之城》更新计划";
        p.content = "<p>每周更新两章，欢迎讨论。</p>";
        p.images.add(first.cover);
        p.created = Store.now() - 86400_000L;
        p.fine = true;
        s.posts.put(p.id, p);
        Store.Comment c = new Store.Comment();
        c.id = s.id();
        c.type = "post";
        c.target = p.id;
        c.uid = reader.id;
        c.content = "期待！";
        c.created = Store.now() - 600_000;
        s.comments.put(c.id, c);

        // a story relay under the first chapter: each seed account has written a line of it (我的接龙)
        Store.User[] relayers = {author, reader};
        String[] lines = {"雨停了，来客却没有走。", "她说，她是从一颗坠落的星星上来的。"};
        for (int i = 0; i < lines.length; i++) {
            Store.Comment line = new Store.Comment();
            line.id = s.id();
            line.type = "relay";
            line.target = first.stories.get(0);
            line.uid = relayers[i].id;
            line.content = lines[i];
            line.created = Store.now() - 1200_000L + i * 60_000L;
            s.comments.put(line.id, line);
        }

        s.banners.add(new String[]{s.image("banner1", new Color(240, 120, 90)), "hsvread://album_section?album_id=" + first.id + "&title=" + first.title});
        // the ad opens its link in AdActivity's WebView: a page the server serves
        s.splash = new String[]{s.image("splash", new Color(250, 220, 120)), s.base + "/album/page.html?album_id=" + first.id, "3"};
        s.hotWords.addAll(Arrays.asList("星落之城", "校园", "科幻"));
        s.homeTabs.add(new String[]{"1", "精选"});
        s.homeTabs.add(new String[]{"2", "最新"});
        s.faq.add(new String[]{"1", "如何发布小说？", "在「写作」页创建作品后添加章节并发布。"});
        s.faq.add(new String[]{"2", "花生有什么用？", "花生可以打赏作者，也可以兑换皮肤。"});
        s.faq.add(new String[]{"3", "忘记密码怎么办？", "在登录页选择「忘记密码」，用手机验证码重设。"});
        s.addOfficial("欢迎来到花生小说！");

        // skins: package name, title, price, tone (the preview's colour); the packages are built as the app's "pink" is
        String[][] skins = {{"night_blue", "夜空蓝", "0", "3a6fc4"}, {"sakura", "樱花粉", "20", "f2a7c3"}};
        for (String[] k : skins) {
            Store.Skin sk = new Store.Skin();
            sk.id = s.id();
            sk.packageName = k[0];
            sk.name = k[0];
            sk.title = k[1];
            sk.amount = Integer.parseInt(k[2]);
            sk.free = sk.amount == 0;
            byte[] apk = skinPackage(k[0]);
            sk.md5 = Store.md5(apk);
            s.files.put(Store.skinFile(sk), new HsServer.Raw(200, "application/vnd.android.package-archive", apk));
            s.image("skin" + sk.id, Color.decode("#" + k[3]));
            s.skins.put(sk.id, sk);
        }

        s.editorVersion = 1;
        s.files.put("editor.zip", new HsServer.Raw(200, "application/zip", Store.zip(
                new String[]{"editor.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><script src=\"editor.js\"></script></head>"
                        + "<body><div id=\"title\" contenteditable=\"true\"></div><div id=\"content\" contenteditable=\"true\"></div>"
                        + "<script>window.onload=function(){if(window.HSClient)HSClient.notifyPageFinish();}</script></body></html>"},
                new String[]{"editor.js", "var hsWriter={html:function(){HSClient.setJSHtml(JSON.stringify({title:document.getElementById('title').innerHTML,"
                        + "content:document.getElementById('content').innerHTML}));},save:function(){hsWriter.html();}};"})));
        s.publishApp(22, "2.0.2", "", false);
    }

    /** A skin's resource-only package: aapt builds src/skins/NAME onto the test class path as hsserver/skins/NAME (pom.xml). */
    private static byte[] skinPackage(String name) {
        try (InputStream in = Seed.class.getResourceAsStream("skins/" + name)) {
            if (in == null) {
                throw new IllegalStateException("no skin package hsserver/skins/" + name + " on the class path (pom.xml builds it from src/skins/" + name + ")");
            }
            return HsServer.readAll(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
