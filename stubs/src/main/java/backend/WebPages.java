// Part of the backend stand-in (see BackendServer): the operator's web pages the app opens in a WebView, which can't be
// had. /h5/ and /life/ each answer one page whose script shows the title and text of the page its hash route names,
// from the seed's "pages"; /vr/<id> answers a page naming the VR tour of the apartment whose vrUrl it is.
package backend;

import com.google.gson.JsonObject;

import static backend.Routes.text;

final class WebPages {
    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>";

    private WebPages() {
    }

    static void register(BackendServer s) {
        for (String site : new String[]{"h5", "life"}) {
            s.page("/" + site + "/", call -> HEAD + "<h3 id=\"title\"></h3><p id=\"text\"></p><script>"
                    + "var pages = " + s.gson.toJson(s.db.getAsJsonObject("pages").get(site)) + ";"
                    + "function show() { var page = pages[location.hash.substring(1)];"
                    + " document.getElementById('title').textContent = page ? page.title : '页面不存在';"
                    + " document.getElementById('text').textContent = page ? page.text"
                    + " : '没有' + location.hash.substring(1) + '这一页。'; }"
                    + "window.onhashchange = show; show();</script></body></html>");
        }
        s.page("/vr/", call -> {
            JsonObject project = s.findBy("projects", "vrUrl", call.exchange.getRequestURI().getPath().substring(1));
            String name = project == null ? "" : text(project, "projectName");
            return HEAD + (project == null ? "<h3>没有这个VR看房</h3>" : "<h3>" + name + " VR看房</h3><p>" + name + "的VR全景看房。</p>")
                    + "</body></html>";
        });
    }
}
