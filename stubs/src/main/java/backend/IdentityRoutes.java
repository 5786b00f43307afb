// Part of the backend stand-in (see BackendServer): the real-name check. ID-card recognition, a service that can't be
// had, knows only the sample card pictures that seed.json lists under "idCards" (plain images in img/, one per side):
// it shrinks the picture it is sent and each sample to 16x10 colour cells, which the app's JPEG compression leaves
// nearly unchanged, and answers the fields of the sample that matches; any other picture fails.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Routes.text;

final class IdentityRoutes {
    private static final int COLUMNS = 16, ROWS = 10;
    /** Largest mean difference (0-255 a channel) between a picture's cells and a sample's that still matches. */
    private static final double MATCH = 10;

    private IdentityRoutes() {
    }

    static void register(BackendServer s) {
        // 身份证识别: {"data": [base64 picture]} -> [{type "back" (portrait side): name, idn | type "front": validperiod}]
        s.route("/app/other/common/IDCard/Recognition", call -> {
            if (call.user == null) return fail("token expire");
            JsonArray pictures = call.json.has("data") ? call.json.getAsJsonArray("data") : new JsonArray();
            int[] seen = pictures.size() == 0 ? null : cells(Base64.getMimeDecoder().decode(pictures.get(0).getAsString()));
            for (JsonElement element : s.db.getAsJsonArray("idCards")) {
                JsonObject card = element.getAsJsonObject();
                if (seen != null && distance(seen, cells(s.files.get("img/" + text(card, "image")))) <= MATCH) {
                    JsonObject side = card.deepCopy();
                    side.remove("image");
                    JsonArray data = new JsonArray();
                    data.add(side);
                    return ok(data);
                }
            }
            return fail("身份证识别失败");
        });
        // 实名认证: stores the identity and both card pictures (uploaded files) on the user; getUserInfo reads them back
        s.route("/app/user/apply", call -> {
            if (call.user == null) return fail("token expire");
            String name = call.get("applyName"), id = call.get("applyCertificateId");
            String just = call.get("applyCertificateImgJust"), back = call.get("applyCertificateImgBack");
            if (name == null || name.isEmpty() || id == null || !id.matches("\\d{17}[\\dX]")) return fail("姓名或身份证号码不正确");
            if (just == null || back == null || !s.files.containsKey(just) || !s.files.containsKey(back)) {
                return fail("请上传身份证正反面照片");
            }
            call.user.addProperty("name", name);
            call.user.addProperty("certificateType", "IdCard");
            call.user.addProperty("certificateId", id);
            call.user.addProperty("certificateImgJust", just);
            call.user.addProperty("certificateImgBack", back);
            call.user.addProperty("status", "YSM");
            return ok(null);
        });
    }

    /** The picture's mean red, green and blue in each of COLUMNS x ROWS cells; null when it is no image. */
    static int[] cells(byte[] picture) throws IOException {
        BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) return null;
        int[] cells = new int[COLUMNS * ROWS * 3];
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                long r = 0, g = 0, b = 0, n = 0;
                for (int y = row * image.getHeight() / ROWS; y < (row + 1) * image.getHeight() / ROWS; y++) {
                    for (int x = column * image.getWidth() / COLUMNS; x < (column + 1) * image.getWidth() / COLUMNS; x++) {
                        int rgb = image.getRGB(x, y);
                        r += rgb >> 16 & 0xFF;
                        g += rgb >> 8 & 0xFF;
                        b += rgb & 0xFF;
                        n++;
                    }
                }
                int at = (row * COLUMNS + column) * 3;
                cells[at] = (int) (r / Math.max(n, 1));
                cells[at + 1] = (int) (g / Math.max(n, 1));
                cells[at + 2] = (int) (b / Math.max(n, 1));
            }
        }
        return cells;
    }

    static double distance(int[] a, int[] b) {
        if (b == null) return Double.MAX_VALUE;
        long sum = 0;
        for (int i = 0; i < a.length; i++) sum += Math.abs(a[i] - b[i]);
        return (double) sum / a.length;
    }
}
