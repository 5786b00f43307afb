// Part of the backend stand-in (see BackendServer): the account endpoints (password reset, profile edits, SMS code
// check, push device token), each doing its work on the server's state.
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        // 修改密码 / 忘记密码: the SMS code sent to the phone, then the new password is stored
        s.route("/app/user/resetPwd", call -> {
            String phone = call.get("telephone");
            if (!s.takeSms(phone, call.get("code"))) return fail("短信验证码错误");
            JsonObject user = s.findBy("users", "telephone", phone);
            if (user == null) return fail("用户不存在");
            user.addProperty("password", call.get("password"));
            return ok(null);
        });
        // 编辑用户资料: the signed-in user's own avatar or nickname
        s.route("/app/user/editUser", call -> {
            if (call.user == null) return fail("token expire");
            if (!call.user.get("id").getAsString().equals(call.get("id"))) return fail("无权修改该用户");
            for (String field : new String[]{"iconUrl", "nickName"}) {
                if (call.get(field) != null) call.user.addProperty(field, call.get(field));
            }
            return ok(null);
        });
        // 保存推送的设备号 for the signed-in user
        s.route("/app/user/signUmeng", call -> {
            if (call.user == null) return fail("token expire");
            if (call.get("deviceToken") == null) return fail("设备号为空");
            call.user.addProperty("deviceToken", call.get("deviceToken"));
            return ok(null);
        });
    }
}
