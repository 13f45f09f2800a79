/*
 * Small working replacement for the mobile news site (http://m.news.naver.com, read by
 * ListViewNewsSearch, AlarmActivity and the WebView activities), which can't be reached here. It
 * serves stubs/data/articles.tsv per request: /home.nhn lists the latest articles; /search.nhn
 * lists the articles that hold every word of searchQuery, newest first, 15 a page by page;
 * /read.nhn?aid=ID is an article's page (its responsive_col1 body, with its image or video);
 * /img/ID.jpg is an article's image (wide 640x360 or tall 360x480).
 */
package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class NewsSite {

    private static final String SITE = "http://m.news.naver.com";
    private static final int HOME_SIZE = 10;
    private static final int PAGE_SIZE = 15;
    private static final List<String[]> ARTICLES = Servers.readData("articles.tsv"); // id, press, time, media, title, body

    static {
        ARTICLES.sort(Comparator.comparing((String[] a) -> a[2]).reversed());
    }

    private NewsSite() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = Servers.query(exchange);
        String[] article = path.equals("/read.nhn") ? find(params.get("aid"))
                : path.startsWith("/img/") ? find(path.substring(5).replace(".jpg", "")) : null;
        if (path.equals("/home.nhn")) {
            StringBuilder html = new StringBuilder("<html><body><ul>");
            for (String[] a : ARTICLES.subList(0, Math.min(HOME_SIZE, ARTICLES.size()))) {
                html.append("<li><div class=\"_rcount\"><a href=\"/read.nhn?aid=").append(a[0]).append("\">")
                        .append(image(a, "src")).append("</a><div class=\"r_news_tx\"><span class=\"r_news_tit\">")
                        .append(escape(a[4])).append("</span><span class=\"r_ico_b\">").append(a[2])
                        .append("</span><span class=\"r_press\">").append(escape(a[1])).append("</span></div></div></li>");
            }
            Servers.sendText(exchange, 200, "text/html", html.append("</ul></body></html>").toString());
        } else if (path.equals("/search.nhn")) {
            String[] words = params.getOrDefault("searchQuery", "").trim().split("\\s+");
            List<String[]> hits = new ArrayList<>();
            for (String[] a : ARTICLES) {
                if (Servers.containsAll(a[4] + " " + a[5], words)) {
                    hits.add(a);
                }
            }
            int page = Integer.parseInt(params.get("page"));
            StringBuilder html = new StringBuilder("<html><body><ul>");
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
                String[] a = hits.get(i);
                html.append("<li><div class=\"thmb\"><a href=\"").append(SITE).append("/read.nhn?aid=").append(a[0]).append("\">")
                        .append(image(a, "src")).append("</a><div class=\"rgt_tex\"><span class=\"tit\">").append(escape(a[4]))
                        .append("</span><span class=\"from\">").append(escape(a[1])).append(" | ").append(a[2])
                        .append("</span></div></div></li>");
            }
            Servers.sendText(exchange, 200, "text/html", html.append("</ul></body></html>").toString());
        } else if (path.equals("/read.nhn") && article != null) {
            String[] a = article;
            String media = a[3].equals("video")
                    ? "<div id=\"video_area\"><video src=\"" + SITE + "/video/" + a[0] + ".mp4\"></video></div>"
                    : image(a, "id=\"img1\" data-src");
            Servers.sendText(exchange, 200, "text/html", "<html><body><div class=\"responsive_wrap\"><div class=\"responsive_col1\">"
                    + "<h2>" + escape(a[4]) + "</h2><span>" + escape(a[1]) + " " + a[2] + "</span>" + media
                    + "<div>" + escape(a[5]) + "</div><div class=\"ends_btn\"><a href=\"" + SITE
                    + "/home.nhn\">홈</a></div></div></div></body></html>");
        } else if (path.startsWith("/img/") && article != null) {
            boolean tall = article[3].equals("tall");
            Servers.sendImage(exchange, tall ? 360 : 640, tall ? 480 : 360, path);
        } else {
            Servers.sendText(exchange, 404, "text/html", "<html><body>not found</body></html>");
        }
    }

    private static String[] find(String id) {
        for (String[] a : ARTICLES) {
            if (a[0].equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The article's image as an img tag with the given attribute, or nothing when it has none. */
    private static String image(String[] a, String attribute) {
        return a[3].equals("-") || a[3].equals("video") ? "" : "<img " + attribute + "=\"" + SITE + "/img/" + a[0] + ".jpg\">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
